package jet.webreport.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A node of a resource tree: a name, a type, named attributes and child nodes in order. */
public class JNode {

    private final String name;

    private final int type;

    /**
     * A HashMap, so attribute order is not kept and setting a key again replaces its value.
     */
    private final Map attributes = new HashMap();

    /**
     * Children keep insertion order. Duplicate names are allowed.
     */
    private final List children = new ArrayList();

    /** Creates a node with a name and a type. */
    public JNode(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /** Returns the node name. */
    public String getName() {
        return name;
    }

    /** Returns the node type. */
    public int getType() {
        return type;
    }

    /** Sets an attribute. */
    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    /** Returns an attribute, or null. */
    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    /** Adds a child at the end. */
    public void addChild(JNode child) {
        // The child is neither copied nor checked, so one node can sit under several parents.
        children.add(child);
    }

    /** Returns the children in order. */
    public List getChildren() {
        // This is the live list, so changes made by the caller change the node.
        return children;
    }

    /** Returns the child of that name, or null. */
    public JNode getChild(String childName) {
        // A linear scan; when names repeat, the first child wins.
        for (int i = 0; i < children.size(); i++) {
            JNode child = (JNode) children.get(i);
            // A child with a null name throws NullPointerException. A null childName matches
            // nothing.
            if (child.name.equals(childName)) {
                return child;
            }
        }
        return null;
    }
}
