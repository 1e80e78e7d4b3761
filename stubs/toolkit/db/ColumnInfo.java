package toolkit.db;

/** Stand-in for the host class toolkit.db.ColumnInfo: the name and SQL type of one column read from JDBC metadata. */
public class ColumnInfo implements java.io.Serializable {

    /** The column name. */
    public String strName;
    /** The java.sql.Types code of the column. */
    public int sqlType;
    /** The database type name of the column. */
    public String typeName;
    /** The column size (precision). */
    public int size;
    /** The number of decimal digits. */
    public int scale;

    /** Creates a column description. */
    public ColumnInfo(String name, int sqlType, String typeName, int size, int scale) {
        this.strName = name;
        this.sqlType = sqlType;
        this.typeName = typeName;
        this.size = size;
        this.scale = scale;
    }

    /** Returns the column name. */
    public String getName() {
        return strName;
    }

    /** Returns the java.sql.Types code. */
    public int getSqlType() {
        return sqlType;
    }
}
