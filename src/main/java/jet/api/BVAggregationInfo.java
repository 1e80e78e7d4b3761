package jet.api;

/** An aggregation element of a business view. */
public class BVAggregationInfo extends BLMeasureInfo {

    /** Creates the aggregation; aggField/aggFunction are used when refMappingName is null. */
    public BVAggregationInfo(String name, String displayName, String description, String prompt,
            String refMappingName, String aggField, int aggFunction, BLDetailInfo[] detailInfos) {
        // Adds nothing to BLMeasureInfo; the type alone marks the element as part of a business
        // view.
        super(name, displayName, description, prompt, refMappingName, aggField, aggFunction, detailInfos);
    }
}
