package jet.ie;

/** Stand-in for the host class jet.ie.RSBasedResultSet (called from jet/webreport/service/provider/RSDBurstingProviderImpl.java). */
public class RSBasedResultSet {

    public RSBasedResultSet() {
    }

    public RSBasedResultSet(java.sql.ResultSet a0) {
    }

    public RSBasedResultSet(java.sql.ResultSet a0, int[] a1) {
    }
}
