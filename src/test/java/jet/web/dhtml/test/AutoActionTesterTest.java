package jet.web.dhtml.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.EOFException;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.api.DesignerFactory;
import jet.server.api.http.HttpDHTMLServlet;
import jet.web.dhtml.WebActLogic;
import jet.web.dhtml.util.ActionParam;
import jet.web.dhtml.util.FileDeserializeUtil;

/** A viewer run is recorded to a file and replayed against the client service's dispatch. */
public class AutoActionTesterTest {

    /** Folder of the recording. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final AutoActionTester tester = AutoActionTester.getInstance();

    /** Writes a report of 4 rows, 2 a page, and its catalog into the resource tree. */
    @Before
    public void writeReport() throws Exception {
        // Four rows at two a page give two pages, so the next-page op 22 has a page to move to.
        String report = "label Title Sales\nfield Region REGION\ncolumns REGION\nrowsPerPage 2\n"
            + "row East\nrow North\nrow South\nrow West\n";
        Files.write(new File(folder.getRoot(), "Sales.cls").toPath(), report.getBytes(StandardCharsets.UTF_8));
        new DesignerFactory().createCatalog(folder.getRoot().getPath(), "Sales.cat").getCatalogAPI().save();
        // The temporary folder differs for each test, so the resources property is set again each
        // time.
        System.setProperty("jet.server.resources", folder.getRoot().getPath());
    }

    /** Stops any recording the test left open. */
    @After
    public void stopRecording() {
        tester.stopRecord();
    }

    /** Builds the open-report request a browser would send. */
    private static HttpServletRequest openRequest(String report) {
        // The proxy answers only the methods listed below and returns null for all others. A
        // method with a primitive return type would then throw NullPointerException.
        final Map params = new HashMap();
        params.put("jrs.report", report);
        params.put("jrs.user", "guest");
        final Map attributes = new HashMap();
        return (HttpServletRequest) Proxy.newProxyInstance(AutoActionTesterTest.class.getClassLoader(),
            new Class[] {HttpServletRequest.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getParameterNames": return Collections.enumeration(params.keySet());
                    case "getParameter": return params.get(args[0]);
                    case "getAttribute": return attributes.get(args[0]);
                    case "setAttribute": attributes.put(args[0], args[1]); return null;
                    default: return null;
                }
            });
    }

    /** Sends one request through the report server's /dhtml entry, which records it while recording is on; returns its output. */
    private static Hashtable dispatch(Map opened, String query) throws Exception {
        // Values are wrapped in String[] as in a servlet parameter map. The query pairs come after
        // the opened ids and replace any of the same name.
        Map params = new HashMap();
        for (Object key : opened.keySet())
            params.put(key, new String[] {(String) opened.get(key)});
        for (String pair : query.split("&"))
            params.put(pair.split("=", 2)[0], new String[] {pair.split("=", 2)[1]});
        return HttpDHTMLServlet.dispatch(params);
    }

    /** Opens a report as the viewer's open page does; returns the ids of the opened report. */
    private static Map open() throws Exception {
        HttpServletRequest request = openRequest("/Sales.cls");
        WebActLogic.prepareOpenRPT(request);
        Map opened = WebActLogic.runReport(request);
        // A CheckCode of "0" is taken as a successful open.
        assertEquals("0", opened.get("CheckCode"));
        return opened;
    }

    /** A recorded viewer run replays on a freshly opened report with the same outputs. */
    @Test
    public void recordedRunReplaysWithTheSameOutputs() throws Exception {
        File file = folder.newFile("actions.ser");
        Map opened = open();
        // Recording starts after the open, so the open is not in the file; replay opens the report
        // again through setOpenReportRequest.
        tester.startRecord(file);
        dispatch(opened, "op=10&CurrentToolBarId=commontoolbar&checked=true");
        dispatch(opened, "op=11");
        Hashtable nextPage = dispatch(opened, "op=22");
        dispatch(opened, "op=20");
        tester.stopRecord();
        assertEquals("actionjsp/refresh.jsp", nextPage.get("targeturi"));

        tester.setOpenReportRequest(openRequest("/Sales.cls"));
        // 0 means no replayed output differed from the recorded one.
        assertEquals(0, tester.replay(file));
    }

    /** Ops 19, 29 and 108 and every entry that is not a string pair are left out of the recording. */
    @Test
    public void recordingKeepsOnlyStringPairsOfRecordedOps() throws Exception {
        File file = folder.newFile("rules.ser");
        tester.startRecord(file);
        for (String op : new String[] {"19", "29", "108", "11"}) {
            ActionParam ap = new ActionParam();
            ap.setActionOP(Integer.parseInt(op));
            ap.put("op", op);
            // A value that is not a string and a key that is not a string are both dropped, and so
            // is the Integer output "count". Only the op pair and targeturi are kept.
            ap.put("session", new Object());
            ap.put(Integer.valueOf(1), "one");
            Hashtable out = new Hashtable();
            out.put("targeturi", "actionjsp/shortcutmenu.jsp");
            out.put("count", Integer.valueOf(3));
            tester.recordAction(ap, out);
        }
        tester.stopRecord();

        FileDeserializeUtil reader = new FileDeserializeUtil(file);
        try {
            Hashtable input = (Hashtable) reader.deserialize();
            assertEquals(Collections.singletonMap("op", "11"), input);
            assertEquals(Collections.singletonMap("targeturi", "actionjsp/shortcutmenu.jsp"), reader.deserialize());
            // One input and output pair ends the file, so the next read meets end of file.
            try {
                reader.deserialize();
                fail("only op 11 may be recorded");
            } catch (EOFException expected) {
                // the recording ends after op 11
            }
        } finally {
            reader.close();
        }
    }

    /** A replayed output that differs from the recorded one is counted; nothing is recorded while inactive; a report that cannot open stops the replay. */
    @Test
    public void replayCountsEachDifferingOutput() throws Exception {
        File file = folder.newFile("differs.ser");
        Map opened = open();
        tester.startRecord(file);
        dispatch(opened, "op=11");
        ActionParam ap = new ActionParam();
        ap.putAll(Collections.singletonMap("op", "11"));
        Hashtable stale = new Hashtable(Collections.singletonMap("targeturi", "actionjsp/alert.jsp"));
        // After the real op 11 output, a second op 11 is recorded with an output the replay will
        // not produce. Replay then counts exactly one difference.
        tester.recordAction(ap, stale);
        tester.stopRecord();
        assertFalse(tester.isActived);
        // Recording has stopped, so this dispatch must not reach the file.
        dispatch(opened, "op=20");

        tester.setOpenReportRequest(openRequest("/Sales.cls"));
        assertEquals(1, tester.replay(file));
        tester.setOpenReportRequest(openRequest("/Missing.cls"));
        // -1 means the replay stopped because the report could not open.
        assertEquals(-1, tester.replay(file));
    }
}
