package jet.universe;

/** Stand-in for the host class jet.universe.JetUQueriable (called from jet/api/CatalogAPI.java). */
public class JetUQueriable {

    public jet.universe.JetUDatabase getDatabase() {
        return null;
    }

    public java.util.Vector getFields() {
        return null;
    }

    public String getResourceName() {
        return null;
    }

    public String getSQLString() {
        return null;
    }

    public boolean isFieldValidToQuery(jet.universe.JetUUniverse a0, Object a1, String a2) {
        return false;
    }
}
