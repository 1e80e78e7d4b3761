package jet.universe;

/** Stand-in for the host class jet.universe.JetUView (called from jet/api/CatalogAPI.java). */
public class JetUView {
}
