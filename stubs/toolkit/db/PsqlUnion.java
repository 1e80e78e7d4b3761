package toolkit.db;

/** Stand-in for the host class toolkit.db.PsqlUnion: a query unioned into another query. */
public class PsqlUnion implements java.io.Serializable {

    private String unionQuery;
    private boolean unionAll;

    /** Creates a union with the named query, UNION ALL when unionAll. */
    public PsqlUnion(String unionQuery, boolean unionAll) {
        this.unionQuery = unionQuery;
        this.unionAll = unionAll;
    }

    /** Returns the name of the unioned query. */
    public String getUnionQuery() {
        return unionQuery;
    }

    /** Returns whether this is UNION ALL. */
    public boolean isUnionAll() {
        return unionAll;
    }

    /** Sets whether this is UNION ALL. */
    public void setUnionAll(boolean unionAll) {
        this.unionAll = unionAll;
    }
}
