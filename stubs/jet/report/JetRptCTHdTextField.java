package jet.report;

/** Stand-in for the host class jet.report.JetRptCTHdTextField: a text field in a crosstab header. */
public class JetRptCTHdTextField extends JetRptTextField {

    private static final long serialVersionUID = 1L;
}
