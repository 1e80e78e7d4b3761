package jet.rptservice.api;

/** Stand-in for the host interface jet.rptservice.api.ResultSetProvidor (called from jet/web/dhtml/noise/DynamicQueryInfo.java). */
public interface ResultSetProvidor {
}
