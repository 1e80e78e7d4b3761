package jet.report;

/** Stand-in for the host class jet.report.JetRptParamForm: a parameter form, holding its parameter fields. */
public class JetRptParamForm extends JetRptObject {

    private static final long serialVersionUID = 1L;

    /** Creates a component with the given instance name. */
    public JetRptParamForm(String instName) {
        super(instName);
    }

    /** Returns the referring parameter fields held in this form, in tree order. */
    public java.util.List getUsedRefParameterFields() {
        java.util.List found = new java.util.ArrayList();
        collect(this, found);
        return found;
    }

    /** Adds the referring parameter fields under the given component to the list. */
    private static void collect(JetRptObject parent, java.util.List found) {
        java.util.Vector kids = parent.getChildren();
        for (int i = 0; i < kids.size(); i++) {
            Object child = kids.elementAt(i);
            if (child instanceof JetRptRefParameterField) {
                found.add(child);
            }
            if (child instanceof JetRptObject) {
                collect((JetRptObject) child, found);
            }
        }
    }
}
