package jet.reportset;

/** Stand-in for the host class jet.reportset.JetRptReport (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLService.java). */
public class JetRptReport {

    public String getDisplayName() {
        return null;
    }

    public String getInstName() {
        return null;
    }

    public jet.reportset.JetRptReportSet getReportset() {
        return null;
    }

    public Object nameToObject(Object a0) {
        return null;
    }

    public Object nameToObject(String a0) {
        return null;
    }
}
