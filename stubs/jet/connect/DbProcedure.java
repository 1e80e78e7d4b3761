package jet.connect;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import toolkit.db.ProcInfo;
import toolkit.db.gui.JdbcDatabase;

/** Stand-in for the host class jet.connect.DbProcedure: calls a stored procedure through JDBC to get its result set. */
public class DbProcedure {

    private JdbcDatabase database;
    private ProcInfo procInfo;
    private Object supportInfo;
    private Connection connection;
    private CallableStatement statement;

    /** Creates the call of the procedure on the database; the name pattern and date formats are kept by the caller. */
    public DbProcedure(JdbcDatabase database, ProcInfo procInfo, int namePattern, toolkit.db.DateTimeFormat formats) {
        this.database = database;
        this.procInfo = procInfo;
    }

    /** Keeps the support information (quote characters) of the connection. */
    public void getSupportInfo(Object supportInfo) {
        this.supportInfo = supportInfo;
    }

    /** Calls the procedure with NULL for every IN parameter and returns its result set, or null when it returns none. */
    public ResultSet getResultSet() throws SQLException, ClassNotFoundException {
        connection = database.getConnection();
        StringBuffer call = new StringBuffer("{call ").append(procInfo.getName()).append('(');
        for (int i = 0; i < procInfo.getINParamsCount(); i++) {
            call.append(i == 0 ? "?" : ",?");
        }
        statement = connection.prepareCall(call.append(")}").toString());
        for (int i = 0; i < procInfo.getINParamsCount(); i++) {
            statement.setNull(i + 1, ((toolkit.db.ColumnInfo) procInfo.getParams().get(i)).getSqlType());
        }
        return statement.execute() ? statement.getResultSet() : null;
    }

    /** Closes the statement and the connection. */
    public void close() {
        try {
            if (statement != null) {
                statement.close();
            }
            if (connection != null) {
                connection.close();
            }
        } catch (SQLException e) {
            // nothing more can be done with a call that fails to close
        }
        statement = null;
        connection = null;
    }
}
