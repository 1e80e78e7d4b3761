package jet.universe.businesslogic;

/** Stand-in for the host class jet.universe.businesslogic.JBusinessLogic (called from jet/api/CatalogAPI.java). */
public class JBusinessLogic {

    public jet.universe.businesslogic.BLNode[] getBLChildren() {
        return null;
    }

    public String getBLQualifyName() {
        return null;
    }

    public jet.universe.businesslogic.HierarchyContainer getHierarchyContainer() {
        return null;
    }

    public String getName() {
        return null;
    }

    public jet.universe.businesslogic.FilterInfo[] getPrefilterInfo() {
        return null;
    }

    public Object getQuery() {
        return null;
    }
}
