package jet.universe;

/** Stand-in for the host class jet.universe.JetUTable: a database table in a connection. */
public class JetUTable extends JetUTableView {

    private static final long serialVersionUID = 1L;

    /** Creates a table with the given resource name for the given database table. */
    public JetUTable(String resourceName, String catalog, String schema, String tableName) {
        super(resourceName, catalog, schema, tableName, TABLE);
    }
}
