package jet.universe;

/** Stand-in for the host class jet.universe.JetUHierDataSource (called from jet/api/CatalogAPI.java). */
public class JetUHierDataSource {

    public JetUHierDataSource() {
    }

    public JetUHierDataSource(String a0, String a1, String a2) {
    }

    public String getQualifyName() {
        return null;
    }

    public String getResourceName() {
        return null;
    }

    public void hidePros() {
    }

    public void setEltRoot(jet.xml.model.ElementNode a0) {
    }

    public void setResourceName(String a0) {
    }
}
