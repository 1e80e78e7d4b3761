package jet.universe.businesslogic;

/** Stand-in for the host interface jet.universe.businesslogic.HierarchyContainer: the hierarchies of a business logic. */
public interface HierarchyContainer {

    /** Adds a hierarchy; one of the same name already there is refused. */
    void addHierarchy(jet.universe.businesslogic.impl.Hierarchy hierarchy) throws BLDupleNameException;

    /** Returns every hierarchy in insertion order. */
    HierarchyInfo[] getAllHierarchies();

    /** Returns the hierarchies that have the named dimension as a level. */
    HierarchyInfo[] getHierarchies(String dimensionName);
}
