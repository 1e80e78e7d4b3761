package toolkit.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/** Stand-in for the host class toolkit.db.TableInfo: a table and its columns read through JDBC metadata. */
public class TableInfo {

    private String catalog;
    private String schema;
    private String name;
    private int type;
    private final Vector columns = new Vector();
    private PsqlTable keys;

    /** Creates a description of the table with catalog, schema, name and type code. */
    public TableInfo(String catalog, String schema, String name, int type) {
        this.catalog = catalog;
        this.schema = schema;
        this.name = name;
        this.type = type;
    }

    /** Reads the columns (ColumnInfo) of the table, and its primary and foreign keys, from the connection's metadata. */
    public void getColumns(Connection connection) throws SQLException {
        columns.clear();
        ResultSet rs = connection.getMetaData().getColumns(catalog, schema, name, "%");
        try {
            while (rs.next()) {
                columns.add(new ColumnInfo(rs.getString("COLUMN_NAME"), rs.getInt("DATA_TYPE"), rs.getString("TYPE_NAME"),
                        rs.getInt("COLUMN_SIZE"), rs.getInt("DECIMAL_DIGITS")));
            }
        } finally {
            rs.close();
        }
        keys = new PsqlTable(catalog, schema, name, null);
        PsqlJdbcDSInfo reader = new PsqlJdbcDSInfo(connection, false);
        reader.updatePKey(keys);
        reader.updateFKey(keys);
    }

    /** Returns the table holding the keys read by getColumns, or null before. */
    public PsqlTable getKeys() {
        return keys;
    }

    /** Returns the columns read so far. */
    public Vector getColumnsVector() {
        return columns;
    }

    /** Returns the catalog (qualifier). */
    public String getCatalog() {
        return catalog;
    }

    /** Returns the schema (owner). */
    public String getSchema() {
        return schema;
    }

    /** Returns the table name. */
    public String getName() {
        return name;
    }

    /** Returns the table type code. */
    public int getType() {
        return type;
    }
}
