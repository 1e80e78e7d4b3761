package jet.datastream;

/** Stand-in for the host class jet.datastream.DSParameterForm (called from jet/web/dhtml/DHTMLActLogic.java). */
public class DSParameterForm {

    public Object getTemplate() {
        return null;
    }
}
