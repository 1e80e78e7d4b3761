package jet.report;

/** Stand-in for the host class jet.report.JetRptPagePanel (called from jet/web/dhtml/DHTMLService.java). */
public class JetRptPagePanel {

    public String getInstName() {
        return null;
    }

    public String getRptObjectDisplayName() {
        return null;
    }
}
