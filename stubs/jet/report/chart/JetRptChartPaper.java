package jet.report.chart;

/** Stand-in for the host class jet.report.chart.JetRptChartPaper (called from jet/web/dhtml/PropertyInfoImpl.java). */
public class JetRptChartPaper {
}
