package jet.api;

import java.util.Hashtable;

/** Snapshot of the property table of one catalog object, as returned by CatalogAPI.getObjectInfo. */
public class ObjectInfo {

    /** Property name to property, copied from the object. */
    private Hashtable properties = new Hashtable();

    /** Stores a copy of the object's property table. */
    void setProperties(Hashtable props) {
        // A shallow copy: later changes to the object's table do not show here, but shared
        // property values do. Null gives an empty table.
        properties = props == null ? new Hashtable() : new Hashtable(props);
    }

    /** @return The property table of the object (name to property). */
    public Hashtable getProperties() {
        return properties;
    }
}
