package jet.report;

/** Stand-in for the host class jet.report.JetRptSectionPageFooter (called from jet/web/dhtml/RptToolkit.java). */
public class JetRptSectionPageFooter {
}
