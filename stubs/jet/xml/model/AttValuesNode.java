package jet.xml.model;

/** Stand-in for the host class jet.xml.model.AttValuesNode (called from jet/api/CatalogAPI.java). */
public class AttValuesNode {

    public String getName() {
        return null;
    }

    public Object getObject() {
        return null;
    }

    public Object setObject(jet.universe.JetUHDSField a0) {
        return null;
    }
}
