package jet.universe.summary;

/** Stand-in for the host class jet.universe.summary.JetUSpecFuncNum (called from jet/api/CatalogAPI.java). */
public class JetUSpecFuncNum {
}
