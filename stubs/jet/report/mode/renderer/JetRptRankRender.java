package jet.report.mode.renderer;

/** Stand-in for the host class jet.report.mode.renderer.JetRptRankRender: the rank renderer (render type 1). */
public class JetRptRankRender extends jet.report.mode.common.RptRenderer {

    private static final long serialVersionUID = 1L;

    /** Creates a rank renderer. */
    public JetRptRankRender() {
        super(1);
    }
}
