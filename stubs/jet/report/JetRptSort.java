package jet.report;

/** Stand-in for the host class jet.report.JetRptSort (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/RptToolkit.java). */
public class JetRptSort {

    public JetRptSort() {
    }

    public JetRptSort(String a0, boolean a1) {
    }

    public String getColumn() {
        return null;
    }

    public int getOrder() {
        return 0;
    }
}
