package jet.universe;

import jet.universe.psql.FileQuery;

/** Stand-in for the host class jet.universe.JetUFileQuery: a query read from an SQL file, kept in a connection. */
public class JetUFileQuery extends JetUQueriable {

    private static final long serialVersionUID = 1L;

    /** The file query definition. */
    protected FileQuery fileQuery;

    /** Creates a file query with the given resource name on the given definition. */
    public JetUFileQuery(String resourceName, FileQuery fileQuery) {
        super(resourceName);
        this.fileQuery = fileQuery;
    }

    /** Returns the file query definition. */
    public FileQuery getFileQuery() {
        return fileQuery;
    }
}
