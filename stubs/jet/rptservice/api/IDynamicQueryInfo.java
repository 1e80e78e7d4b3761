package jet.rptservice.api;

/** Stand-in for the host interface jet.rptservice.api.IDynamicQueryInfo (called from jet/web/dhtml/noise/DynamicQueryInfo.java). */
public interface IDynamicQueryInfo {
}
