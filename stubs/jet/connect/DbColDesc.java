package jet.connect;

/** Stand-in for the host class jet.connect.DbColDesc: the name and SQL type of a column. */
public class DbColDesc {

    private final String colName;
    private final int sqlType;

    /** Creates a column description. */
    public DbColDesc(String colName, int sqlType) {
        this.colName = colName;
        this.sqlType = sqlType;
    }

    /** Returns the column name. */
    public String getColName() {
        return colName;
    }

    /** Returns the java.sql.Types code. */
    public int getSqlType() {
        return sqlType;
    }
}
