package jet.datastream;

/** Stand-in for the host class jet.datastream.DSParameterField (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class DSParameterField {

    public jet.util.Propertiable getPropertyByName(String a0) {
        return null;
    }
}
