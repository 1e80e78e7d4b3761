package jet.server.api.profiling;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the host class jet.server.api.profiling.TaskAuditor: records the life of each report task as a list of events under its task id. */
public class TaskAuditor {

    private long nextId = 0;

    /** Events by task id; each event is an Object[] of {name, time, detail}. */
    private final Map events = new HashMap();

    /** Returns a new task id, unique in this auditor. */
    public synchronized String generateTaskID() {
        nextId++;
        return "task" + nextId;
    }

    /** Records that a task was submitted by a user with its parameters. */
    public void taskSubmitted(String taskId, int taskType, long time, String user, Map params) {
        record(taskId, "submitted", time, new Object[] {Integer.valueOf(taskType), user, params});
    }

    /** Records that a task started. */
    public void taskStarted(String taskId, long time) {
        record(taskId, "started", time, null);
    }

    /** Records the report a task runs. */
    public void setTaskReport(String taskId, String report) {
        record(taskId, "report", System.currentTimeMillis(), report);
    }

    /** Records the catalog a task uses. */
    public void setTaskCatalog(String taskId, String catalog) {
        record(taskId, "catalog", System.currentTimeMillis(), catalog);
    }

    /** Records that a task failed with a message. */
    public void taskFailed(String taskId, long time, String message) {
        record(taskId, "failed", time, message);
    }

    /** Records that a task finished with its page count. */
    public void taskFinished(String taskId, long time, int pages) {
        record(taskId, "finished", time, Integer.valueOf(pages));
    }

    /** Records a change of a task's parameters and the pages made before it. */
    public void taskParametersChanged(String taskId, long time, int pages, Map params) {
        record(taskId, "parametersChanged", time, new Object[] {Integer.valueOf(pages), params});
    }

    /** Records that a parameter refresh started. */
    public void refreshParametersStarted(String taskId, long time) {
        record(taskId, "refreshStarted", time, null);
    }

    /** Records that a parameter refresh finished. */
    public void refreshParametersFinished(String taskId, long time) {
        record(taskId, "refreshFinished", time, null);
    }

    /** Returns the events recorded for a task, oldest first. */
    public synchronized List getEvents(String taskId) {
        List list = (List) events.get(taskId);
        return list == null ? new ArrayList() : new ArrayList(list);
    }

    /** Adds one event to a task's list. */
    private synchronized void record(String taskId, String name, long time, Object detail) {
        List list = (List) events.get(taskId);
        if (list == null) {
            list = new ArrayList();
            events.put(taskId, list);
        }
        list.add(new Object[] {name, Long.valueOf(time), detail});
    }
}
