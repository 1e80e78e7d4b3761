package jet.web.dhtml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Registry of the runtime report runs (foreground and background) of the DHTML service, and the
 * engine's sort buffer size handed to every run.
 */
public class RunTimeReportManager {

    /** Sort buffer size passed to the engine as "sort_memory_size" when a report is opened. */
    public int engine_doSort_bufferSize;

    /** The registered runs, in registration order. */
    private final List infos = new ArrayList();

    /** Registers a runtime report run. */
    public synchronized void registerRunTimeReportInfo(RunTimeReportInfo info) {
        // Null and runs already registered (by equals) are ignored, so a run registered twice
        // keeps its first position.
        if (info != null && !infos.contains(info))
            infos.add(info);
    }

    /** Returns the run whose open task id, report set id or one of its report set ids is id, or null. */
    public synchronized RunTimeReportInfo getRunTimeReportInfo(String id) {
        if (id == null)
            return null;
        // Direct matches on the open task id or report set id are tried on every run first. A
        // direct match on a later run therefore wins over a list match on an earlier one.
        for (Iterator it = infos.iterator(); it.hasNext();) {
            RunTimeReportInfo info = (RunTimeReportInfo) it.next();
            if (id.equals(info.getOpenTaskId()) || id.equals(info.getRptSetId()))
                return info;
        }
        return getRunTimeReportInfoByReportSetId(id);
    }

    /** Returns the run that holds the given report set id, or null. */
    public synchronized RunTimeReportInfo getRunTimeReportInfoByReportSetId(String rptSetId) {
        for (Iterator it = infos.iterator(); it.hasNext();) {
            RunTimeReportInfo info = (RunTimeReportInfo) it.next();
            // A null id matches nothing, so the result is null.
            if (rptSetId != null && (rptSetId.equals(info.getRptSetId()) || info.getRptSetIds().contains(rptSetId)))
                return info;
        }
        return null;
    }

    /** Returns the status tables of the runs of the given session (entries built without run parameters are no runs). */
    public synchronized Vector getRunningReportsInfo(String sessionId) {
        Vector result = new Vector();
        for (Iterator it = infos.iterator(); it.hasNext();) {
            RunTimeReportInfo info = (RunTimeReportInfo) it.next();
            // A null sessionId returns the runs of every session.
            if (info.runParameters != null && (sessionId == null || sessionId.equals(info.getSessionId())))
                result.add(info.getDHTMLRunTimeReportInfo());
        }
        return result;
    }

    /** Closes a run: its report sets are released and it leaves the registry (stopped first when asked). */
    public synchronized void closeBackgroundReport(String id, String sessionId, boolean stop) {
        // Unknown ids are ignored silently. sessionId takes no part in finding the run.
        RunTimeReportInfo info = getRunTimeReportInfo(id);
        if (info == null)
            return;
        // The run is stopped before its report sets are released and before it leaves the
        // registry.
        if (stop)
            info.setBeStopped();
        info.notifyDelete();
        infos.remove(info);
    }

    /** Stops the processing of a run; false when no such run is registered. */
    public synchronized boolean stopProcessingBackgroundReport(String id, String sessionId) {
        RunTimeReportInfo info = getRunTimeReportInfo(id);
        if (info == null)
            return false;
        info.setBeStopped();
        return true;
    }

    /** Records the new engine sort buffer size. */
    public void notify_change_engine_dosort_buffer_size(int size) {
        // Not synchronized with the registry; only reports opened after the change receive the new
        // size.
        engine_doSort_bufferSize = size;
    }
}
