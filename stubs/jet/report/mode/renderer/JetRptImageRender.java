package jet.report.mode.renderer;

/** Stand-in for the host class jet.report.mode.renderer.JetRptImageRender (called from jet/web/dhtml/DHTMLActLogic.java). */
public class JetRptImageRender {
}
