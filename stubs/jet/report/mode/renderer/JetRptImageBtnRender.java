package jet.report.mode.renderer;

/** Stand-in for the host class jet.report.mode.renderer.JetRptImageBtnRender: the image button renderer (render type 10). */
public class JetRptImageBtnRender extends jet.report.mode.common.RptRenderer {

    private static final long serialVersionUID = 1L;

    /** Creates a image button renderer. */
    public JetRptImageBtnRender() {
        super(10);
    }
}
