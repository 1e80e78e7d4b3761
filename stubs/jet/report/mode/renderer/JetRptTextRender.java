package jet.report.mode.renderer;

/** Stand-in for the host class jet.report.mode.renderer.JetRptTextRender: the plain text renderer (render type 0). */
public class JetRptTextRender extends jet.report.mode.common.RptRenderer {

    private static final long serialVersionUID = 1L;

    /** Creates a plain text renderer. */
    public JetRptTextRender() {
        super(0);
    }
}
