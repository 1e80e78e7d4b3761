package jet.report.mode.common;

/** Stand-in for the host class jet.report.mode.common.RptRenderer (called from jet/web/dhtml/DHTMLActLogic.java). */
public class RptRenderer {

    public int getRenderType() {
        return 0;
    }
}
