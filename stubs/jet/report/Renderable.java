package jet.report;

/** Stand-in for the host class jet.report.Renderable (called from jet/web/dhtml/DHTMLActLogic.java). */
public class Renderable {

    public jet.report.mode.common.RptRenderer getCurrentUsedRenderer() {
        return null;
    }
}
