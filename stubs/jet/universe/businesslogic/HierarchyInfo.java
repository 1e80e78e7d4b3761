package jet.universe.businesslogic;

/** Stand-in for the host interface jet.universe.businesslogic.HierarchyInfo: an ordered list of dimensions to drill along. */
public interface HierarchyInfo {

    /** Removes the dimension of that name (or qualify name) from the levels; true if one was removed. */
    boolean removeDimension(String dimensionName);

    /** Returns the qualify name of the level below the given dimension, or null. */
    String getDownLevelDimQualifyName(String dimensionName);

    /** Returns the qualify name of the level above the given dimension, or null. */
    String getUpLevelDimQualifyName(String dimensionName);
}
