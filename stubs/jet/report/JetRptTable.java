package jet.report;

/** Stand-in for the host class jet.report.JetRptTable: a (classic) table data container. */
public class JetRptTable extends JetRptDataContainer {

    private static final long serialVersionUID = 1L;
}
