package jet.api;

/** WherePortionInfo of the project (called from jet/api/CatalogAPI.java). */
public class WherePortionInfo {

    public Object I() {
        return null;
    }
}
