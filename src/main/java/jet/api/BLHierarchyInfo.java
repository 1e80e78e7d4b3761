package jet.api;

/** A hierarchy of a business logic: name, description and the qualify names of its dimensions, top down. */
public class BLHierarchyInfo {

    private String name;
    private String description;
    private String[] dimensionQualifyNames;

    /** Creates the hierarchy over the dimensions named by dimensionQualifyNames. */
    public BLHierarchyInfo(String name, String description, String[] dimensionQualifyNames) {
        this.name = name;
        this.description = description;
        // Null becomes an empty array, so getDimensionQualifyNames never returns null. A given
        // array is kept, not copied.
        this.dimensionQualifyNames = dimensionQualifyNames == null ? new String[0] : dimensionQualifyNames;
    }

    /** @return The hierarchy name. */
    public String getName() {
        return name;
    }

    /** @return The description. */
    public String getDescription() {
        return description;
    }

    /** @return The qualify names of the dimensions, top down. */
    public String[] getDimensionQualifyNames() {
        // Returns the stored array itself, so a caller's edits change this hierarchy.
        return dimensionQualifyNames;
    }
}
