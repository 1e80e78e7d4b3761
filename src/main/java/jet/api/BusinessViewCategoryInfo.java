package jet.api;

/** A category of a business view. */
public class BusinessViewCategoryInfo extends BLCategoryInfo {

    /** Creates the category; a null displayName falls back to the name when inserted. */
    public BusinessViewCategoryInfo(String name, String displayName, String description) {
        // Only the type differs from BLCategoryInfo; values pass through unchanged.
        super(name, displayName, description);
    }
}
