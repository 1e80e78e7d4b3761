package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptTableGroup (called from jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/RptToolkit.java). */
public class JetRptTableGroup {

    public java.util.List blColumnName;

    public Object getInstName() {
        return null;
    }
}
