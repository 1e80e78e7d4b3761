package jet.reportLogic.objectInfo;

import java.util.Vector;

/** Stand-in for the host class jet.reportLogic.objectInfo.TableInfo: a table to create, with its data set, columns and the way it is built. */
public class TableInfo extends ContainerInfo {

    private static final long serialVersionUID = 1L;

    /** The table name, or null for a generated one. */
    private final Object name;

    /** The data set of the table, or null. */
    private final Object dataSet;

    /** The columns of the table. */
    private final Vector columns;

    /** The way the table is built (0 to 3, as the caller sends it). */
    private int createTableWay;

    /** Creates a table description. */
    public TableInfo(Object name, Object dataSet, Vector columns) {
        this.name = name;
        this.dataSet = dataSet;
        this.columns = columns == null ? new Vector() : columns;
    }

    /** Returns the way the table is built. */
    public int getCreateTableWay() {
        return createTableWay;
    }

    /** Sets the way the table is built. */
    public void setCreateTableWay(int createTableWay) {
        this.createTableWay = createTableWay;
    }
}
