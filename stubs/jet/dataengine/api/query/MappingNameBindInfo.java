package jet.dataengine.api.query;

/** Stand-in for the host class jet.dataengine.api.query.MappingNameBindInfo: a binding of a query's mapping name to a column, handed along (nothing here reads it). */
public class MappingNameBindInfo {
}
