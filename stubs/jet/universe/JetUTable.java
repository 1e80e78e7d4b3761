package jet.universe;

/** Stand-in for the host class jet.universe.JetUTable (called from jet/api/CatalogAPI.java). */
public class JetUTable {
}
