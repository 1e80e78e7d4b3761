package jet.report;

import jet.controls.JetString;
import jet.controls.JetVector;

/** Stand-in for the host class jet.report.JetRptGroupPanel: a group of a banded section, holding its header, detail and footer panels and its group and sort settings. */
public class JetRptGroupPanel extends JetRptObject {

    private static final long serialVersionUID = 1L;

    /** The column the group is made on. */
    public JetString groupBy = new JetString("GroupBy", "");

    /** The business-logic column name of the group. */
    public JetString blColumnName = new JetString("BLColumnName", "");

    /** The columns the groups are sorted by. */
    public JetVector sortBy = new JetVector("SortBy");

    /** The sort orders matching sortBy. */
    public JetVector sortOrder = new JetVector("SortOrder");

    /** Creates a group with the given instance name. */
    public JetRptGroupPanel(String instName) {
        super(instName);
        addProperty(groupBy);
        addProperty(blColumnName);
        addProperty(sortBy);
        addProperty(sortOrder);
    }
}
