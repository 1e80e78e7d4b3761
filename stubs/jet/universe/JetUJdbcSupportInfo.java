package jet.universe;

/** Stand-in for the host class jet.universe.JetUJdbcSupportInfo (called from jet/api/CatalogAPI.java). */
public class JetUJdbcSupportInfo {

    public boolean isSupportFKey() {
        return false;
    }

    public boolean isSupportPKey() {
        return false;
    }
}
