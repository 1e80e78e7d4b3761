package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptTableDetail: the detail band of a table. */
public class JetRptTableDetail extends jet.report.JetRptObject {

    private static final long serialVersionUID = 1L;

    /** Creates an unnamed component. */
    public JetRptTableDetail() {
    }

    /** Creates a component with the given instance name. */
    public JetRptTableDetail(String instName) {
        super(instName);
    }
}
