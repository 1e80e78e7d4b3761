package jet.report;

/** Stand-in for the host class jet.report.JetRptCTHdTextField: a text field in a crosstab header. */
public class JetRptCTHdTextField extends JetRptTextField {

    private static final long serialVersionUID = 1L;

    /** Creates an unnamed component. */
    public JetRptCTHdTextField() {
    }

    /** Creates a component with the given instance name. */
    public JetRptCTHdTextField(String instName) {
        super(instName);
    }
}
