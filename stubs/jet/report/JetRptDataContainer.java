package jet.report;

/** Stand-in for the host class jet.report.JetRptDataContainer (called from jet/web/dhtml/DHTMLActLogic.java). */
public class JetRptDataContainer {

    public Object getDisplayName() {
        return null;
    }

    public Object getInstName() {
        return null;
    }
}
