package jet.report;

import jet.controls.JetString;

/** Stand-in for the host class jet.report.JetRptRefParameterField: a parameter-form field that refers to a report parameter. */
public class JetRptRefParameterField extends JetRptParameterField {

    private static final long serialVersionUID = 1L;

    /** The name of the referred parameter. */
    public JetString param = new JetString("Parameter", "");

    /** Creates a field with the given instance name. */
    public JetRptRefParameterField(String instName) {
        super(instName);
        addProperty(param);
    }
}
