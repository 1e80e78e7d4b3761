package jet.report.gmap;

/** Stand-in for the host class jet.report.gmap.JetRptGMap (called from jet/web/dhtml/DHTMLActLogic.java). */
public class JetRptGMap {

    public jet.controls.JetUnitNumber nameToProperty(String a0) {
        return null;
    }
}
