package jet.universe.businesslogic;

/** Stand-in for the host class jet.universe.businesslogic.HierarchyContainer (called from jet/api/CatalogAPI.java). */
public class HierarchyContainer {

    public Object addHierarchy(jet.universe.businesslogic.impl.Hierarchy a0) {
        return null;
    }

    public Object getAllHierarchies() {
        return null;
    }

    public jet.universe.businesslogic.HierarchyInfo[] getHierarchies(String a0) {
        return null;
    }
}
