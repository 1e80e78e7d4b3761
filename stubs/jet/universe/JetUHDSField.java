package jet.universe;

import jet.connect.DbColDesc;

/** Stand-in for the host class jet.universe.JetUHDSField: a leaf or attribute of a hierarchical data source. */
public class JetUHDSField extends JetUQueriableField {

    private static final long serialVersionUID = 1L;

    /** The full path of the element in the hierarchy. */
    protected String path;

    /** The format of the value. */
    protected String format;

    /** The SQL type (java.sql.Types), precision, scale and nullability. */
    protected int sqlType, precision, scale, nullable;

    /** Whether the value is a currency, an array, an attribute. */
    protected boolean currency, array, attribute;

    /** Creates a leaf field. */
    public JetUHDSField(String resourceName, String description, String fldName, String path, String format, int sqlType,
            int precision, int scale, int nullable, boolean currency, boolean array) {
        this(resourceName, description, fldName, path, format, sqlType, precision, scale, nullable, currency, array, false);
    }

    /** Creates a leaf or attribute field. */
    public JetUHDSField(String resourceName, String description, String fldName, String path, String format, int sqlType,
            int precision, int scale, int nullable, boolean currency, boolean array, boolean attribute) {
        super(resourceName, fldName);
        desc.set(description);
        this.path = path;
        this.format = format;
        this.sqlType = sqlType;
        this.precision = precision;
        this.scale = scale;
        this.nullable = nullable;
        this.currency = currency;
        this.array = array;
        this.attribute = attribute;
    }

    /** Returns the column name and SQL type. */
    public DbColDesc getColDesc() {
        return new DbColDesc(fldName, sqlType);
    }
}
