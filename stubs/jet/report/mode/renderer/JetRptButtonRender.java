package jet.report.mode.renderer;

/** Stand-in for the host class jet.report.mode.renderer.JetRptButtonRender: the button renderer (render type 11). */
public class JetRptButtonRender extends jet.report.mode.common.RptRenderer {

    private static final long serialVersionUID = 1L;

    /** Creates a button renderer. */
    public JetRptButtonRender() {
        super(11);
    }
}
