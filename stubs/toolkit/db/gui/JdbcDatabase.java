package toolkit.db.gui;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/** Stand-in for the host class toolkit.db.gui.JdbcDatabase: the URL, user, password and driver of a JDBC database. */
public class JdbcDatabase {

    /** Connection kind: a plain JDBC driver. */
    public static final int JDBC = 0;
    /** Connection kind: the JDBC-ODBC bridge. */
    public static final int JDBC_ODBC_BRIDGE = 1;

    private String url;
    private String user;
    private String password;
    private String driver;

    /** Creates a description with URL, user, password and driver class. */
    public JdbcDatabase(String url, String user, String password, String driver) {
        this.url = url;
        this.user = user;
        this.password = password;
        this.driver = driver;
    }

    /** Loads the driver class (when one is named) and opens a connection. */
    public Connection getConnection() throws SQLException, ClassNotFoundException {
        if (driver != null && driver.length() > 0) {
            Class.forName(driver);
        }
        return DriverManager.getConnection(url, user, password);
    }
}
