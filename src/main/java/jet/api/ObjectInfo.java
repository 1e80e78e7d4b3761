package jet.api;

/** ObjectInfo of the project (called from jet/api/CatalogAPI.java). */
public class ObjectInfo {

    public void I(java.util.Hashtable a0) {
    }
}
