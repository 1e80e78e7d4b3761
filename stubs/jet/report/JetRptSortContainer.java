package jet.report;

/** Stand-in for the host class jet.report.JetRptSortContainer (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/RptToolkit.java). */
public class JetRptSortContainer {

    public void add(jet.report.JetRptSort a0) {
    }

    public java.util.Vector getChildren() {
        return null;
    }

    public boolean size() {
        return false;
    }
}
