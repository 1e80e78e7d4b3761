package jet.api;

/** BVDetailInfo of the project (called from jet/api/CatalogAPI.java). */
public class BVDetailInfo {
}
