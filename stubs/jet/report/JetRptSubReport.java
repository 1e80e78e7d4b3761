package jet.report;

/** Stand-in for the host class jet.report.JetRptSubReport: a sub-report component placed in a report. */
public class JetRptSubReport extends JRObjectTemplate {

    private static final long serialVersionUID = 1L;
}
