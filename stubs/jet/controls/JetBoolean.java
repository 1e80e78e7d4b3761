package jet.controls;

/** Stand-in for the host class jet.controls.JetBoolean (called from jet/api/API.java, jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/RptToolkit.java). */
public class JetBoolean {

    public boolean booleanValue() {
        return false;
    }

    public boolean get() {
        return false;
    }

    public void set(boolean a0) {
    }

    public void set(String a0) {
    }
}
