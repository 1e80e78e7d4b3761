package jet.server.jrserver;

import jet.server.api.http.HttpRptServer;
import jet.server.api.profiling.TaskAuditor;
import jet.server.jrc.JRTaskManager;

/** Stand-in for the host class jet.server.jrserver.JRRptServer: the report server itself, adding its task manager, task auditor and on-demand report manager. */
public class JRRptServer extends HttpRptServer {

    private final JRTaskManager taskManager = new JRTaskManager();

    private final TaskAuditor taskAuditor = new TaskAuditor();

    private final JROndemandReportManager ondemandReportManager = new JROndemandReportManager();

    /** Returns the task manager (callers cast it to JRTaskManager). */
    public Object getTaskManager() {
        return taskManager;
    }

    /** Returns the auditor that records report tasks. */
    public TaskAuditor getTaskAuditor() {
        return taskAuditor;
    }

    /** Returns the on-demand report manager (callers cast it to JROndemandReportManager). */
    public Object getOndemandReportManager() {
        return ondemandReportManager;
    }
}
