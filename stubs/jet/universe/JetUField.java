package jet.universe;

/** Stand-in for the host class jet.universe.JetUField (called from jet/api/CatalogAPI.java). */
public class JetUField {

    public String getFldName() {
        return null;
    }

    public String getResourceName() {
        return null;
    }

    public jet.universe.JetUTableView getTable() {
        return null;
    }
}
