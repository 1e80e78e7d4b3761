package jet.report;

/** Stand-in for the host class jet.report.JetRptGroupPanel (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/RptToolkit.java). */
public class JetRptGroupPanel {

    public java.util.List blColumnName;

    public java.util.List groupBy;

    public java.util.List sortBy;

    public java.util.List sortOrder;

    public String getInstName() {
        return null;
    }

    public jet.util.Propertiable getPropertyByName(String a0) {
        return null;
    }
}
