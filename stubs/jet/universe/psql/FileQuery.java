package jet.universe.psql;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Stand-in for the host class jet.universe.psql.FileQuery: a query whose SQL text is read from a file. */
public class FileQuery implements java.io.Serializable {

    private String path;
    private String sql;
    private String dataSource;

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
        return new FileQuery(path, text, dataSource);
    }

    /** Returns the file content, or null when it cannot be read. */
    private static String read(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** Reads the SQL text again from the given file; an unreadable file keeps the old text. */
    public void update(String newPath) {
        String text = read(newPath);
        if (text != null) {
            this.path = newPath;
            this.sql = text;
        }
    }

    /** Returns the file path. */
    public String getPath() {
        return path;
    }

    /** Returns the SQL text. */
    public String getSQL() {
        return sql;
    }

    /** Returns the data source name given at creation, or null. */
    public String getDataSource() {
        return dataSource;
    }
}
