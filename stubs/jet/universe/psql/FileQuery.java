package jet.universe.psql;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import jet.universe.JetUConnection;
import jet.universe.JetUDatabase;
import jet.universe.JetUJDBCConnection;
import jet.universe.JetUUniverse;
import toolkit.db.ConnectionToolkit;

/** Stand-in for the host class jet.universe.psql.FileQuery: a query whose SQL text is read from a file. */
public class FileQuery implements java.io.Serializable {

    private String path;
    private String sql;
    private String dataSource;
    private Vector columns = new Vector();

    /** Creates a query on the file with the SQL text read from it. */
    protected FileQuery(String path, String sql, String dataSource) {
        this.path = path;
        this.sql = sql;
        this.dataSource = dataSource;
    }

    /** Reads the SQL file; an unreadable or empty file is a bad file query. */
    public static FileQuery createFileQuery(String path, jet.universe.JetUUniverse universe) throws BadFileQueryException {
        return createFileQuery(path, universe, null);
    }

    /** Reads the SQL file for the named data source; an unreadable or empty file is a bad file query. */
    public static FileQuery createFileQuery(String path, jet.universe.JetUUniverse universe, String dataSource) throws BadFileQueryException {
        String text = read(path);
        if (text == null || text.trim().length() == 0) {
            throw new BadFileQueryException(path);
        }
        FileQuery query = new FileQuery(path, text, dataSource);
        query.columns = describe(text, universe, dataSource);
        return query;
    }

    /** Returns the result column names of the SQL text, asked of the data source's JDBC connection (none without one); SQL the database refuses is a bad file query. */
    private static Vector describe(String sql, JetUUniverse universe, String dataSource) throws BadFileQueryException {
        Vector names = new Vector();
        JetUDatabase database = universe == null ? null
                : dataSource == null || dataSource.length() == 0 ? universe.getDatabase() : universe.getDatabase(dataSource);
        JetUConnection conn = database == null ? null : database.getConnection();
        if (!(conn instanceof JetUJDBCConnection)) {
            return names;
        }
        try {
            Connection con = ConnectionToolkit.getConnection((JetUJDBCConnection) conn);
            try {
                PreparedStatement st = con.prepareStatement(sql.trim());
                ResultSetMetaData meta = st.getMetaData();
                for (int i = 1; meta != null && i <= meta.getColumnCount(); i++) {
                    names.addElement(meta.getColumnLabel(i));
                }
                st.close();
            } finally {
                ConnectionToolkit.freeConnection(con);
            }
        } catch (SQLException e) {
            throw new BadFileQueryException(e.getMessage());
        } catch (ClassNotFoundException e) {
            throw new BadFileQueryException(e.getMessage());
        }
        return names;
    }

    /** Returns the result column names of the SQL text. */
    public Vector getColumnNames() {
        return columns;
    }

    /** Returns the file content, or null when it cannot be read. */
    private static String read(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** Reads the SQL text again from the given file, described through the current catalog; an unreadable or refused file keeps the old text. */
    public void update(String newPath) {
        String text = read(newPath);
        if (text == null || text.trim().length() == 0) {
            return;
        }
        try {
            this.columns = describe(text, JetUUniverse.getUniverseInstance(), dataSource);
            this.path = newPath;
            this.sql = text;
        } catch (BadFileQueryException e) {
            // the old definition stays
        }
    }

    /** Returns the SQL text. */
    public String getSQL() {
        return sql;
    }
}
