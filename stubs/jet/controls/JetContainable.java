package jet.controls;

import java.util.Vector;

/** Stand-in for the host class jet.controls.JetContainable: a JetObject that holds child objects. */
public class JetContainable extends JetObject {

    private static final long serialVersionUID = 1L;

    /** The children, in the order they were added. */
    protected Vector children = new Vector();

    /** Creates an unnamed container. */
    public JetContainable() {
    }

    /** Creates a container with the given instance name. */
    public JetContainable(String instName) {
        super(instName);
    }

    /** Returns the children (the live list). */
    public Vector getChildren() {
        return children;
    }

    /** Adds a child and makes this container its parent. */
    public void add(JetObject child) {
        if (child != null && !children.contains(child)) {
            children.addElement(child);
            child.setParent(this);
        }
    }

    /** Removes a child if it is held here. */
    public void remove(JetObject child) {
        if (children.removeElement(child) && child.getParent() == this) {
            child.setParent(null);
        }
    }

    /** Returns the child with the given instance name, or null. */
    public JetObject getChild(String instName) {
        for (int i = 0; i < children.size(); i++) {
            JetObject child = (JetObject) children.elementAt(i);
            if (instName != null && instName.equals(child.getInstName())) {
                return child;
            }
        }
        return null;
    }
}
