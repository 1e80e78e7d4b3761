package jet.universe;

/** Stand-in for the host class jet.universe.JetUProcField (called from jet/api/CatalogAPI.java). */
public class JetUProcField {

    public String getFldName() {
        return null;
    }

    public String getResourceName() {
        return null;
    }

    public void setResourceName(String a0) {
    }
}
