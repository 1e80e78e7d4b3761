package jet.util;

/** Stand-in for the host class jet.util.IntKeyHashtable (called from jet/api/CatalogAPI.java). */
public class IntKeyHashtable {
}
