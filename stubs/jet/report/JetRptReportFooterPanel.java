package jet.report;

/** Stand-in for the host class jet.report.JetRptReportFooterPanel: the report footer panel. */
public class JetRptReportFooterPanel extends JetRptObject {

    private static final long serialVersionUID = 1L;
}
