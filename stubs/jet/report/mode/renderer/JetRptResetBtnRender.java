package jet.report.mode.renderer;

/** Stand-in for the host class jet.report.mode.renderer.JetRptResetBtnRender: the reset button renderer (render type 13). */
public class JetRptResetBtnRender extends jet.report.mode.common.RptRenderer {

    private static final long serialVersionUID = 1L;

    /** Creates a reset button renderer. */
    public JetRptResetBtnRender() {
        super(13);
    }
}
