package jet.report;

/** Stand-in for the host class jet.report.JetRptReportHeaderPanel: the report header panel. */
public class JetRptReportHeaderPanel extends JetRptObject {

    private static final long serialVersionUID = 1L;
}
