package jet.report.mode.renderer;

/** Stand-in for the host class jet.report.mode.renderer.JetRptRadioBtnRender: the radio button renderer (render type 7). */
public class JetRptRadioBtnRender extends jet.report.mode.common.RptRenderer {

    private static final long serialVersionUID = 1L;

    /** Creates a radio button renderer. */
    public JetRptRadioBtnRender() {
        super(7);
    }
}
