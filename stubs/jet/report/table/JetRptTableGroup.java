package jet.report.table;

import jet.controls.JetString;

/** Stand-in for the host class jet.report.table.JetRptTableGroup: a group of a table, holding its group header and footer bands and inner groups. */
public class JetRptTableGroup extends jet.report.JetRptObject {

    private static final long serialVersionUID = 1L;

    /** The business-logic column name of the group. */
    public JetString blColumnName = new JetString("BLColumnName", "");

    /** Creates a group with the given instance name. */
    public JetRptTableGroup(String instName) {
        super(instName);
        addProperty(blColumnName);
    }
}
