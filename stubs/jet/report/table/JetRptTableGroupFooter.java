package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptTableGroupFooter: the footer band of a table group. */
public class JetRptTableGroupFooter extends jet.report.JetRptObject {

    private static final long serialVersionUID = 1L;
}
