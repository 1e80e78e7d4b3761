package jet.objectman;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host class jet.objectman.ObjectManager: a cache of loaded resources keyed by
 * their "res.categorykey" and "res.rkey" dependants, filled through the loader registered for
 * each resource type.
 */
public class ObjectManager {

    private final Map loaders = new HashMap();

    private final Map cache = new HashMap();

    /** Registers the loader of a resource type. */
    public synchronized void registerLoader(String resourceType, Loader loader) {
        loaders.put(resourceType, loader);
    }

    /**
     * Returns the request with its object filled (as the type's loader hands it out): from the
     * cache when the same key was loaded before, else from the type's loader; a missing loader or
     * a failure leaves the object null. A request without a category opens the category of its
     * own key, given back as its "res.categorykey".
     */
    public synchronized ResourceObject get(ResourceObject request) {
        if (request.getDependant("res.categorykey") == null) {
            request.putDependant("res.categorykey", request.getDependant("res.rkey"));
        }
        String key = cacheKey(request);
        Loader loader = (Loader) loaders.get(request.getResourceType());
        try {
            if (cache.containsKey(key)) {
                request.setObject(loader == null ? cache.get(key) : loader.clone(cache.get(key)));
            } else if (loader != null) {
                Object loaded = loader.load(request);
                cache.put(key, loaded);
                request.setObject(loader.clone(loaded));
            }
        } catch (Exception ex) {
            request.setObject(null);
        }
        return request;
    }

    /** Drops the cached object of the request's key. */
    public synchronized void remove(ResourceObject request) {
        cache.remove(cacheKey(request));
    }

    /** Builds the cache key from the request's category and resource key. */
    private static String cacheKey(ResourceObject request) {
        return request.getDependant("res.categorykey") + "/" + request.getDependant("res.rkey");
    }
}
