package jet.report;

/** Stand-in for the host class jet.report.JetRptChartLabel: a text label of a report. */
public class JetRptChartLabel extends JRObjectTemplate {

    private static final long serialVersionUID = 1L;
}
