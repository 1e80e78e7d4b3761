package jet.report;

/** Stand-in for the host class jet.report.JetRptCTCrossTab (called from jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/RptToolkit.java). */
public class JetRptCTCrossTab {

    public java.util.Vector getChildren() {
        return null;
    }

    public Object getPropertyByName(String a0) {
        return null;
    }
}
