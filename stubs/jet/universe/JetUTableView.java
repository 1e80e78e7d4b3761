package jet.universe;

/** Stand-in for the host class jet.universe.JetUTableView: a database table, view, synonym or alias in a connection; its columns are its children. */
public class JetUTableView extends JetUQueriable {

    private static final long serialVersionUID = 1L;

    /** Table type of a table. */
    public static final int TABLE = 1;

    /** Table type of a view. */
    public static final int VIEW = 2;

    /** Table type of an alias. */
    public static final int ALIAS = 4;

    /** Table type of a synonym. */
    public static final int SYNONYM = 8;

    /** The catalog, schema and real name of the table in the database. */
    protected String catalog, schema, tableName;

    /** The table type (TABLE, VIEW, ALIAS or SYNONYM). */
    protected int tableType;

    /** The primary key columns (PsqlKeyCol) and foreign keys (PsqlFKey) read from the database. */
    protected java.util.Vector pKeyCols = new java.util.Vector(), fKeys = new java.util.Vector();

    /** Creates an unnamed table. */
    public JetUTableView() {
    }

    /** Creates a table view with the given resource name for the given database table. */
    public JetUTableView(String resourceName, String catalog, String schema, String tableName, int tableType) {
        super(resourceName);
        this.catalog = catalog;
        this.schema = schema;
        this.tableName = tableName;
        this.tableType = tableType;
    }

    /** Returns the real table name. */
    public String getTableName() {
        return tableName;
    }

    /** Returns the catalog of the table. */
    public String getCatalog() {
        return catalog;
    }

    /** Returns the schema of the table. */
    public String getSchema() {
        return schema;
    }

    /** Returns the table type. */
    public int getTableType() {
        return tableType;
    }

    /** Returns whether this is a table. */
    public boolean isTable() {
        return tableType == TABLE;
    }

    /** Returns whether this is a view. */
    public boolean isView() {
        return tableType == VIEW;
    }

    /** Returns whether this is an alias. */
    public boolean isAlias() {
        return tableType == ALIAS;
    }

    /** Returns whether this is a synonym. */
    public boolean isSynonym() {
        return tableType == SYNONYM;
    }

    /** Returns the primary key columns (PsqlKeyCol). */
    public java.util.Vector getPKeyCols() {
        return pKeyCols;
    }

    /** Returns the foreign keys (PsqlFKey). */
    public java.util.Vector getFKeys() {
        return fKeys;
    }

    /** Returns the column with the given resource name, or null. */
    public JetUField getFieldByResourceName(String resourceName) {
        return (JetUField) childNamed(JetUField.class, resourceName);
    }

    /** Returns the column with the given real column name (ignoring case), or null. */
    public JetUField getFieldByFieldName(String fieldName) {
        for (int i = 0; i < children.size(); i++) {
            Object child = children.elementAt(i);
            if (child instanceof JetUField && ((JetUField) child).getFldName() != null
                    && ((JetUField) child).getFldName().equalsIgnoreCase(fieldName)) {
                return (JetUField) child;
            }
        }
        return null;
    }

    /** Returns "SELECT * FROM" the real table name. */
    public String getSQLString() {
        return "SELECT * FROM " + tableName;
    }
}
