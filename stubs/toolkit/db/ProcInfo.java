package toolkit.db;

/** Stand-in for the host class toolkit.db.ProcInfo (called from jet/api/CatalogAPI.java). */
public class ProcInfo {

    public ProcInfo() {
    }

    public ProcInfo(String a0, String a1, String a2, String a3, int a4) {
    }

    public Object fetchProcColumns(java.sql.ResultSet a0) {
        return null;
    }

    public void fetchProcedureParams(java.sql.Connection a0, jet.universe.JetUJDBCConnection a1) {
    }

    public int getINParamsCount() {
        return 0;
    }

    public boolean hasBinaryParameter() {
        return false;
    }
}
