package jet.report;

/** Stand-in for the host class jet.report.JRObjectTemplate (called from jet/api/API.java, jet/web/dhtml/ExportRuntimeInfo.java). */
public class JRObjectTemplate {

    public jet.report.Width width;

    public void afterInit() {
    }

    public jet.report.mode.JetRptMode getJetRptMode() {
        return null;
    }
}
