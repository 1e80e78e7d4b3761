package toolkit.db;

/** Stand-in for the host class toolkit.db.PsqlFKeyCol (called from jet/api/CatalogAPI.java). */
public class PsqlFKeyCol {

    public Object getFKColName() {
        return null;
    }

    public String getPKColName() {
        return null;
    }
}
