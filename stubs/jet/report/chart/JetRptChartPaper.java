package jet.report.chart;

/** Stand-in for the host class jet.report.chart.JetRptChartPaper: the paper (plot background) of a chart. */
public class JetRptChartPaper extends JetRptChartComponent {

    private static final long serialVersionUID = 1L;
}
