package jet.report;

/** Stand-in for the host class jet.report.JetRptSectionObject (called from jet/web/dhtml/DHTMLActLogic.java). */
public class JetRptSectionObject {

    public Object getInstName() {
        return null;
    }
}
