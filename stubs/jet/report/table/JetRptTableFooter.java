package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptTableFooter (called from jet/web/dhtml/RptToolkit.java). */
public class JetRptTableFooter {
}
