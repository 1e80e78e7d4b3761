package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptTableGroupHeader: the header band of a table group. */
public class JetRptTableGroupHeader extends jet.report.JetRptObject {

    private static final long serialVersionUID = 1L;

    /** Creates an unnamed component. */
    public JetRptTableGroupHeader() {
    }

    /** Creates a component with the given instance name. */
    public JetRptTableGroupHeader(String instName) {
        super(instName);
    }
}
