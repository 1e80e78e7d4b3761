package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptTableGroupColumn (called from jet/web/dhtml/DHTMLAssembler.java). */
public class JetRptTableGroupColumn {

    public Object getBindGroupLevel() {
        return null;
    }
}
