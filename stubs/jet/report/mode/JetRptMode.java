package jet.report.mode;

import jet.report.mode.common.RptRenderer;

/** Stand-in for the host class jet.report.mode.JetRptMode: the display mode of a field, holding its renderers and the one in use. */
public class JetRptMode extends jet.report.JetRptObject {

    private static final long serialVersionUID = 1L;

    /** The renderer in use, or null. */
    private RptRenderer current;

    /** Creates a mode without renderers. */
    public JetRptMode() {
    }

    /** Returns the renderer in use, or null. */
    public RptRenderer getCurrentRender() {
        return current;
    }

    /** Adds the renderer (if not held yet) and makes it the one in use. */
    public void setCurrentRender(RptRenderer renderer) {
        add(renderer);
        current = renderer;
    }
}
