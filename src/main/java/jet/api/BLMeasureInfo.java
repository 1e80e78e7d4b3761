package jet.api;

/**
 * A measure element of a business logic category: either mapped to a summary of the catalog
 * (refMappingName) or to a field and an aggregate function.
 */
public class BLMeasureInfo extends BLElementInfo {

    private String aggField;
    /**
     * The value passed is stored even when refMappingName is set. This class does not decide which
     * of the two mappings applies.
     */
    private int aggFunction;
    private BLDetailInfo[] detailInfos;

    /** Creates the measure; aggField/aggFunction are used when refMappingName is null. */
    public BLMeasureInfo(String name, String displayName, String description, String prompt, String refMappingName,
            String aggField, int aggFunction, BLDetailInfo[] detailInfos) {
        super(name, displayName, description, prompt, refMappingName);
        this.aggField = aggField;
        this.aggFunction = aggFunction;
        // Null becomes an empty array, so getDetailInfos never returns null.
        this.detailInfos = detailInfos == null ? new BLDetailInfo[0] : detailInfos;
    }

    /** @return The field aggregated, when no summary is mapped. */
    public String getAggField() {
        return aggField;
    }

    /** @return The aggregate function (CatalogAPI.SUM, COUNT...), when no summary is mapped. */
    public int getAggFunction() {
        return aggFunction;
    }

    /** @return The detail infos of the measure, never null. */
    public BLDetailInfo[] getDetailInfos() {
        return detailInfos;
    }
}
