package jet.universe;

/** Stand-in for the host class jet.universe.JetUXMLConnection: a connection to XML data. */
public class JetUXMLConnection extends JetUConnection {

    private static final long serialVersionUID = 1L;
}
