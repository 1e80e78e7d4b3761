package jet.datastream;

/** Stand-in for the host class jet.datastream.DSTableObject (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java). */
public class DSTableObject {

    public int getGroupTreeIDX() {
        return 0;
    }

    public Object getTemplate() {
        return null;
    }
}
