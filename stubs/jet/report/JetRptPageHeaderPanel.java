package jet.report;

/** Stand-in for the host class jet.report.JetRptPageHeaderPanel: the page header panel. */
public class JetRptPageHeaderPanel extends JetRptObject {

    private static final long serialVersionUID = 1L;

    /** Creates an unnamed component. */
    public JetRptPageHeaderPanel() {
    }

    /** Creates a component with the given instance name. */
    public JetRptPageHeaderPanel(String instName) {
        super(instName);
    }
}
