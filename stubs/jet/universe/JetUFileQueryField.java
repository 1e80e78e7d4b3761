package jet.universe;

/** Stand-in for the host class jet.universe.JetUFileQueryField: a field of a file query. */
public class JetUFileQueryField extends JetUQueriableField {

    private static final long serialVersionUID = 1L;

    /** Creates a field with the given resource name and column name. */
    public JetUFileQueryField(String resourceName, String fldName) {
        super(resourceName, fldName);
    }
}
