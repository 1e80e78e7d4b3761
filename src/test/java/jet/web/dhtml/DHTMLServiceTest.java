/*
 * Tests the viewer service as one shared instance whose timer thread runs before start is called,
 * and whose stop ends that timer and drops sessions for good. Other tests cover scan closing only
 * sets whose delayed close is due, the readers pages use on an opened report, and per-set error
 * lists. Each test builds a ViewerFixture over a temporary folder from a row count and rows per
 * page, sends ops through dispatch, then reads state back from the service, its ds store and the
 * channel registry.
 */
package jet.web.dhtml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.ReportEnv;
import jet.server.ServerEnv;

/** The viewer service's lifecycle and housekeeping and the state pages read from it. */
public class DHTMLServiceTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** One service, started with its timer and help index; stop ends the timer and sessions for good. */
    @Test
    public void startsOnceAndStopsForGood() throws Exception {
        DHTMLService service = DHTMLService.getInstance();
        // Repeated getInstance calls give the same object, and its timer is already alive before
        // start.
        assertSame(service, DHTMLService.getInstance());
        DHTMLTimer timer = service.timer;
        assertTrue(timer.isAlive());
        // Starting a running service keeps the existing timer rather than making a second one.
        service.start();
        assertSame(timer, service.timer);
        // A known keyword maps to a page under the help path with a leading slash, and an unknown
        // keyword gives null.
        assertEquals("/" + ReportEnv.helpPath + "dhtml_zoom.htm", service.getHelpPath("zoom"));
        assertNull(service.getHelpPath("no-such-keyword"));

        // Opens a report, 3 rows at 2 a page, so there is a session for stop to drop.
        ViewerFixture viewer = new ViewerFixture(tmp.getRoot(), 3, 2, null);
        service.stop();
        // The timeout keeps the test from hanging if the timer does not end; isAlive then checks
        // that it did.
        timer.join(5000);
        assertFalse(timer.isAlive());
        assertNull(service.getDHTMLSession(viewer.channel));
        // Restarting after stop brings no new timer, so a stopped service stays stopped.
        service.start();
        assertSame(timer, service.timer);
    }

    /** Scan closes, in the session, the engine and the channel, only the sets whose delayed close (op 142, the server's dhtml.close.delay) is due. */
    @Test
    public void scanClearsTimedOutSetsOnly() throws Exception {
        ViewerFixture due = new ViewerFixture(tmp.newFolder(), 3, 2, null);
        ViewerFixture kept = new ViewerFixture(tmp.newFolder(), 3, 2, null);
        DHTMLService service = due.service;
        String home = ServerEnv.homePath;
        // homePath is static, so it points at a folder whose dhtml.properties sets the close delay
        // to 0 only while due's close is queued; the finally restores it so kept and later tests
        // read the usual delay.
        ServerEnv.homePath = ServerEnv.withSeparator(tmp.newFolder().getPath());
        Files.write(new File(ServerEnv.homePath, "dhtml.properties").toPath(), "dhtml.close.delay=0\n".getBytes());
        try {
            due.dispatch("op=142");
        } finally {
            ServerEnv.homePath = home;
        }
        // This close uses the usual delay, which is not yet due when scan runs.
        kept.dispatch("op=142");
        service.scan();
        // The due set is gone from the session, the engine's store of report sets and
        // communicators, and the channel registry.
        assertNull(service.getDHTMLRptSet(due.channel, due.rptSetId));
        assertNull(service.ds.getReportSetById(due.rptSetId));
        assertNull(service.ds.getCommunicator(due.rptSetId, due.rptName));
        assertNull(jet.webreport.service.ReportChannelImpl.getChannel(due.channel));
        // The kept channel and its set stay registered.
        assertNotNull(jet.webreport.service.ReportChannelImpl.getChannel(kept.channel));
        assertNotNull(service.getDHTMLRptSet(kept.channel, kept.rptSetId));
        assertNotNull(service.ds.getReportSetById(kept.rptSetId));
    }

    /** The readers pages use, on an opened report of 5 rows, 2 a page. */
    @Test(timeout = 10000)
    public void readersAnswerFromTheOpenedReport() throws Exception {
        // 5 rows at 2 a page give 3 pages, since the last page holds one row.
        ViewerFixture viewer = new ViewerFixture(tmp.getRoot(), 5, 2, null);
        DHTMLService service = viewer.service;
        assertEquals("Orders", viewer.rptName);
        assertArrayEquals(new String[] {"Orders"}, service.getAllRptNames(viewer.rptSetId));
        assertArrayEquals(new String[] {"Orders"}, service.getOpenedRptNames(viewer.rptSetId));
        assertTrue(service.isOpened(viewer.rptSetId, "Orders"));
        assertFalse(service.isOpened(viewer.rptSetId, "Other"));
        assertEquals("Orders.cls", service.getRptSetDisplayName(viewer.rptSetId));
        // A newly opened report shows page 1.
        assertEquals(1, service.getCurrentPageNumber(viewer.channel, viewer.rptSetId, viewer.rptName));
        assertEquals(3, service.getTotalPageNumnber(viewer.channel, viewer.rptSetId, viewer.rptName));
        // letter paper less half-inch margins, at 96 dpi
        assertArrayEquals(new int[] {720, 960}, service.getRptPageWH(viewer.channel, viewer.rptSetId, viewer.rptName));
        assertEquals("Page1", service.getCurrentPagePanelInstanceName(viewer.channel, viewer.rptSetId, viewer.rptName, null));
        // Naming a component still gives the current page's panel instance.
        assertEquals("Page1", service.getCurrentPagePanelInstanceName(viewer.channel, viewer.rptSetId, viewer.rptName, "Qty"));
        assertEquals("guest", service.getUserName(viewer.channel));
        assertFalse(service.getCanUndo(viewer.channel, viewer.rptSetId, viewer.rptName));
        assertEquals(6, service.getPageCompCount(viewer.channel, viewer.rptSetId, viewer.rptName, null));

        // Op 23 moves to page 3, the last one.
        viewer.dispatch("op=23");
        assertEquals(3, service.getCurrentPageNumber(viewer.channel, viewer.rptSetId, viewer.rptName));
        // Op 58 on the Body of part 2 makes a step that can be undone, so getCanUndo turns true.
        viewer.dispatch("op=58&partnumber=2&com_inst_name=Body");
        assertTrue(service.getCanUndo(viewer.channel, viewer.rptSetId, viewer.rptName));
    }

    /** Errors of an opened set are kept by its engine error listener, read back in order and cleared; those of no set (sent as "null") are read back too. */
    @Test
    public void errorsOfASetAreKeptUntilCleared() throws Exception {
        ViewerFixture viewer = new ViewerFixture(tmp.getRoot(), 3, 2, null);
        DHTMLService service = viewer.service;
        Exception first = new Exception("first");
        Exception second = new Exception("second");
        service.addDHTMLException(viewer.channel, viewer.rptSetId, first);
        service.addDHTMLException(viewer.channel, viewer.rptSetId, second);
        // Errors come back in the order they were added.
        assertArrayEquals(new Throwable[] {first, second}, service.getDHTMLExceptions(viewer.channel, viewer.rptSetId));
        service.clearDHTMLExceptions(viewer.channel, viewer.rptSetId);
        assertArrayEquals(new Throwable[0], service.getDHTMLExceptions(viewer.channel, viewer.rptSetId));

        // The string "null" as set id keeps errors of no set, and they are read back as well.
        service.addDHTMLException(viewer.channel, "null", first);
        assertArrayEquals(new Throwable[] {first}, service.getDHTMLExceptions(viewer.channel, "null"));
    }
}
