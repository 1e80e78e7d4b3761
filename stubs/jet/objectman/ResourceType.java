package jet.objectman;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the host class jet.objectman.ResourceType: the known resource types and the loader registered for each; the parts of a result data file (.rsd) come built in. */
public class ResourceType {

    private static final Map LOADERS = new LinkedHashMap();

    static {
        Loader rsdLoader = new jet.ie.PRSDResourceLoader();
        for (int i = 0; i < jet.ie.PRSDResourceLoader.TYPES.length; i++) {
            LOADERS.put(jet.ie.PRSDResourceLoader.TYPES[i], rsdLoader);
        }
    }

    /** Returns an iterator over a copy of the known type names. */
    public static synchronized Iterator getResouceTypes() {
        return new java.util.ArrayList(LOADERS.keySet()).iterator();
    }

    /** Returns the loader of a type, or null. */
    public static synchronized Loader getResourceLoader(String resourceType) {
        return (Loader) LOADERS.get(resourceType);
    }
}
