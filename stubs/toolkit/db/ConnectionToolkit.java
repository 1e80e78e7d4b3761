package toolkit.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/** Stand-in for the host class toolkit.db.ConnectionToolkit: opens and frees JDBC connections of catalog connections. */
public class ConnectionToolkit {

    /** Opens a JDBC connection from the catalog connection's driver, URL, user and password. */
    public static Connection getConnection(jet.universe.JetUJDBCConnection connection) throws SQLException, ClassNotFoundException {
        return new toolkit.db.gui.JdbcDatabase(connection.getURL(), connection.getUID(), connection.getPSWD(), connection.getJdbcDriver()).getConnection();
    }

    /** Closes the connection; null is ignored. */
    public static void freeConnection(Connection connection) {
        if (connection == null) {
            return;
        }
        try {
            connection.close();
        } catch (SQLException e) {
            // nothing more can be done with a connection that fails to close
        }
    }
}
