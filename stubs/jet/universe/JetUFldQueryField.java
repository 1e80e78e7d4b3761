package jet.universe;

/** Stand-in for the host class jet.universe.JetUFldQueryField (called from jet/api/CatalogAPI.java). */
public class JetUFldQueryField {

    public String getResourceName() {
        return null;
    }

    public String getTableShowName() {
        return null;
    }
}
