package jet.report.chart;

/** Stand-in for the host class jet.report.chart.JetRptChartLabel: a label of a chart. */
public class JetRptChartLabel extends JetRptChartComponent {

    private static final long serialVersionUID = 1L;
}
