package jet.web.dhtml;

/** JRHttpRptServerAdapter of the project (called from jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLSaveResult.java, jet/web/dhtml/RunTimeReportInfo.java). */
public class JRHttpRptServerAdapter {

    public jet.web.dhtml.AdminService getAdminService() {
        return null;
    }

    public Object getOndemandReportManager() {
        return null;
    }

    public jet.server.api.profiling.TaskAuditor getTaskAuditor() {
        return null;
    }

    public jet.server.api.UserPreferenceManager getUserPreferenceManager() {
        return null;
    }
}
