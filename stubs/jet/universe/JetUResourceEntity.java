package jet.universe;

import jet.connect.DbColDesc;
import jet.controls.JetString;

/** Stand-in for the host class jet.universe.JetUResourceEntity: a catalog resource that yields one column (field, formula, summary, parameter). */
public class JetUResourceEntity extends JetUDBTreeNode {

    private static final long serialVersionUID = 1L;

    /** The description of this resource. */
    public final JetString desc = new JetString("Description", null);

    /** Creates an unnamed resource. */
    public JetUResourceEntity() {
        addProperty(desc);
    }

    /** Creates a resource with the given resource name. */
    public JetUResourceEntity(String resourceName) {
        this();
        setResourceName(resourceName);
    }

    /** Returns the column description of this resource (none is known here). */
    public DbColDesc getColDesc() {
        return null;
    }
}
