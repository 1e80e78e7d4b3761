package jet.report.mode;

/** Stand-in for the host class jet.report.mode.JetRptMode (called from jet/web/dhtml/ExportRuntimeInfo.java). */
public class JetRptMode {

    public jet.report.mode.CurrentRender getCurrentRender() {
        return null;
    }
}
