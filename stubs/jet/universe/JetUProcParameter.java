package jet.universe;

/** Stand-in for the host class jet.universe.JetUProcParameter: an input parameter of a stored procedure. */
public class JetUProcParameter extends JetUResourceEntity {

    private static final long serialVersionUID = 1L;

    /** The position of the parameter (from 1). */
    protected int index;

    /** The SQL type (java.sql.Types) and its name. */
    protected int sqlType;

    /** The name of the SQL type. */
    protected String sqlTypeName;

    /** The value given to the parameter. */
    protected String value;

    /** Creates a parameter with the given name, position, SQL type and value. */
    public JetUProcParameter(String resourceName, int index, int sqlType, String sqlTypeName, String value) {
        super(resourceName);
        this.index = index;
        this.sqlType = sqlType;
        this.sqlTypeName = sqlTypeName;
        this.value = value;
    }

    /** Returns the position of the parameter. */
    public int getIndex() {
        return index;
    }

    /** Returns the real name of the procedure holding this parameter, or null. */
    public String getProcedureName() {
        return parent instanceof JetUProcedure ? ((JetUProcedure) parent).getProcedureName() : null;
    }

    /** Returns the SQL type (java.sql.Types). */
    public int getSQLType() {
        return sqlType;
    }

    /** Returns the name of the SQL type. */
    public String getSQLTypeName() {
        return sqlTypeName;
    }

    /** Returns the value given to the parameter. */
    public String getValue() {
        return value;
    }
}
