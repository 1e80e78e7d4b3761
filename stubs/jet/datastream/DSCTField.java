package jet.datastream;

/** Stand-in for the host class jet.datastream.DSCTField (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class DSCTField {

    public jet.datastream.CTGridInfo getParentGridInfo() {
        return null;
    }
}
