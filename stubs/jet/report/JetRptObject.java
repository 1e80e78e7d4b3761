package jet.report;

/** Stand-in for the host class jet.report.JetRptObject (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/RptToolkit.java). */
public class JetRptObject {

    public java.util.Vector getChildren() {
        return null;
    }

    public String getInstName() {
        return null;
    }

    public jet.report.JetRptCTCrossTab getParent() {
        return null;
    }

    public String getRptObjectDisplayName() {
        return null;
    }

    public Object nameToObject(String a0) {
        return null;
    }

    public jet.controls.JetProperty nameToProperty(String a0) {
        return null;
    }
}
