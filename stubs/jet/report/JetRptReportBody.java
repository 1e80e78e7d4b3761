package jet.report;

/** Stand-in for the host class jet.report.JetRptReportBody: the body of a report, the container of its panels and components. */
public class JetRptReportBody extends JetRptObject {

    private static final long serialVersionUID = 1L;

    /** Creates a component with the given instance name. */
    public JetRptReportBody(String instName) {
        super(instName);
    }
}
