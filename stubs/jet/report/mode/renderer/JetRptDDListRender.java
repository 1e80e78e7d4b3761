package jet.report.mode.renderer;

/** Stand-in for the host class jet.report.mode.renderer.JetRptDDListRender: the drop-down list renderer (render type 9). */
public class JetRptDDListRender extends jet.report.mode.common.RptRenderer {

    private static final long serialVersionUID = 1L;

    /** Creates a drop-down list renderer. */
    public JetRptDDListRender() {
        super(9);
    }
}
