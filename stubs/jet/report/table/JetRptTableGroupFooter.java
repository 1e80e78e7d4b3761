package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptTableGroupFooter (called from jet/web/dhtml/DHTMLAssembler.java). */
public class JetRptTableGroupFooter {
}
