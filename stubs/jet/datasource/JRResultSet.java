package jet.datasource;

/** Stand-in for the host class jet.datasource.JRResultSet (called from jet/api/CatalogAPI.java). */
public class JRResultSet {
}
