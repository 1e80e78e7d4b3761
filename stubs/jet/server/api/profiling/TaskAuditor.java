package jet.server.api.profiling;

/** Stand-in for the host class jet.server.api.profiling.TaskAuditor (called from jet/web/dhtml/RunTimeReportInfo.java). */
public class TaskAuditor {

    public String generateTaskID() {
        return null;
    }

    public void refreshParametersFinished(String a0, long a1) {
    }

    public void refreshParametersStarted(String a0, long a1) {
    }

    public void setTaskCatalog(String a0, String a1) {
    }

    public void setTaskReport(String a0, String a1) {
    }

    public void taskFailed(String a0, long a1, String a2) {
    }

    public void taskFinished(String a0, long a1, int a2) {
    }

    public void taskParametersChanged(String a0, long a1, int a2, java.util.Map a3) {
    }

    public void taskStarted(String a0, long a1) {
    }

    public void taskSubmitted(String a0, int a1, long a2, String a3, java.util.Map a4) {
    }
}
