package jet.report.mode.renderer;

/** Stand-in for the host class jet.report.mode.renderer.JetRptSubmitBtnRender: the submit button renderer (render type 12). */
public class JetRptSubmitBtnRender extends jet.report.mode.common.RptRenderer {

    private static final long serialVersionUID = 1L;

    /** Creates a submit button renderer. */
    public JetRptSubmitBtnRender() {
        super(12);
    }
}
