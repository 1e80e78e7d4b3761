package jet.objectman;

/** Stand-in for the host interface jet.objectman.Loader: loads the object a resource request names. */
public interface Loader {

    /** Loads and returns the object for the request, reading its name and dependants. */
    Object load(ResourceObject request) throws Exception;

    /** Returns what a caller gets of a loaded object: the object itself unless it cannot be shared. */
    default Object clone(Object loaded) throws Exception {
        return loaded;
    }
}
