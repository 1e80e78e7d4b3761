package jet.universe;

import jet.connect.DbColDesc;
import toolkit.db.ColumnInfo;

/** Stand-in for the host class jet.universe.JetUUDSField: a column of a user data source. */
public class JetUUDSField extends JetUQueriableField {

    private static final long serialVersionUID = 1L;

    /** The column description given by the data source. */
    protected ColumnInfo column;

    /** The path of the column in the data source's column tree. */
    protected Object path;

    /** Creates a field with the given resource name, description and column-tree path for the given column. */
    public JetUUDSField(String resourceName, String description, Object path, ColumnInfo column) {
        super(resourceName, column == null ? resourceName : column.getName());
        desc.set(description);
        this.path = path;
        this.column = column;
    }

    /** Returns the column name and SQL type. */
    public DbColDesc getColDesc() {
        return column == null ? null : new DbColDesc(fldName, column.getSqlType());
    }
}
