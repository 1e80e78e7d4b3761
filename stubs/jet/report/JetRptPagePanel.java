package jet.report;

/** Stand-in for the host class jet.report.JetRptPagePanel: a page of a report. */
public class JetRptPagePanel extends JetRptObject {

    private static final long serialVersionUID = 1L;

    /** Creates an unnamed component. */
    public JetRptPagePanel() {
    }

    /** Creates a component with the given instance name. */
    public JetRptPagePanel(String instName) {
        super(instName);
    }
}
