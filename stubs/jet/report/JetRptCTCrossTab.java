package jet.report;

/** Stand-in for the host class jet.report.JetRptCTCrossTab: a crosstab, a data container of header and aggregate fields. */
public class JetRptCTCrossTab extends JetRptDataContainer {

    private static final long serialVersionUID = 1L;

    /** Whether the user may expand and collapse the crosstab's headers ("canExpandData"), off until set. */
    public jet.controls.JetBoolean canExpandData = new jet.controls.JetBoolean("canExpandData", false);

    /** Creates a component with the given instance name. */
    public JetRptCTCrossTab(String instName) {
        super(instName);
        addProperty(canExpandData);
    }
}
