/*
 * Runs reports through the fixture's service and checks how background runs behave. The helper
 * `run` builds the request parameters for a report file, starts the run and waits on its thread.
 * The helper `events` reads the audit trail kept for the run's report set. The tests cover four
 * cases: a run that ends detached from its session and is reopened by its link; a stopped run that
 * is restarted; a run whose report cannot be read; and a run switched into the mode it is already
 * in. Each test opens its own ViewerFixture on the temporary folder.
 */
package jet.web.dhtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.server.jrserver.JROndemandReportManager;

/** Background (on-demand) report runs. */
public class RunTimeReportInfoTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Starts a run of a report file of the folder in the fixture's session, waits for its end and returns it. */
    private static RunTimeReportInfo run(ViewerFixture viewer, File report, boolean background) throws Exception {
        // The catalog path is built as Orders.cat beside the report file, so the report must sit
        // in the fixture's folder. The catalog and report version numbers are both passed as the
        // string -1.
        Hashtable params = new Hashtable();
        params.put("sessionid", viewer.channel);
        params.put("username", "guest");
        params.put("report_name", "/" + report.getName());
        params.put("rpt_set_name", report.getPath());
        params.put("catalog_name", "/Orders.cat");
        params.put(DHTMLConstant.CATALOG_PATH, new File(report.getParentFile(), "Orders.cat").getPath());
        params.put(DHTMLConstant.CATALOG_VER_NUM, "-1");
        params.put(DHTMLConstant.REPORT_VER_NUM, "-1");
        RunTimeReportInfo run = viewer.service.runReport(params, background);
        // Waits at most ten seconds for the run's thread. The run is returned whether or not the
        // thread ended by then.
        run.runReportThread.join(10000);
        return run;
    }

    /** Returns the names of the audit events of the run's report set. */
    private static String events(RunTimeReportInfo run) {
        // The audit events are looked up by the task id stored in taskIds under the run's report
        // set id.
        List events = DHTMLHttpUtil.getHttpRptServer(null).getTaskAuditor().getEvents((String) run.taskIds.get(run.getRptSetId()));
        StringBuilder names = new StringBuilder();
        // Element 0 of each event is always appended, and element 2 only when it is a String. A
        // finished run gives "finished ", and a failed run gives "failed 1 ".
        for (Object event : events)
            names.append(((Object[]) event)[0]).append(' ').append(((Object[]) event)[2] instanceof String ? ((Object[]) event)[2] + " " : "");
        return names.toString();
    }

    /** A background run ends detached and completed on-demand; the reopen link switches it back with its pages; close audits it. */
    @Test
    public void runsInBackgroundAndReopens() throws Exception {
        // Five rows at two a page make the three pages checked after the reopen.
        ViewerFixture viewer = new ViewerFixture(tmp.getRoot(), 5, 2, null);
        // Sets the JSP URL, so the reopen link starts with /viewer/.
        viewer.service.getDHTMLSession(viewer.channel).setJspUrl("/viewer/");
        RunTimeReportInfo run = run(viewer, new File(tmp.getRoot(), "Orders.cls"), true);
        String id = run.getOpenTaskId();
        String setId = run.getRptSetId();

        DHTMLRunTimeReportInfo info = viewer.service.getBackgroundReportInfo(id);
        assertEquals("completed", info.get("status"));
        assertEquals("true", info.get("isBackgroud"));
        assertEquals(id, info.get("opentaskid"));
        assertTrue(info.get("finishTime").matches("\\d\\d/\\d\\d/\\d{4} .*"));
        JROndemandReportManager ondemand = (JROndemandReportManager) DHTMLHttpUtil.getHttpRptServer(null).getOndemandReportManager();
        assertEquals("completed", ondemand.getStatus(id));
        // A background run is detached: its set is not in the session, but its status is still
        // listed there, once.
        assertNull(viewer.service.getDHTMLRptSet(viewer.channel, setId));
        assertEquals(1, viewer.service.getRuntimeDHTMLReportsStatus(viewer.channel).size());

        // Building the reopen link switches the run back to the session. After it, the background
        // info is gone, and the set answers with its pages and report name.
        assertEquals("/viewer/dhtml.jsp?sessionid=" + viewer.channel + "&rptsetid=" + setId + "&isreopen=true&opentaskid=" + id
                + "&rptname=Orders", viewer.service.openBackgroundReportURI(viewer.channel, id));
        assertNull(viewer.service.getBackgroundReportInfo(id));
        assertEquals(3, viewer.service.getTotalPageNumnber(viewer.channel, setId, "Orders"));
        assertEquals("/Orders.cls", viewer.service.getDHTMLRptSet(viewer.channel, setId).rptName);

        // Closing drops the run's status from the session. Its audit trail then ends with the
        // finished event.
        viewer.service.closeBackgroundReport(id, viewer.channel);
        assertTrue(viewer.service.getRuntimeDHTMLReportsStatus(viewer.channel).isEmpty());
        assertTrue(events(run), events(run).endsWith("finished "));
    }

    /** A stopped background run restarts under a new set id, which stays its own, and its reopen link switches it back with its pages. */
    @Test
    public void restartedRunReopens() throws Exception {
        ViewerFixture viewer = new ViewerFixture(tmp.getRoot(), 5, 2, null);
        viewer.service.getDHTMLSession(viewer.channel).setJspUrl("/viewer/");
        RunTimeReportInfo run = run(viewer, new File(tmp.getRoot(), "Orders.cls"), true);
        String id = run.getOpenTaskId(), first = run.getRptSetId();
        // The stop must report true before the restart.
        assertTrue(viewer.service.stopProcessingBackgroundReport(id, viewer.channel));
        // The restart reuses the same run object, so the test waits on that run's thread again.
        viewer.service.reStartRunBackgroundReport(id);
        run.runReportThread.join(10000);
        String setId = run.getRptSetId();
        // Status and the changed-id check are joined into one string, so a failure shows both.
        assertEquals("completed " + true, run.getStatus() + " " + !setId.equals(first));
        // After the restart, the run manager finds this same object under the new set id.
        assertSame(run, viewer.service.runTimeReportManager.getRunTimeReportInfoByReportSetId(setId));
        assertTrue(viewer.service.openBackgroundReportURI(viewer.channel, id).endsWith("&rptsetid=" + setId + "&isreopen=true&opentaskid=" + id + "&rptname=Orders"));
        assertEquals(3, viewer.service.getTotalPageNumnber(viewer.channel, setId, "Orders"));
    }

    /** A run whose report cannot be read records the engine's error: no reopen link, audited as failed. */
    @Test
    public void failingRunReportsItsError() throws Exception {
        // One row on one page, since the run below never reads a report.
        ViewerFixture viewer = new ViewerFixture(tmp.getRoot(), 1, 1, null);
        viewer.service.getDHTMLSession(viewer.channel).setJspUrl("/viewer/");
        // None.cls is a report file the run cannot read.
        RunTimeReportInfo run = run(viewer, new File(tmp.getRoot(), "None.cls"), true);
        // The run still ends as completed, with the engine's error recorded.
        assertEquals("completed", run.getStatus());
        assertNotNull(run.error);
        // A failed run gives an empty open URI and no sheet name, so it offers no reopen link.
        assertEquals("", run.getOpenUri());
        assertNull(run.getRptSheetName());
        viewer.service.closeBackgroundReport(run.getOpenTaskId(), viewer.channel);
        // Closing writes the failed event. Its element 2, "1", is included in the audit text.
        assertTrue(events(run), events(run).endsWith("failed 1 "));
    }

    /** Switching a run to the mode it is in throws; a completed foreground run switched to the background leaves its session. */
    @Test
    public void switchToCurrentModeThrows() throws Exception {
        ViewerFixture viewer = new ViewerFixture(tmp.getRoot(), 3, 2, null);
        // A foreground run keeps its sheet in the session and has no background info.
        RunTimeReportInfo run = run(viewer, new File(tmp.getRoot(), "Orders.cls"), false);
        assertNotNull(viewer.service.getDHTMLRptSheet(viewer.channel, run.getRptSetId(), "Orders"));
        assertNull(viewer.service.getBackgroundReportInfo(run.getOpenTaskId()));
        try {
            // Switching to the foreground when already there throws this message.
            run.switchReportBackgroundRunStatus(viewer.channel, false);
            fail("already in the foreground");
        } catch (Exception expected) {
            assertEquals("switch Report Background Run Status error!", expected.getMessage());
        }
        // Switching to the background, here with a null session, moves the set out of the session
        // and makes its background info available.
        run.switchReportBackgroundRunStatus(null, true);
        assertNull(viewer.service.getDHTMLRptSet(viewer.channel, run.getRptSetId()));
        assertNotNull(viewer.service.getBackgroundReportInfo(run.getOpenTaskId()));
        try {
            run.switchReportBackgroundRunStatus(null, true);
            fail("already in the background");
        } catch (Exception expected) {
            assertEquals("switch Report Background Run Status error!", expected.getMessage());
        }
    }
}
