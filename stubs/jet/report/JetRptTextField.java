package jet.report;

/** Stand-in for the host class jet.report.JetRptTextField (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java). */
public class JetRptTextField {

    public java.util.List bindColumn;

    public jet.report.FilterOptions filterOptions;

    public jet.util.Propertiable getPropertyByName(String a0) {
        return null;
    }
}
