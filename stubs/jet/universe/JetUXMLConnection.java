package jet.universe;

/** Stand-in for the host class jet.universe.JetUXMLConnection (called from jet/api/CatalogAPI.java). */
public class JetUXMLConnection {

    public String getQualifyName() {
        return null;
    }
}
