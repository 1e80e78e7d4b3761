package jet.server.jrserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** Stand-in for the host class jet.server.jrserver.JROndemandReportManager: the list of on-demand report tasks by id with their status. */
public class JROndemandReportManager {

    /** Registered task data by on-demand id; each value is a Map of the registered fields. */
    private final Map tasks = new HashMap();

    /** On-demand ids by "user/taskId". */
    private final Map ids = new HashMap();

    /** Registers an on-demand report task under its id. */
    public synchronized void registerOndemandReport(String ondemandId, String user, Object catalog, int catalogVersion, String report,
            JRReportSheetInfo sheetInfo, int reportVersion, Properties params, Object a8, boolean a9, String taskId, Object a11, int a12) {
        Map task = new HashMap();
        task.put("user", user);
        task.put("catalog", catalog);
        task.put("catalogVersion", Integer.valueOf(catalogVersion));
        task.put("report", report);
        task.put("sheetInfo", sheetInfo);
        task.put("reportVersion", Integer.valueOf(reportVersion));
        task.put("params", params);
        task.put("status", "running");
        tasks.put(ondemandId, task);
        ids.put(user + "/" + taskId, ondemandId);
    }

    /** Returns the on-demand id registered for a user's task, or null. */
    public synchronized String getOndemandID(String user, String taskId) {
        return (String) ids.get(user + "/" + taskId);
    }

    /** Sets the status of a registered task. */
    public synchronized void changeStatus(String ondemandId, String status) {
        Map task = (Map) tasks.get(ondemandId);
        if (task != null) {
            task.put("status", status);
        }
    }

    /** Marks a registered task completed. */
    public void notifyOndemandCompleted(String ondemandId) {
        changeStatus(ondemandId, "completed");
    }

    /** Returns the status of a task, or null when it is not registered. */
    public synchronized String getStatus(String ondemandId) {
        Map task = (Map) tasks.get(ondemandId);
        return task == null ? null : (String) task.get("status");
    }
}
