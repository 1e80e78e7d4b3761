package jet.datastream;

/** Stand-in for the host class jet.datastream.DSTemplatible (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java). */
public class DSTemplatible {

    public String getInstName() {
        return null;
    }

    public int getObjectType() {
        return 0;
    }

    public jet.util.Propertiable getPropertyByName(String a0) {
        return null;
    }
}
