package jet.datasource;

/** Stand-in for the host class jet.datasource.JRExternalQueryRunner (called from jet/web/dhtml/noise/DynamicQueryInfo.java). */
public class JRExternalQueryRunner {
}
