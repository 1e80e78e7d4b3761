package jet.universe;

import jet.connect.DbColDesc;

/** Stand-in for the host class jet.universe.JetUField: a column of a table or view. */
public class JetUField extends JetUQueriableField {

    private static final long serialVersionUID = 1L;

    /** The SQL type of the column (java.sql.Types). */
    protected int sqlType;

    /** Creates a field with the given resource name, column name and SQL type. */
    public JetUField(String resourceName, String fldName, int sqlType) {
        super(resourceName, fldName);
        this.sqlType = sqlType;
    }

    /** Returns the column name and SQL type. */
    public DbColDesc getColDesc() {
        return new DbColDesc(fldName, sqlType);
    }

    /** Returns the table or view holding this field, or null. */
    public JetUTableView getTable() {
        return parent instanceof JetUTableView ? (JetUTableView) parent : null;
    }
}
