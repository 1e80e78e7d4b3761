package jet.universe.businesslogic.impl;

/** Stand-in for the host class jet.universe.businesslogic.impl.BusinessLogic (called from jet/api/CatalogAPI.java). */
public class BusinessLogic {

    public jet.universe.businesslogic.HierarchyContainer getHierarchyContainer() {
        return null;
    }

    public String getQualifyName() {
        return null;
    }

    public Object getQuery() {
        return null;
    }
}
