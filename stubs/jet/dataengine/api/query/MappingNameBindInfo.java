package jet.dataengine.api.query;

/** Stand-in for the host class jet.dataengine.api.query.MappingNameBindInfo (called from jet/web/dhtml/noise/DynamicQueryInfo.java). */
public class MappingNameBindInfo {
}
