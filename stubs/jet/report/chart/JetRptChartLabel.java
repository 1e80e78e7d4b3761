package jet.report.chart;

/** Stand-in for the host class jet.report.chart.JetRptChartLabel (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class JetRptChartLabel {
}
