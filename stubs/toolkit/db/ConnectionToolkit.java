package toolkit.db;

/** Stand-in for the host class toolkit.db.ConnectionToolkit (called from jet/api/CatalogAPI.java). */
public class ConnectionToolkit {

    public static void freeConnection(java.sql.Connection a0) {
    }

    public static java.sql.Connection getConnection(jet.universe.JetUJDBCConnection a0) {
        return null;
    }
}
