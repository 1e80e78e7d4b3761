package toolkit.db;

/** Stand-in for the host class toolkit.db.PsqlFKey (called from jet/api/CatalogAPI.java). */
public class PsqlFKey {

    public String pkname;

    public String pkowner;

    public String pkqlf;

    public java.util.Vector getKeyColsVector() {
        return null;
    }
}
