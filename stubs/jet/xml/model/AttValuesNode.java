package jet.xml.model;

/** Stand-in for the host class jet.xml.model.AttValuesNode: an attribute of an XML element, with a bound object. */
public class AttValuesNode implements java.io.Serializable {

    private final String name;
    private Object object;

    /** Creates an attribute node with the given name. */
    public AttValuesNode(String name) {
        this.name = name;
    }

    /** Returns the attribute name. */
    public String getName() {
        return name;
    }

    /** Returns the object bound to the attribute (a catalog field), or null. */
    public Object getObject() {
        return object;
    }

    /** Binds an object (a catalog field) to the attribute. */
    public void setObject(Object object) {
        this.object = object;
    }
}
