package jet.rptservice.api;

/** Stand-in for the host interface jet.rptservice.api.IDynamicQueryInfoProvider (called from jet/web/dhtml/noise/DynamicQueryInfoProvider.java). */
public interface IDynamicQueryInfoProvider {
}
