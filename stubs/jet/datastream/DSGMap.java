package jet.datastream;

/** Stand-in for the host class jet.datastream.DSGMap (called from jet/web/dhtml/DHTMLActLogic.java). */
public class DSGMap {

    public java.util.Vector getChildren() {
        return null;
    }
}
