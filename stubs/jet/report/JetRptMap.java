package jet.report;

/** Stand-in for the host class jet.report.JetRptMap: a map data container. */
public class JetRptMap extends JetRptDataContainer {

    private static final long serialVersionUID = 1L;
}
