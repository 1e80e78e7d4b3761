package jet.report;

/** Stand-in for the host class jet.report.JetRptSort: one sort condition (a column and its order, 0 ascending, 1 descending). */
public class JetRptSort implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /** The sorted column. */
    private String column;

    /** The order: 0 ascending, 1 descending. */
    private int order;

    /** Creates a sort on the given column, ascending or descending. */
    public JetRptSort(String column, boolean ascending) {
        this.column = column;
        this.order = ascending ? 0 : 1;
    }

    /** Returns the sorted column. */
    public String getColumn() {
        return column;
    }

    /** Returns the order: 0 ascending, 1 descending. */
    public int getOrder() {
        return order;
    }
}
