package jet.report.mode.renderer;

/** Stand-in for the host class jet.report.mode.renderer.JetRptBarCodeRender: the bar code renderer (render type 2). */
public class JetRptBarCodeRender extends jet.report.mode.common.RptRenderer {

    private static final long serialVersionUID = 1L;

    /** Creates a bar code renderer. */
    public JetRptBarCodeRender() {
        super(2);
    }
}
