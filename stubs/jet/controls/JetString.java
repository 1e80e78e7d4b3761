package jet.controls;

/** Stand-in for the host class jet.controls.JetString (called from jet/web/dhtml/RptToolkit.java). */
public class JetString {

    public String get() {
        return null;
    }
}
