package jet.objectman;

import java.util.Map;

/** Stand-in for the host interface jet.objectman.ResourceObject: a resource request and its result, with a type, a name and named dependants. */
public interface ResourceObject {

    /** Returns the loaded object, or null before loading. */
    Object getObject();

    /** Sets the loaded object. */
    void setObject(Object obj);

    /** Returns the resource name. */
    String getResourceName();

    /** Returns the resource type, which selects the loader. */
    String getResourceType();

    /** Returns all dependants by key. */
    Map getDependants();

    /** Sets a dependant. */
    void putDependant(String key, Object value);

    /** Returns a dependant, or null. */
    Object getDependant(String key);
}
