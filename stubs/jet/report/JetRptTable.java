package jet.report;

/** Stand-in for the host class jet.report.JetRptTable (called from jet/web/dhtml/RptToolkit.java). */
public class JetRptTable {
}
