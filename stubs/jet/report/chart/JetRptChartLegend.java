package jet.report.chart;

/** Stand-in for the host class jet.report.chart.JetRptChartLegend: the legend of a chart. */
public class JetRptChartLegend extends JetRptChartComponent {

    private static final long serialVersionUID = 1L;
}
