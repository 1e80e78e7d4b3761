package jet.web.dhtml.drillpath;

import java.util.Vector;

/** The steps drilled through in one group of a component. */
public class DrillPath {

    /**
     * The name is fixed when the path is made; steps are only ever appended after it.
     */
    private final String groupName;
    private final Vector nodes = new Vector();

    /** Creates the empty path of the named group. */
    public DrillPath(String groupName) {
        this.groupName = groupName;
    }

    /** Returns the group name. */
    public String getGroupName() {
        return groupName;
    }

    /** Appends a step. */
    public void addNode(DrillPathNode node) {
        nodes.add(node);
    }

    /** Returns the step at the index, or null outside the path. */
    public DrillPathNode getNode(int index) {
        // An index outside the path gives null instead of throwing, so callers can probe past the
        // last step.
        return index >= 0 && index < nodes.size() ? (DrillPathNode) nodes.get(index) : null;
    }
}
