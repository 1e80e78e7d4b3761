package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptTableColumn: a column of a table, bound to a data name. */
public class JetRptTableColumn extends jet.report.JetRptObject {

    private static final long serialVersionUID = 1L;

    /** The name of the data the column shows, or null. */
    private String bindDataName;

    /** Creates a column with the given instance name. */
    public JetRptTableColumn(String instName) {
        super(instName);
    }

    /** Returns the name of the data the column shows, or null. */
    public String getBindDataName() {
        return bindDataName;
    }

    /** Sets the name of the data the column shows. */
    public void setBindDataName(String bindDataName) {
        this.bindDataName = bindDataName;
    }
}
