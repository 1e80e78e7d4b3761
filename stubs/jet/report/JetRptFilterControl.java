package jet.report;

/** Stand-in for the host class jet.report.JetRptFilterControl (called from jet/web/dhtml/DHTMLActLogic.java). */
public class JetRptFilterControl {

    public jet.controls.JetProperty nameToProperty(String a0) {
        return null;
    }
}
