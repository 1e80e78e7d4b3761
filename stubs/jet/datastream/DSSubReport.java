package jet.datastream;

/** Stand-in for the host class jet.datastream.DSSubReport (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class DSSubReport {

    public java.util.Vector getChildren() {
        return null;
    }
}
