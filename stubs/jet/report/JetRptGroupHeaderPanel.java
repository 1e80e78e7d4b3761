package jet.report;

/** Stand-in for the host class jet.report.JetRptGroupHeaderPanel: the header panel of a group. */
public class JetRptGroupHeaderPanel extends JetRptObject {

    private static final long serialVersionUID = 1L;

    /** Creates an unnamed component. */
    public JetRptGroupHeaderPanel() {
    }

    /** Creates a component with the given instance name. */
    public JetRptGroupHeaderPanel(String instName) {
        super(instName);
    }
}
