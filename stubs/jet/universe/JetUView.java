package jet.universe;

/** Stand-in for the host class jet.universe.JetUView: a database view in a connection. */
public class JetUView extends JetUTableView {

    private static final long serialVersionUID = 1L;
}
