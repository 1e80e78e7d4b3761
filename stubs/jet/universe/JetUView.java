package jet.universe;

/** Stand-in for the host class jet.universe.JetUView: a database view in a connection. */
public class JetUView extends JetUTableView {

    private static final long serialVersionUID = 1L;

    /** Creates a view with the given resource name for the given database view. */
    public JetUView(String resourceName, String catalog, String schema, String tableName) {
        super(resourceName, catalog, schema, tableName, VIEW);
    }
}
