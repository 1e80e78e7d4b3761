package jet.report.mode.renderer;

/** Stand-in for the host class jet.report.mode.renderer.JetRptImageRender: the image renderer (render type 3). */
public class JetRptImageRender extends jet.report.mode.common.RptRenderer {

    private static final long serialVersionUID = 1L;

    /** Creates a image renderer. */
    public JetRptImageRender() {
        super(3);
    }
}
