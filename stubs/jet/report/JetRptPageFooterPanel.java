package jet.report;

/** Stand-in for the host class jet.report.JetRptPageFooterPanel: the page footer panel. */
public class JetRptPageFooterPanel extends JetRptObject {

    private static final long serialVersionUID = 1L;

    /** Creates an unnamed component. */
    public JetRptPageFooterPanel() {
    }

    /** Creates a component with the given instance name. */
    public JetRptPageFooterPanel(String instName) {
        super(instName);
    }
}
