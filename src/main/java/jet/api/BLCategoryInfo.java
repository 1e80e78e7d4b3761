package jet.api;

import java.util.Vector;

/** A business logic category to insert, with its child categories, dimensions, measures and details. */
public class BLCategoryInfo {

    private String name;
    private String displayName;
    private String description;
    /**
     * Final, but filled through getChildren; insertion order is the order the children are added.
     */
    private final Vector children = new Vector();

    /** Creates the category; a null displayName falls back to the name when inserted. */
    public BLCategoryInfo(String name, String displayName, String description) {
        this.name = name;
        // A null display name is kept here; the fallback to the name happens only when the
        // category is inserted.
        this.displayName = displayName;
        this.description = description;
    }

    /** @return The children in the order added. */
    Vector getChildren() {
        return children;
    }

    /** @return The category name. */
    public String getName() {
        return name;
    }

    /** @return The display name, or null. */
    public String getDisplayName() {
        return displayName;
    }

    /** @return The description. */
    public String getDescription() {
        return description;
    }
}
