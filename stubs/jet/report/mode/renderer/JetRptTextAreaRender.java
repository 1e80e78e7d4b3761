package jet.report.mode.renderer;

/** Stand-in for the host class jet.report.mode.renderer.JetRptTextAreaRender (called from jet/web/dhtml/DHTMLActLogic.java). */
public class JetRptTextAreaRender {
}
