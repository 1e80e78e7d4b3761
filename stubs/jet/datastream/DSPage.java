package jet.datastream;

/** Stand-in for the host class jet.datastream.DSPage (called from jet/web/dhtml/DHTMLService.java). */
public class DSPage {

    public java.util.Vector getChildren() {
        return null;
    }

    public java.awt.Rectangle getPrintableArea() {
        return null;
    }
}
