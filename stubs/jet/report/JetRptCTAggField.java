package jet.report;

/** Stand-in for the host class jet.report.JetRptCTAggField: a crosstab aggregate (measure) field. */
public class JetRptCTAggField extends JetRptCTDBField {

    private static final long serialVersionUID = 1L;

    /** The header field the aggregate is computed on, or null. */
    private JetRptCTHdDBField aggInfo;

    /** Returns the header field the aggregate is computed on, or null. */
    public JetRptCTHdDBField getAggInfo() {
        return aggInfo;
    }
}
