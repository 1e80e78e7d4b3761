package jet.universe;

/** Stand-in for the host class jet.universe.JetUCompColQueryField (called from jet/api/CatalogAPI.java). */
public class JetUCompColQueryField {

    public String getQualifyName() {
        return null;
    }

    public String getResourceName() {
        return null;
    }
}
