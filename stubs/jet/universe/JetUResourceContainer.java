package jet.universe;

/** Stand-in for the host class jet.universe.JetUResourceContainer: a catalog node holding resources (fields, business logics and views) as its children. */
public class JetUResourceContainer extends JetUDBTreeNode {

    private static final long serialVersionUID = 1L;

    /** Creates an unnamed container. */
    public JetUResourceContainer() {
    }

    /** Creates a container with the given resource name. */
    public JetUResourceContainer(String resourceName) {
        super(resourceName);
    }
}
