package jet.report;

/** Stand-in for the host class jet.report.JetRptReportFooterPanel (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class JetRptReportFooterPanel {
}
