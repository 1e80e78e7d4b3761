package jet.rptengine.util;

/** Stand-in for the host class jet.rptengine.util.RunTimeTools (called from jet/web/dhtml/RptToolkit.java). */
public class RunTimeTools {

    public java.util.List getLinkReportValues(jet.datastream.DSCTField a0) {
        return null;
    }
}
