package jet.universe.businesslogic.impl;

/** Stand-in for the host class jet.universe.businesslogic.impl.HierarchyContainer (called from jet/api/CatalogAPI.java). */
public class HierarchyContainer {

    public void addHierarchy(jet.universe.businesslogic.impl.Hierarchy a0) {
    }

    public jet.universe.businesslogic.HierarchyInfo[] getAllHierarchies() {
        return null;
    }
}
