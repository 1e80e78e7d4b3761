package jet.universe;

/** Stand-in for the host class jet.universe.JetUDBTreeNode (called from jet/api/CatalogAPI.java). */
public class JetUDBTreeNode {

    public String getQualifyName() {
        return null;
    }

    public String getResourceName() {
        return null;
    }

    public void setResourceName(String a0) {
    }
}
