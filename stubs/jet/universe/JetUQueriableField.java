package jet.universe;

/** Stand-in for the host class jet.universe.JetUQueriableField (called from jet/api/CatalogAPI.java). */
public class JetUQueriableField {
}
