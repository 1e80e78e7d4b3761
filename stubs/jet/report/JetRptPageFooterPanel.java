package jet.report;

/** Stand-in for the host class jet.report.JetRptPageFooterPanel: the page footer panel. */
public class JetRptPageFooterPanel extends JetRptObject {

    private static final long serialVersionUID = 1L;
}
