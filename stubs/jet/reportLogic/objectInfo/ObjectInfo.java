package jet.reportLogic.objectInfo;

import java.util.Hashtable;

/** Stand-in for the base of the host's object-info beans (jet.reportLogic.objectInfo): the description of a component to create, with its size and properties. */
public class ObjectInfo implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /** The width, in units. */
    protected int width;

    /** The height, in units. */
    protected int height;

    /** The property values to set on the created component, by name. */
    protected Hashtable properties = new Hashtable();

    /** Sets the width. */
    public void setWidth(int width) {
        this.width = width;
    }

    /** Sets the height. */
    public void setHeight(int height) {
        this.height = height;
    }

    /** Sets one property value. */
    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    /** Returns the property values. */
    public Hashtable getProperties() {
        return properties;
    }

    /** Replaces the property values. */
    public void setProperties(Hashtable properties) {
        this.properties = properties == null ? new Hashtable() : properties;
    }
}
