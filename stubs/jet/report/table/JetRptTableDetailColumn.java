package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptTableDetailColumn (called from jet/web/dhtml/DHTMLAssembler.java). */
public class JetRptTableDetailColumn {
}
