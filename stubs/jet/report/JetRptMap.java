package jet.report;

/** Stand-in for the host class jet.report.JetRptMap: a map data container. */
public class JetRptMap extends JetRptDataContainer {

    private static final long serialVersionUID = 1L;

    /** Creates an unnamed component. */
    public JetRptMap() {
    }

    /** Creates a component with the given instance name. */
    public JetRptMap(String instName) {
        super(instName);
    }
}
