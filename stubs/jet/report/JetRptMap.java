package jet.report;

/** Stand-in for the host class jet.report.JetRptMap (called from jet/web/dhtml/RptToolkit.java). */
public class JetRptMap {

    public Object getPropertyByName(String a0) {
        return null;
    }
}
