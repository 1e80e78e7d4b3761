package toolkit.db;

import java.util.Vector;

/** Stand-in for the host class toolkit.db.PsqlFKey: a foreign key of a table, the table it refers to and its columns. */
public class PsqlFKey implements java.io.Serializable {

    /** Name of the referred table. */
    public String pkname;
    /** Owner (schema) of the referred table. */
    public String pkowner;
    /** Qualifier (catalog) of the referred table. */
    public String pkqlf;
    private final Vector keyCols = new Vector();

    /** Creates a foreign key referring to the given table. */
    public PsqlFKey(String pkqlf, String pkowner, String pkname) {
        this.pkqlf = pkqlf;
        this.pkowner = pkowner;
        this.pkname = pkname;
    }

    /** Returns the column pairs (PsqlFKeyCol). */
    public Vector getKeyColsVector() {
        return keyCols;
    }
}
