package jet.report;

/** Stand-in for the host class jet.report.JetRptDataContainer: the base of the components bound to a data set (crosstab, chart, table, section, map). */
public class JetRptDataContainer extends JetRptObject {

    private static final long serialVersionUID = 1L;

    /** Creates an unnamed data container. */
    public JetRptDataContainer() {
    }

    /** Creates a data container with the given instance name. */
    public JetRptDataContainer(String instName) {
        super(instName);
    }

    /** Returns the name shown to users (the display name, or the instance name). */
    public String getDisplayName() {
        return getRptObjectDisplayName();
    }
}
