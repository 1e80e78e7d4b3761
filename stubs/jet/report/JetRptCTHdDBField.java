package jet.report;

import jet.controls.JetNumber;
import jet.controls.JetString;

/** Stand-in for the host class jet.report.JetRptCTHdDBField: a crosstab header field with its sort settings. */
public class JetRptCTHdDBField extends JetRptCTDBField {

    private static final long serialVersionUID = 1L;

    /** The field (column) the header groups on. */
    public JetString field = new JetString("Field", "");

    /** The column the header is sorted by ("" for none). */
    public JetString orderby = new JetString("OrderBy", "");

    /** The sort order: 0 ascending, 3 none, other descending. */
    public JetNumber sortOrder = new JetNumber("SortOrder", Integer.valueOf(0));
}
