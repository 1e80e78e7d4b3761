package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptTableGroupHeader: the header band of a table group. */
public class JetRptTableGroupHeader extends jet.report.JetRptObject {

    private static final long serialVersionUID = 1L;
}
