package jet.report;

/** Stand-in for the host class jet.report.JetRptCTDBField (called from jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/RptToolkit.java). */
public class JetRptCTDBField {

    public String getColumnName(Object a0) {
        return null;
    }

    public boolean getDepth(Object a0) {
        return false;
    }

    public boolean getIsXHeader(Object a0) {
        return false;
    }
}
