package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptTableGroupHeader (called from jet/web/dhtml/DHTMLAssembler.java). */
public class JetRptTableGroupHeader {

    public Object getParent() {
        return null;
    }
}
