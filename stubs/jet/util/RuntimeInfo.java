package jet.util;

/** Stand-in for the host class jet.util.RuntimeInfo (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLSaveResult.java). */
public class RuntimeInfo {

    public Object getExportStyleGroup() {
        return null;
    }

    public Object isHighPrecision() {
        return null;
    }

    public void setExportStyleGroup(String a0) {
    }

    public void setHighPrecision(boolean a0) {
    }
}
