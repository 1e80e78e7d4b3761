package jet.report.tabular;

/** Stand-in for the host class jet.report.tabular.JetRptTabular: a tabular layout grid. */
public class JetRptTabular extends jet.report.JetRptObject {

    private static final long serialVersionUID = 1L;

    /** Creates a component with the given instance name. */
    public JetRptTabular(String instName) {
        super(instName);
    }
}
