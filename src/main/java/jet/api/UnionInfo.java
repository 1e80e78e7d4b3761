package jet.api;

/** One UNION of a query: the united query and whether it is UNION ALL. */
public class UnionInfo {

    private String queryName;
    private boolean unionAll;

    /** Creates the union with queryName; unionAll selects UNION ALL. */
    public UnionInfo(String queryName, boolean unionAll) {
        this.queryName = queryName;
        // False means a plain UNION. getUnionStatus returns this flag unchanged.
        this.unionAll = unionAll;
    }

    /** @return The name of the united query. */
    public String getQueryName() {
        return queryName;
    }

    /** @return Whether it is a UNION ALL. */
    public boolean getUnionStatus() {
        return unionAll;
    }
}
