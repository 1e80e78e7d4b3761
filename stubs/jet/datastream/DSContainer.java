package jet.datastream;

import java.util.Vector;

import jet.util.Containable;

/** Stand-in for the host class jet.datastream.DSContainer: a page object holding child objects. */
public class DSContainer extends JRVisiableResult implements Containable {

    /** The child objects, in order. */
    private final Vector children = new Vector();

    /** Creates a container built from the given template. */
    public DSContainer(DSTemplatible template) {
        super(template);
    }

    /** Returns the child objects. */
    public Vector getChildren() {
        return children;
    }

    /** Adds a child and makes this its parent. */
    public void add(JRObjectResult child) {
        children.add(child);
        child.setParent(this);
    }
}
