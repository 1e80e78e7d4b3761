package toolkit.db;

import java.util.Vector;

/** Stand-in for the host class toolkit.db.PsqlFKey: a foreign key of a table: its name, the table it refers to and its columns. */
public class PsqlFKey extends PsqlKeyCol {

    /** Name of the referred table. */
    public String pkname;
    /** Owner (schema) of the referred table. */
    public String pkowner;
    /** Qualifier (catalog) of the referred table. */
    public String pkqlf;
    private final Vector keyCols = new Vector();

    /** Creates the foreign key of the given name, referring to the given table. */
    public PsqlFKey(String name, String pkqlf, String pkowner, String pkname) {
        super(name);
        this.pkqlf = pkqlf;
        this.pkowner = pkowner;
        this.pkname = pkname;
    }

    /** Returns the column pairs (PsqlFKeyCol). */
    public Vector getKeyColsVector() {
        return keyCols;
    }
}
