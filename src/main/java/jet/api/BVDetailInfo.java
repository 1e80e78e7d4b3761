package jet.api;

/** A detail element of a business view. */
public class BVDetailInfo extends BLDetailInfo {

    /** Creates the detail; refMappingName names the column or formula it shows. */
    public BVDetailInfo(String name, String displayName, String description, String prompt, String refMappingName) {
        // All values pass unchanged to BLDetailInfo; the type alone marks a business view detail.
        super(name, displayName, description, prompt, refMappingName);
    }
}
