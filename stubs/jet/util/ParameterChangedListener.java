package jet.util;

/** Stand-in for the host class jet.util.ParameterChangedListener (called from jet/web/dhtml/DHTMLService.java). */
public class ParameterChangedListener {

    public java.util.Vector paramValueChanged(String a0, String a1) {
        return null;
    }
}
