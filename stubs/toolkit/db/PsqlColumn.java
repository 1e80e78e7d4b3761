package toolkit.db;

/** Stand-in for the host class toolkit.db.PsqlColumn (called from jet/api/CatalogAPI.java). */
public class PsqlColumn {

    public Object getType() {
        return null;
    }
}
