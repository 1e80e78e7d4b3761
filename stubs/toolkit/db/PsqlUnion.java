package toolkit.db;

/** Stand-in for the host class toolkit.db.PsqlUnion (called from jet/api/CatalogAPI.java). */
public class PsqlUnion {

    public PsqlUnion() {
    }

    public PsqlUnion(String a0, boolean a1) {
    }

    public String getUnionQuery() {
        return null;
    }

    public Object isUnionAll() {
        return null;
    }

    public void setUnionAll(boolean a0) {
    }
}
