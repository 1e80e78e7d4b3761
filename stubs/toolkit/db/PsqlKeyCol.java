package toolkit.db;

/** Stand-in for the host class toolkit.db.PsqlKeyCol: a primary key column of a table. */
public class PsqlKeyCol implements java.io.Serializable {

    private final String name;

    /** Creates a key column with the given column name. */
    public PsqlKeyCol(String name) {
        this.name = name;
    }

    /** Returns the column name. */
    public String getName() {
        return name;
    }
}
