package jet.report;

/** Stand-in for the host class jet.report.JetRptDetailPanel: the detail panel of a group or report. */
public class JetRptDetailPanel extends JetRptObject {

    private static final long serialVersionUID = 1L;

    /** Creates a component with the given instance name. */
    public JetRptDetailPanel(String instName) {
        super(instName);
    }
}
