package jet.api;

/** A group element of a business view. */
public class BVGroupInfo extends BLDimensionInfo {

    /** Creates the group; detailInfos may be null for none. */
    public BVGroupInfo(String name, String displayName, String description, String prompt, String refMappingName,
            BLDetailInfo[] detailInfos) {
        // A null detailInfos is turned into an empty array by BLDimensionInfo.
        super(name, displayName, description, prompt, refMappingName, detailInfos);
    }
}
