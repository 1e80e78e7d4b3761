package jet.universe;

/** Stand-in for the host class jet.universe.JetUWSOperationConnection (called from jet/api/CatalogAPI.java). */
public class JetUWSOperationConnection {
}
