package jet.report;

/** Stand-in for the host class jet.report.JetRptParameterField: a field showing a parameter value. */
public class JetRptParameterField extends JetRptField {

    private static final long serialVersionUID = 1L;

    /** Creates a component with the given instance name. */
    public JetRptParameterField(String instName) {
        super(instName);
    }
}
