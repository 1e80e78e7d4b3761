package toolkit.db;

/** Stand-in for the host class toolkit.db.PsqlColumn: a column of a table in a query. */
public class PsqlColumn implements java.io.Serializable {

    /** The column size. */
    public int length;
    private String name;
    private int type;

    /** Creates a column with its name, SQL type and size. */
    public PsqlColumn(String name, int type, int length) {
        this.name = name;
        this.type = type;
        this.length = length;
    }

    /** Returns the column name. */
    public String getName() {
        return name;
    }

    /** Sets the column name. */
    public void setName(String name) {
        this.name = name;
    }

    /** Returns the java.sql.Types code. */
    public int getType() {
        return type;
    }
}
