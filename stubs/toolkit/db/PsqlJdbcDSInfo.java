package toolkit.db;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/** Stand-in for the host class toolkit.db.PsqlJdbcDSInfo: reads qualifiers, support flags and keys of a JDBC database through its metadata. */
public class PsqlJdbcDSInfo {

    /** Whether the database supports owners (schemas) in names. */
    public boolean bSuppOwner;
    /** Whether the database supports qualifiers (catalogs) in names. */
    public boolean bSuppQlf;
    private Connection connection;
    private final Vector qualifiers = new Vector();

    /** Creates a reader on the connection; readSupport reads the support flags at once. */
    public PsqlJdbcDSInfo(Connection connection, boolean readSupport) throws SQLException {
        this.connection = connection;
        if (readSupport) {
            getSupportInfo();
        }
    }

    /** Reads whether owners and qualifiers are supported in table names. */
    public void getSupportInfo() throws SQLException {
        DatabaseMetaData md = connection.getMetaData();
        bSuppOwner = md.supportsSchemasInTableDefinitions();
        bSuppQlf = md.supportsCatalogsInTableDefinitions();
    }

    /** Reads the catalog names. */
    public void getQualifiers() throws SQLException {
        qualifiers.clear();
        ResultSet rs = connection.getMetaData().getCatalogs();
        try {
            while (rs.next()) {
                qualifiers.add(rs.getString(1));
            }
        } finally {
            rs.close();
        }
    }

    /** Returns the catalog names read by getQualifiers. */
    public Vector getQualifiersVector() {
        return qualifiers;
    }

    /** Reads the primary key columns of the table. */
    public void updatePKey(PsqlTable table) throws SQLException {
        table.getPKeyCols().clear();
        ResultSet rs = connection.getMetaData().getPrimaryKeys(table.getQualifier(), table.getOwner(), table.getName());
        try {
            while (rs.next()) {
                table.getPKeyCols().add(new PsqlKeyCol(rs.getString("COLUMN_NAME")));
            }
        } finally {
            rs.close();
        }
    }

    /** Reads the foreign keys of the table (one PsqlFKey per referred key). */
    public void updateFKey(PsqlTable table) throws SQLException {
        table.getFKeys().clear();
        ResultSet rs = connection.getMetaData().getImportedKeys(table.getQualifier(), table.getOwner(), table.getName());
        try {
            PsqlFKey current = null;
            while (rs.next()) {
                if (current == null || rs.getInt("KEY_SEQ") == 1) {
                    current = new PsqlFKey(rs.getString("FK_NAME"), rs.getString("PKTABLE_CAT"), rs.getString("PKTABLE_SCHEM"), rs.getString("PKTABLE_NAME"));
                    table.getFKeys().add(current);
                }
                current.getKeyColsVector().add(new PsqlFKeyCol(rs.getString("FKCOLUMN_NAME"), rs.getString("PKCOLUMN_NAME")));
            }
        } finally {
            rs.close();
        }
    }

    /** Reads primary and foreign keys of every table not read yet (or of all tables when force). */
    public void updatePFKeysToPsqlTablesVector(Vector tables, boolean force) throws SQLException {
        for (int i = 0; tables != null && i < tables.size(); i++) {
            PsqlTable table = (PsqlTable) tables.get(i);
            if (force || !table.gotPFK) {
                updatePKey(table);
                updateFKey(table);
                table.gotPFK = true;
            }
        }
    }
}
