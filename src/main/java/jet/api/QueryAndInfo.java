package jet.api;

/** QueryAndInfo of the project (called from jet/api/CatalogAPI.java). */
public class QueryAndInfo {

    public java.util.Vector I() {
        return null;
    }
}
