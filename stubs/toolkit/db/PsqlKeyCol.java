package toolkit.db;

/** Stand-in for the host class toolkit.db.PsqlKeyCol (called from jet/api/CatalogAPI.java). */
public class PsqlKeyCol {

    public String getName() {
        return null;
    }
}
