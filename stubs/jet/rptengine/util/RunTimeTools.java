package jet.rptengine.util;

import java.util.List;

import jet.datastream.DSCTField;

/** Stand-in for the host class jet.rptengine.util.RunTimeTools: run-time helpers on built page objects. */
public class RunTimeTools {

    /** Returns the values a crosstab field passes to its linked report (DbValueComparer each), or null. */
    public List getLinkReportValues(DSCTField field) {
        return field.getLinkReportValues();
    }
}
