package jet.universe;

/** Stand-in for the host class jet.universe.JetUFileQueryField (called from jet/api/CatalogAPI.java). */
public class JetUFileQueryField {

    public String getFldName() {
        return null;
    }

    public String getResourceName() {
        return null;
    }
}
