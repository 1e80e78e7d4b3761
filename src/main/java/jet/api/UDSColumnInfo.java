package jet.api;

/** UDSColumnInfo of the project (called from jet/api/CatalogAPI.java). */
public class UDSColumnInfo {

    public boolean I() {
        return false;
    }
}
