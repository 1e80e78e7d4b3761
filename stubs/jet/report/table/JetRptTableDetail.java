package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptTableDetail: the detail band of a table. */
public class JetRptTableDetail extends jet.report.JetRptObject {

    private static final long serialVersionUID = 1L;
}
