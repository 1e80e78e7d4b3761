package jet.universe.businesslogic.impl;

/** Stand-in for the host class jet.universe.businesslogic.impl.Detail (called from jet/api/CatalogAPI.java). */
public class Detail {
}
