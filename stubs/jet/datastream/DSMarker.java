package jet.datastream;

/** Stand-in for the host class jet.datastream.DSMarker (called from jet/web/dhtml/DHTMLActLogic.java). */
public class DSMarker {

    public java.util.Vector getChildren() {
        return null;
    }

    public Object getLat() {
        return null;
    }

    public Object getLng() {
        return null;
    }

    public jet.util.Propertiable getPropertyByName(String a0) {
        return null;
    }
}
