package jet.web.dhtml.listener;

/** OpenReportStatusListener of the project (called from jet/web/dhtml/RunTimeReportInfo.java). */
public class OpenReportStatusListener {

    public OpenReportStatusListener() {
    }

    public OpenReportStatusListener(jet.server.util.nls.PropertyMessageResourcesFactory a0) {
    }

    public void reset() {
    }
}
