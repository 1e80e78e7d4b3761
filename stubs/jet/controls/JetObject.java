package jet.controls;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the host class jet.controls.JetObject: a named object of the catalog and report models that holds typed properties and sits in a parent container. */
public class JetObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The instance name of this object. */
    protected String instName;

    /** The container holding this object, or null. */
    protected JetContainable parent;

    /** The properties of this object by name, in the order they were added. */
    private final Map<String, JetProperty> properties = new LinkedHashMap<String, JetProperty>();

    /** Creates an unnamed object. */
    public JetObject() {
    }

    /** Creates an object with the given instance name. */
    public JetObject(String instName) {
        this.instName = instName;
    }

    /** Returns the instance name. */
    public String getInstName() {
        return instName;
    }

    /** Sets the instance name. */
    public void setInstName(String instName) {
        this.instName = instName;
    }

    /** Returns the container holding this object, or null. */
    public JetContainable getParent() {
        return parent;
    }

    /** Sets the container holding this object. */
    public void setParent(JetContainable parent) {
        this.parent = parent;
    }

    /** Returns the dotted path of instance names from the outermost container down to this object. */
    public String getQualifyName() {
        if (parent == null || parent.getQualifyName() == null) {
            return getInstName();
        }
        return parent.getQualifyName() + "." + getInstName();
    }

    /** Adds (or replaces) a property under its name and makes this object its owner. */
    public JetProperty addProperty(JetProperty property) {
        property.setOwner(this);
        properties.put(property.getName(), property);
        return property;
    }

    /** Returns the property with the given name, or null. */
    public JetProperty nameToProperty(String name) {
        return name == null ? null : properties.get(name);
    }

    /** Returns the property with the given name, or null (same as nameToProperty). */
    public JetProperty getPropertyByName(String name) {
        return nameToProperty(name);
    }

    /** Returns a table of the named properties by name. */
    public Hashtable getProperties() {
        Hashtable<String, JetProperty> table = new Hashtable<String, JetProperty>();
        for (Map.Entry<String, JetProperty> e : properties.entrySet()) {
            if (e.getKey() != null) {
                table.put(e.getKey(), e.getValue());
            }
        }
        return table;
    }

    /** Returns the instance name. */
    public String toString() {
        return instName;
    }
}
