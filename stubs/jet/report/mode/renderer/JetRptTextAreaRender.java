package jet.report.mode.renderer;

/** Stand-in for the host class jet.report.mode.renderer.JetRptTextAreaRender: the text area renderer (render type 5). */
public class JetRptTextAreaRender extends jet.report.mode.common.RptRenderer {

    private static final long serialVersionUID = 1L;

    /** Creates a text area renderer. */
    public JetRptTextAreaRender() {
        super(5);
    }
}
