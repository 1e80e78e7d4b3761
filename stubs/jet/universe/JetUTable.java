package jet.universe;

/** Stand-in for the host class jet.universe.JetUTable: a database table in a connection. */
public class JetUTable extends JetUTableView {

    private static final long serialVersionUID = 1L;
}
