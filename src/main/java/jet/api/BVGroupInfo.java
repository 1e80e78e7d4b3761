package jet.api;

/** BVGroupInfo of the project (called from jet/api/CatalogAPI.java). */
public class BVGroupInfo {
}
