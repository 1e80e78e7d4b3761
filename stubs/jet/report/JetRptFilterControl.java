package jet.report;

/** Stand-in for the host class jet.report.JetRptFilterControl: an on-screen filter control of a report. */
public class JetRptFilterControl extends JRObjectTemplate {

    private static final long serialVersionUID = 1L;

    /** Creates a component with the given instance name. */
    public JetRptFilterControl(String instName) {
        super(instName);
    }
}
