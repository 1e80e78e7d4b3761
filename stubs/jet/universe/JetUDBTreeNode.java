package jet.universe;

import java.util.Vector;

import jet.controls.JetContainable;
import jet.controls.JetObject;
import jet.controls.JetString;

/** Stand-in for the host class jet.universe.JetUDBTreeNode: the base of every node of the catalog tree, named by its resource (mapping) name. */
public class JetUDBTreeNode extends JetContainable {

    private static final long serialVersionUID = 1L;

    /** The resource name of this node (also its instance name). */
    public final JetString name = new JetString("Name", null);

    /** Creates an unnamed node. */
    public JetUDBTreeNode() {
        addProperty(name);
    }

    /** Creates a node with the given resource name. */
    public JetUDBTreeNode(String resourceName) {
        this();
        name.set(resourceName);
    }

    /** Returns the resource name. */
    public String getInstName() {
        return name.get();
    }

    /** Returns the resource name. */
    public String getResourceName() {
        return name.get();
    }

    /** Sets the resource name. */
    public void setResourceName(String resourceName) {
        name.set(resourceName);
    }

    /** Returns the nearest enclosing database (this node when it is one), or null. */
    public JetUDatabase getDatabase() {
        JetObject node = this;
        while (node != null && !(node instanceof JetUDatabase)) {
            node = node.getParent();
        }
        return (JetUDatabase) node;
    }

    /** Returns the universe at the root of this node's tree, or null. */
    public JetUUniverse getUniverse() {
        JetObject node = this;
        while (node != null && !(node instanceof JetUUniverse)) {
            node = node.getParent();
        }
        return (JetUUniverse) node;
    }

    /** Returns the children that are instances of the given type, in order. */
    protected Vector childrenOf(Class type) {
        Vector result = new Vector();
        for (int i = 0; i < children.size(); i++) {
            if (type.isInstance(children.elementAt(i))) {
                result.addElement(children.elementAt(i));
            }
        }
        return result;
    }

    /** Returns the first child of the given type with the given resource name, or null. */
    protected JetObject childNamed(Class type, String resourceName) {
        for (int i = 0; i < children.size(); i++) {
            JetObject child = (JetObject) children.elementAt(i);
            if (type.isInstance(child) && resourceName != null && resourceName.equals(child.getInstName())) {
                return child;
            }
        }
        return null;
    }

    /** Adds a child; the catalog holding this node counts as changed. */
    public void add(JetObject child) {
        super.add(child);
        markModified();
    }

    /** Removes a child; the catalog holding this node counts as changed. */
    public void remove(JetObject child) {
        super.remove(child);
        markModified();
    }

    /** Marks the universe at the root of this node's tree as changed. */
    private void markModified() {
        JetUUniverse universe = getUniverse();
        if (universe != null) {
            universe.setModified(true);
        }
    }

    /** Removes the given child; returns whether it was held here. */
    protected boolean removeChild(JetObject child) {
        boolean held = children.contains(child);
        remove(child);
        return held;
    }
}
