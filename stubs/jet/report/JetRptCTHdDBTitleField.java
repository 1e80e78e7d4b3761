package jet.report;

/** Stand-in for the host class jet.report.JetRptCTHdDBTitleField (called from jet/web/dhtml/RptToolkit.java). */
public class JetRptCTHdDBTitleField {

    public int getDepth(Object a0) {
        return 0;
    }

    public boolean getIsXHeader(Object a0) {
        return false;
    }
}
