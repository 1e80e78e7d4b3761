package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptTableHeader: the header band of a table. */
public class JetRptTableHeader extends jet.report.JetRptObject {

    private static final long serialVersionUID = 1L;
}
