package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptTableHeader: the header band of a table. */
public class JetRptTableHeader extends jet.report.JetRptObject {

    private static final long serialVersionUID = 1L;

    /** Creates an unnamed component. */
    public JetRptTableHeader() {
    }

    /** Creates a component with the given instance name. */
    public JetRptTableHeader(String instName) {
        super(instName);
    }
}
