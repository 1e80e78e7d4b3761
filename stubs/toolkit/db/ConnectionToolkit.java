package toolkit.db;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host class toolkit.db.ConnectionToolkit: a pool of the JDBC connections of catalog connections, one open connection per URL, user, password and driver. */
public class ConnectionToolkit {

    /** The open connections, by URL, user, password and driver. */
    private static final Map<String, Connection> POOL = new HashMap<String, Connection>();

    /** Returns the pooled connection for the catalog connection's driver, URL, user and password, opening it when there is none open. */
    public static synchronized Connection getConnection(jet.universe.JetUJDBCConnection connection) throws SQLException, ClassNotFoundException {
        String key = connection.getURL() + '\n' + connection.getUID() + '\n' + connection.getPSWD() + '\n' + connection.getJdbcDriver();
        Connection pooled = POOL.get(key);
        if (pooled == null || pooled.isClosed()) {
            pooled = new toolkit.db.gui.JdbcDatabase(connection.getURL(), connection.getUID(), connection.getPSWD(), connection.getJdbcDriver()).getConnection();
            POOL.put(key, pooled);
        }
        return pooled;
    }

    /** Gives a connection back: a pooled one stays open for reuse, any other is closed; null is ignored. */
    public static synchronized void freeConnection(Connection connection) {
        if (connection == null || POOL.containsValue(connection)) {
            return;
        }
        try {
            connection.close();
        } catch (SQLException e) {
            // nothing more can be done with a connection that fails to close
        }
    }
}
