package jet.reportLogic.objectInfo;

import java.util.Vector;

/** Stand-in for the host class jet.reportLogic.objectInfo.CrosstableInfo: a crosstab to create, with its column, row and summary fields. */
public class CrosstableInfo extends ContainerInfo {

    private static final long serialVersionUID = 1L;

    /** The crosstab name, or null for a generated one. */
    private final Object name;

    /** The data set, or null. */
    private final Object dataSet;

    /** The column header fields (CTHdFldInfo). */
    private final Vector columns;

    /** The row header fields (CTHdFldInfo). */
    private final Vector rows;

    /** The summary fields (CTSumFldInfo). */
    private final Vector summaries;

    /** The position code. */
    private int position;

    /** Creates a crosstab description. */
    public CrosstableInfo(Object name, Object dataSet, Vector columns, Vector rows, Vector summaries) {
        this.name = name;
        this.dataSet = dataSet;
        this.columns = columns;
        this.rows = rows;
        this.summaries = summaries;
    }

    /** Sets the position code. */
    public void setPosition(int position) {
        this.position = position;
    }

    /** Returns the column header fields. */
    public Vector getColumns() {
        return columns;
    }

    /** Returns the row header fields. */
    public Vector getRows() {
        return rows;
    }

    /** Returns the summary fields. */
    public Vector getSummaries() {
        return summaries;
    }
}
