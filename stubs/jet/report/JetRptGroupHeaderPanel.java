package jet.report;

/** Stand-in for the host class jet.report.JetRptGroupHeaderPanel: the header panel of a group. */
public class JetRptGroupHeaderPanel extends JetRptObject {

    private static final long serialVersionUID = 1L;
}
