package jet.datasource;

/** Stand-in for the host class jet.datasource.JRUserDataSource (called from jet/api/CatalogAPI.java). */
public class JRUserDataSource {
}
