package jet.report.mode.renderer;

/** Stand-in for the host class jet.report.mode.renderer.JetRptListRender: the list box renderer (render type 8). */
public class JetRptListRender extends jet.report.mode.common.RptRenderer {

    private static final long serialVersionUID = 1L;

    /** Creates a list box renderer. */
    public JetRptListRender() {
        super(8);
    }
}
