package jet.report;

/** Stand-in for the host class jet.report.JetRptReportPanel: a panel of a report, with the size of its applet view. */
public class JetRptReportPanel extends JetRptObject {

    private static final long serialVersionUID = 1L;

    /** Creates an unnamed component. */
    public JetRptReportPanel() {
    }

    /** Creates a component with the given instance name. */
    public JetRptReportPanel(String instName) {
        super(instName);
    }

    /** The width of the applet view, in pixels. */
    public int iNAppletWidth;

    /** The height of the applet view, in pixels. */
    public int iNAppletHeight;
}
