package jet.universe;

/** Stand-in for the host class jet.universe.JetUProcField: a result column of a stored procedure. */
public class JetUProcField extends JetUQueriableField {

    private static final long serialVersionUID = 1L;

    /** Creates a field with the given resource name and column name. */
    public JetUProcField(String resourceName, String fldName) {
        super(resourceName, fldName);
    }
}
