package jet.api;

/** BLCategoryInfo of the project (called from jet/api/CatalogAPI.java). */
public class BLCategoryInfo {

    public java.util.Vector I() {
        return null;
    }

    public Object getDescription() {
        return null;
    }

    public Object getDisplayName() {
        return null;
    }

    public Object getName() {
        return null;
    }
}
