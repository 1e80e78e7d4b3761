package jet.rptservice.api;

/** Stand-in for the host interface jet.rptservice.api.IDynamicQueryInfoProvider: gives the run-time source of each query by name. */
public interface IDynamicQueryInfoProvider {

    /** Returns the run-time source of the named query, or null. */
    IDynamicQueryInfo getDynamicQueryInfo(String name);
}
