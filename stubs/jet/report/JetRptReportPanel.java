package jet.report;

/** Stand-in for the host class jet.report.JetRptReportPanel: a panel of a report, with the size of its applet view. */
public class JetRptReportPanel extends JetRptObject {

    private static final long serialVersionUID = 1L;

    /** The width of the applet view, in pixels. */
    public int iNAppletWidth;

    /** The height of the applet view, in pixels. */
    public int iNAppletHeight;
}
