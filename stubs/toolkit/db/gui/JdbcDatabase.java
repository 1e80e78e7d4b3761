package toolkit.db.gui;

/** Stand-in for the host class toolkit.db.gui.JdbcDatabase (called from jet/api/CatalogAPI.java). */
public class JdbcDatabase {

    public static int JDBC;

    public static int JDBC_ODBC_BRIDGE;

    public JdbcDatabase() {
    }

    public JdbcDatabase(Object a0, Object a1, Object a2, Object a3) {
    }
}
