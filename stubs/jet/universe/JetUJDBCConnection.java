package jet.universe;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Vector;

import toolkit.db.ColumnInfo;
import toolkit.db.ConnectionToolkit;
import toolkit.db.ProcInfo;
import toolkit.db.TableInfo;

/** Stand-in for the host class jet.universe.JetUJDBCConnection: a JDBC connection (URL, user, password, driver and naming options); its metadata is read through java.sql. */
public class JetUJDBCConnection extends JetUConnection implements toolkit.db.DateTimeFormat {

    private static final long serialVersionUID = 1L;

    /** The user, password, URL and driver class. */
    protected String uid, pswd, url, jdbcDriver;

    /** The extra name pattern, transaction isolation level and read-only option. */
    protected int extraNamePattern, transactionIsolation, readOnly;

    /** Whether the support info is read afresh from the database. */
    protected boolean uptoDateSupportInfo;

    /** Creates a connection with the given name, user, URL, password, extra name pattern, qualified name pattern and driver class; fails when the driver cannot be loaded or no driver accepts the URL. */
    public JetUJDBCConnection(String resourceName, String uid, String url, Object pswd, Object extraNamePattern,
            Object qualifiedNamePattern, String jdbcDriver) throws ClassNotFoundException, SQLException {
        super(resourceName);
        this.uid = uid;
        this.url = url;
        this.pswd = pswd == null ? null : pswd.toString();
        this.extraNamePattern = toInt(extraNamePattern);
        this.qualifiedNamePattern = toInt(qualifiedNamePattern);
        this.jdbcDriver = jdbcDriver;
        supportInfo = new JetUJdbcSupportInfo();
        if (jdbcDriver != null && jdbcDriver.length() > 0) {
            Class.forName(jdbcDriver);
        }
        DriverManager.getDriver(url);
    }

    /** Returns the number a Number or numeric text stands for, else 0. */
    private static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Returns the user. */
    public String getUID() {
        return uid;
    }

    /** Returns the password. */
    public String getPSWD() {
        return pswd;
    }

    /** Returns the JDBC URL. */
    public String getURL() {
        return url;
    }

    /** Returns the driver class name. */
    public String getJdbcDriver() {
        return jdbcDriver;
    }

    /** Returns the JDBC support facts. */
    public JetUJdbcSupportInfo getJdbcSupportInfo() {
        return (JetUJdbcSupportInfo) supportInfo;
    }

    /** Opens the database and reads the support facts from its metadata. */
    public void fetchSupportInfo() throws SQLException, ClassNotFoundException {
        Connection connection = ConnectionToolkit.getConnection(this);
        try {
            getJdbcSupportInfo().fetch(connection.getMetaData());
        } finally {
            ConnectionToolkit.freeConnection(connection);
        }
    }

    /** Adds a table or view described by the table info, with the columns and keys the info read from the database; null when the name is taken. */
    public JetUTableView addTableView(String resourceName, TableInfo info, Character delimiter) {
        if (getChild(resourceName) != null) {
            return null;
        }
        JetUTableView table = info.getType() == JetUTableView.TABLE ? new JetUTable(resourceName, info.getCatalog(), info.getSchema(), info.getName())
                : info.getType() == JetUTableView.VIEW ? new JetUView(resourceName, info.getCatalog(), info.getSchema(), info.getName())
                : new JetUTableView(resourceName, info.getCatalog(), info.getSchema(), info.getName(), info.getType());
        Vector columns = info.getColumnsVector();
        for (int i = 0; columns != null && i < columns.size(); i++) {
            ColumnInfo column = (ColumnInfo) columns.elementAt(i);
            table.add(new JetUField(column.getName(), column.getName(), column.getSqlType()));
        }
        if (info.getKeys() != null) {
            table.getPKeyCols().addAll(info.getKeys().getPKeyCols());
            table.getFKeys().addAll(info.getKeys().getFKeys());
        }
        add(table);
        return table;
    }

    /** Adds a stored procedure with the given resource name; null when the name is taken. */
    public JetUProcedure addProcedure(String resourceName, ProcInfo info) {
        if (getChild(resourceName) != null) {
            return null;
        }
        JetUProcedure procedure = new JetUProcedure(resourceName, info.getName(), info);
        add(procedure);
        return procedure;
    }

    /** Returns the extra name pattern. */
    public int getExtraNamePattern() {
        return extraNamePattern;
    }

    /** Sets the extra name pattern. */
    public void setExtraNamePattern(int extraNamePattern) {
        this.extraNamePattern = extraNamePattern;
    }

    /** Returns whether the support info is read afresh from the database. */
    public boolean isUptoDateSupportInfo() {
        return uptoDateSupportInfo;
    }

    /** Sets whether the support info is read afresh from the database. */
    public void setUptoDateSupportInfo(boolean uptoDateSupportInfo) {
        this.uptoDateSupportInfo = uptoDateSupportInfo;
    }

    /** Returns the transaction isolation level. */
    public int getTransactionIsolation() {
        return transactionIsolation;
    }

    /** Sets the transaction isolation level. */
    public void setTransactionIsolation(int transactionIsolation) {
        this.transactionIsolation = transactionIsolation;
    }

    /** Returns the read-only option. */
    public int getReadOnly() {
        return readOnly;
    }

    /** Sets the read-only option. */
    public void setReadOnly(int readOnly) {
        this.readOnly = readOnly;
    }
}
