package jet.api;

/** BVAggregationInfo of the project (called from jet/api/CatalogAPI.java). */
public class BVAggregationInfo {
}
