package jet.api;

/** BLHierarchyInfo of the project (called from jet/api/CatalogAPI.java). */
public class BLHierarchyInfo {

    public Object getDescription() {
        return null;
    }

    public Object getDimensionQualifyNames() {
        return null;
    }

    public Object getName() {
        return null;
    }
}
