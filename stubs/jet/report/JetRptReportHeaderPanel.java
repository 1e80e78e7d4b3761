package jet.report;

/** Stand-in for the host class jet.report.JetRptReportHeaderPanel (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class JetRptReportHeaderPanel {
}
