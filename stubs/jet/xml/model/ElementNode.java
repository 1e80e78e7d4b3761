package jet.xml.model;

/** Stand-in for the host class jet.xml.model.ElementNode (called from jet/api/CatalogAPI.java). */
public class ElementNode {

    public static Object pathDelimer;

    public ElementNode() {
    }

    public ElementNode(String a0) {
    }

    public void appendChild(jet.datasource.hds.HDSElementNode a0) {
    }

    public void appendChild(jet.xml.model.ElementNode a0) {
    }

    public jet.xml.model.ElementNode findChildByName(String a0) {
        return null;
    }

    public java.util.Hashtable getAttributs() {
        return null;
    }

    public com.jinfonet.api.objectmanager.Loader getChildren() {
        return null;
    }

    public Object getFullPath() {
        return null;
    }

    public static String getFullPath(jet.xml.model.ElementNode a0) {
        return null;
    }

    public String getName() {
        return null;
    }

    public Object getObject() {
        return null;
    }

    public boolean isLeaf() {
        return false;
    }

    public Object setObject(jet.universe.JetUHDSField a0) {
        return null;
    }
}
