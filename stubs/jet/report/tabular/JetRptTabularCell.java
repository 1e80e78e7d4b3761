package jet.report.tabular;

/** Stand-in for the host class jet.report.tabular.JetRptTabularCell: a cell of a tabular layout grid. */
public class JetRptTabularCell extends jet.report.JetRptObject {

    private static final long serialVersionUID = 1L;

    /** Creates a component with the given instance name. */
    public JetRptTabularCell(String instName) {
        super(instName);
    }
}
