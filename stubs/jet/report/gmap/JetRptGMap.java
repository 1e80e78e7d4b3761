package jet.report.gmap;

/** Stand-in for the host class jet.report.gmap.JetRptGMap: a geographic map data container. */
public class JetRptGMap extends jet.report.JetRptDataContainer {

    private static final long serialVersionUID = 1L;

    /** Creates a component with the given instance name. */
    public JetRptGMap(String instName) {
        super(instName);
    }
}
