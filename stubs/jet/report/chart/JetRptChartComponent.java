package jet.report.chart;

/** Stand-in for the host class jet.report.chart.JetRptChartComponent: a part of a chart. */
public class JetRptChartComponent extends jet.report.JetRptObject {

    private static final long serialVersionUID = 1L;

    /** Creates an unnamed component. */
    public JetRptChartComponent() {
    }
}
