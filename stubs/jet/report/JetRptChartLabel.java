package jet.report;

/** Stand-in for the host class jet.report.JetRptChartLabel (called from jet/api/API.java). */
public class JetRptChartLabel {
}
