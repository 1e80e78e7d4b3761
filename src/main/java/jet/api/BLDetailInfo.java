package jet.api;

/** A detail information element of a business logic category, mapped to a catalog resource. */
public class BLDetailInfo extends BLElementInfo {

    /** Creates the detail; refMappingName names the column or formula it shows. */
    public BLDetailInfo(String name, String displayName, String description, String prompt, String refMappingName) {
        // All five values are handed to BLElementInfo unchanged.
        super(name, displayName, description, prompt, refMappingName);
    }
}
