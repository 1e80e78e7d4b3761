package jet.universe;

/** Stand-in for the host class jet.universe.JetUWherePortion (called from jet/api/CatalogAPI.java). */
public class JetUWherePortion {

    public JetUWherePortion() {
    }

    public JetUWherePortion(String a0, String a1, Object a2) {
    }

    public String getQualifyName() {
        return null;
    }
}
