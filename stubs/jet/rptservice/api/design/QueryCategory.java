package jet.rptservice.api.design;

/** Stand-in for the host class jet.rptservice.api.design.QueryCategory: the kind of a query. */
public class QueryCategory {

    /** Whether the query reads a hierarchical data source. */
    private final boolean hds;

    /** Creates the category. */
    public QueryCategory(boolean hds) {
        this.hds = hds;
    }

    /** Tells whether the query reads a hierarchical data source. */
    public boolean isHDS() {
        return hds;
    }
}
