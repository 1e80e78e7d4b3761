package jet.report;

/** Stand-in for the host class jet.report.JetRptGroupFooterPanel: the footer panel of a group. */
public class JetRptGroupFooterPanel extends JetRptObject {

    private static final long serialVersionUID = 1L;
}
