package jet.api;

/** BusinessViewCategoryInfo of the project (called from jet/api/CatalogAPI.java). */
public class BusinessViewCategoryInfo {
}
