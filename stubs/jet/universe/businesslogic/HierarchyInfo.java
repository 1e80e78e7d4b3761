package jet.universe.businesslogic;

/** Stand-in for the host class jet.universe.businesslogic.HierarchyInfo (called from jet/api/CatalogAPI.java). */
public class HierarchyInfo {

    public Object removeDimension(String a0) {
        return null;
    }
}
