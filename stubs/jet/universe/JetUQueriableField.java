package jet.universe;

/** Stand-in for the host class jet.universe.JetUQueriableField: a field of a queriable, keeping its column name in the source. */
public class JetUQueriableField extends JetUResourceEntity {

    private static final long serialVersionUID = 1L;

    /** The column name of the field in its source. */
    protected String fldName;

    /** Creates a field with the given resource name and column name. */
    public JetUQueriableField(String resourceName, String fldName) {
        super(resourceName);
        this.fldName = fldName;
    }

    /** Returns the column name of the field in its source. */
    public String getFldName() {
        return fldName;
    }
}
