package jet.universe.businesslogic;

/** Stand-in for the host interface jet.universe.businesslogic.JBusinessLogic: a business logic built on a query. */
public interface JBusinessLogic extends CategoryInfo {

    /** Returns the hierarchies of this business logic. */
    HierarchyContainer getHierarchyContainer();

    /** Returns the prefilters, or null when there are none. */
    FilterInfo[] getPrefilterInfo();

    /** Returns the query (or other queriable) the business logic is built on. */
    jet.controls.JetObject getQuery();
}
