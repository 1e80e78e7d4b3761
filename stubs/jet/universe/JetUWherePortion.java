package jet.universe;

/** Stand-in for the host class jet.universe.JetUWherePortion: a named, reusable where-clause condition of a database. */
public class JetUWherePortion extends JetUResourceEntity {

    private static final long serialVersionUID = 1L;

    /** The condition text. */
    protected String condition;

    /** Creates a where portion with the given name, description and condition text. */
    public JetUWherePortion(String resourceName, String description, Object condition) {
        super(resourceName);
        desc.set(description);
        this.condition = condition == null ? null : condition.toString();
    }
}
