package jet.report.mode.renderer;

/** Stand-in for the host class jet.report.mode.renderer.JetRptChkBoxRender: the check box renderer (render type 6). */
public class JetRptChkBoxRender extends jet.report.mode.common.RptRenderer {

    private static final long serialVersionUID = 1L;

    /** Creates a check box renderer. */
    public JetRptChkBoxRender() {
        super(6);
    }
}
