package jet.report;

/** Stand-in for the host class jet.report.JetRptSectionPagePanel: a page of a banded section. */
public class JetRptSectionPagePanel extends JetRptPagePanel {

    private static final long serialVersionUID = 1L;

    /** Creates an unnamed component. */
    public JetRptSectionPagePanel() {
    }

    /** Creates a component with the given instance name. */
    public JetRptSectionPagePanel(String instName) {
        super(instName);
    }
}
