package jet.report.mode.renderer;

/** Stand-in for the host class jet.report.mode.renderer.JetRptHiddenRenderer: the hidden field renderer (render type 14). */
public class JetRptHiddenRenderer extends jet.report.mode.common.RptRenderer {

    private static final long serialVersionUID = 1L;

    /** Creates a hidden field renderer. */
    public JetRptHiddenRenderer() {
        super(14);
    }
}
