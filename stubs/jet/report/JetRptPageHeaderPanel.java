package jet.report;

/** Stand-in for the host class jet.report.JetRptPageHeaderPanel: the page header panel. */
public class JetRptPageHeaderPanel extends JetRptObject {

    private static final long serialVersionUID = 1L;
}
