package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptTableFooter: the footer band of a table. */
public class JetRptTableFooter extends jet.report.JetRptObject {

    private static final long serialVersionUID = 1L;
}
