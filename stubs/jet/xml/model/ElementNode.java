package jet.xml.model;

import java.util.Hashtable;
import java.util.Vector;

/** Stand-in for the host class jet.xml.model.ElementNode: an element of an XML structure, with child elements, attributes and a bound object. */
public class ElementNode implements java.io.Serializable {

    /** Separator of the names in a full path. */
    public static String pathDelimer = "/";

    private String name;
    private ElementNode parent;
    private Object object;
    private final Vector children = new Vector();
    private final Hashtable attributes = new Hashtable();

    /** Creates an element with the given name. */
    public ElementNode(String name) {
        this.name = name;
    }

    /** Appends a child element and makes this its parent. */
    public void appendChild(ElementNode child) {
        children.add(child);
        child.parent = this;
    }

    /** Adds an attribute, keyed by its name. */
    public void addAttribute(AttValuesNode attribute) {
        attributes.put(attribute.getName(), attribute);
    }

    /** Returns the first child element with that name, or null. */
    public ElementNode findChildByName(String childName) {
        for (int i = 0; i < children.size(); i++) {
            ElementNode child = (ElementNode) children.get(i);
            if (child.name != null && child.name.equals(childName)) {
                return child;
            }
        }
        return null;
    }

    /** Returns the attributes (AttValuesNode) keyed by name. */
    public Hashtable getAttributs() {
        return attributes;
    }

    /** Returns the child elements. */
    public Vector getChildren() {
        return children;
    }

    /** Returns the names from the root down to this element, each preceded by the delimiter. */
    public String getFullPath() {
        return (parent == null ? "" : parent.getFullPath()) + pathDelimer + name;
    }

    /** Returns the full path of the element. */
    public static String getFullPath(ElementNode node) {
        return node.getFullPath();
    }

    /** Returns the element name. */
    public String getName() {
        return name;
    }

    /** Returns the object bound to the element (a catalog field), or null. */
    public Object getObject() {
        return object;
    }

    /** Binds an object (a catalog field) to the element. */
    public void setObject(Object object) {
        this.object = object;
    }

    /** Returns whether the element has no child elements. */
    public boolean isLeaf() {
        return children.isEmpty();
    }
}
