package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptTableGroupColumn: a table column bound to a group level (0 the outermost group). */
public class JetRptTableGroupColumn extends JetRptTableColumn {

    private static final long serialVersionUID = 1L;

    /** The group level the column belongs to. */
    private int bindGroupLevel;

    /** Creates a group column with the given instance name and group level. */
    public JetRptTableGroupColumn(String instName, int bindGroupLevel) {
        super(instName);
        this.bindGroupLevel = bindGroupLevel;
    }

    /** Returns the group level the column belongs to. */
    public int getBindGroupLevel() {
        return bindGroupLevel;
    }
}
