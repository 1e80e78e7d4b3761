package jet.datasource.hds;

/** Stand-in for the host class jet.datasource.hds.HDSElementNode (called from jet/api/CatalogAPI.java). */
public class HDSElementNode {

    public HDSElementNode() {
    }

    public HDSElementNode(String a0) {
    }

    public Object getFullPath() {
        return null;
    }

    public Object getName() {
        return null;
    }
}
