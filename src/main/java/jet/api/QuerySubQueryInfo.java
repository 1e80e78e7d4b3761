package jet.api;

/** QuerySubQueryInfo of the project (called from jet/api/CatalogAPI.java). */
public class QuerySubQueryInfo {

    public java.util.Vector I() {
        return null;
    }
}
