package jet.api;

/** A dimension element of a business logic category, with the detail infos attached to it. */
public class BLDimensionInfo extends BLElementInfo {

    private BLDetailInfo[] detailInfos;

    /** Creates the dimension; detailInfos may be null for none. */
    public BLDimensionInfo(String name, String displayName, String description, String prompt, String refMappingName,
            BLDetailInfo[] detailInfos) {
        super(name, displayName, description, prompt, refMappingName);
        // A null array becomes an empty one, so getDetailInfos never returns null and callers can
        // loop over it without a check.
        this.detailInfos = detailInfos == null ? new BLDetailInfo[0] : detailInfos;
    }

    /** @return The detail infos of the dimension, never null. */
    public BLDetailInfo[] getDetailInfos() {
        return detailInfos;
    }
}
