package jet.report.mode.renderer;

/** Stand-in for the host class jet.report.mode.renderer.JetRptButtonRender (called from jet/web/dhtml/DHTMLActLogic.java). */
public class JetRptButtonRender {
}
