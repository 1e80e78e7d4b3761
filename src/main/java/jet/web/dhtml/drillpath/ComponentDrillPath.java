package jet.web.dhtml.drillpath;

import java.util.Vector;

/** The drill paths of one component, one per group. */
public class ComponentDrillPath {

    private final String instName;
    private final Vector paths = new Vector();

    /** Creates the empty drill paths of the component with the given instance name. */
    public ComponentDrillPath(String instName) {
        this.instName = instName;
    }

    /** Appends the path of a group. */
    public void addDrillPath(DrillPath path) {
        // Paths must be added in group order, since a path's index is its position of adding.
        paths.add(path);
    }

    /** Returns the path at the group index, or null. */
    public DrillPath getDrillPath(int groupIndex) {
        // A negative or too large index gives null rather than an exception.
        return groupIndex >= 0 && groupIndex < paths.size() ? (DrillPath) paths.get(groupIndex) : null;
    }

    /** Returns the instance name of the component. */
    public String getInstName() {
        return instName;
    }
}
