package toolkit.db;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/** Stand-in for the host class toolkit.db.ProcInfo: a stored procedure, its parameters and result columns read through JDBC. */
public class ProcInfo implements java.io.Serializable {

    private String qualifier;
    private String owner;
    private String name;
    private String extra;
    private int databaseType;
    private final Vector params = new Vector();
    private final Vector columns = new Vector();

    /** Creates the description of a procedure: qualifier, owner, name, an extra qualifier part and the database type code. */
    public ProcInfo(String qualifier, String owner, String name, String extra, int databaseType) {
        this.qualifier = qualifier;
        this.owner = owner;
        this.name = name;
        this.extra = extra;
        this.databaseType = databaseType;
    }

    /** Returns the procedure name. */
    public String getName() {
        return name;
    }

    /** Returns the IN and IN/OUT parameters (ColumnInfo). */
    public Vector getParams() {
        return params;
    }

    /** Returns the result columns (ColumnInfo). */
    public Vector getColumns() {
        return columns;
    }

    /** Reads the parameters of the procedure from the connection's metadata. */
    public void fetchProcedureParams(Connection connection, jet.universe.JetUJDBCConnection catalogConnection) throws SQLException {
        params.clear();
        DatabaseMetaData md = connection.getMetaData();
        ResultSet rs = md.getProcedureColumns(qualifier, owner, name, "%");
        try {
            while (rs.next()) {
                int kind = rs.getInt("COLUMN_TYPE");
                if (kind == DatabaseMetaData.procedureColumnIn || kind == DatabaseMetaData.procedureColumnInOut) {
                    params.add(new ColumnInfo(rs.getString("COLUMN_NAME"), rs.getInt("DATA_TYPE"), rs.getString("TYPE_NAME"),
                            rs.getInt("PRECISION"), rs.getInt("SCALE")));
                }
            }
        } finally {
            rs.close();
        }
    }

    /** Returns the number of IN parameters read. */
    public int getINParamsCount() {
        return params.size();
    }

    /** Returns whether a parameter has a binary SQL type. */
    public boolean hasBinaryParameter() {
        for (int i = 0; i < params.size(); i++) {
            int type = ((ColumnInfo) params.get(i)).getSqlType();
            if (type == Types.BINARY || type == Types.VARBINARY || type == Types.LONGVARBINARY || type == Types.BLOB) {
                return true;
            }
        }
        return false;
    }

    /** Reads the result columns from the result set's metadata. */
    public void fetchProcColumns(ResultSet rs) throws SQLException {
        columns.clear();
        ResultSetMetaData md = rs.getMetaData();
        for (int i = 1; i <= md.getColumnCount(); i++) {
            columns.add(new ColumnInfo(md.getColumnName(i), md.getColumnType(i), md.getColumnTypeName(i), md.getPrecision(i), md.getScale(i)));
        }
    }
}
