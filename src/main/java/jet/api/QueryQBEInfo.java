package jet.api;

/** QueryQBEInfo of the project (called from jet/api/CatalogAPI.java). */
public class QueryQBEInfo {

    public Object C() {
        return null;
    }

    public java.util.Vector I() {
        return null;
    }

    public Object Z() {
        return null;
    }
}
