package toolkit.db;

/** Stand-in for the host class toolkit.db.PsqlJdbcDSInfo (called from jet/api/CatalogAPI.java). */
public class PsqlJdbcDSInfo {

    public boolean bSuppOwner;

    public boolean bSuppQlf;

    public PsqlJdbcDSInfo() {
    }

    public PsqlJdbcDSInfo(java.sql.Connection a0, boolean a1) {
    }

    public void getQualifiers() {
    }

    public java.util.Vector getQualifiersVector() {
        return null;
    }

    public void getSupportInfo() {
    }

    public void updatePFKeysToPsqlTablesVector(java.util.Vector a0, boolean a1) {
    }

    public void updatePKey(toolkit.db.PsqlTable a0) {
    }
}
