package jet.report;

/** Stand-in for the host class jet.report.JetRptCTCrossTab: a crosstab, a data container of header and aggregate fields. */
public class JetRptCTCrossTab extends JetRptDataContainer {

    private static final long serialVersionUID = 1L;

    /** Creates a component with the given instance name. */
    public JetRptCTCrossTab(String instName) {
        super(instName);
    }
}
