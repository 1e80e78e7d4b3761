package jet.report.mode.renderer;

/** Stand-in for the host class jet.report.mode.renderer.JetRptTextFieldRender: the text input renderer (render type 4). */
public class JetRptTextFieldRender extends jet.report.mode.common.RptRenderer {

    private static final long serialVersionUID = 1L;

    /** Creates a text input renderer. */
    public JetRptTextFieldRender() {
        super(4);
    }
}
