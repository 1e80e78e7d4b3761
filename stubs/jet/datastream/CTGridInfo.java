package jet.datastream;

/** Stand-in for the host class jet.datastream.CTGridInfo (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class CTGridInfo {

    public int type;

    public boolean canExpanded() {
        return false;
    }

    public boolean getColSpan() {
        return false;
    }

    public boolean getRowSpan() {
        return false;
    }
}
