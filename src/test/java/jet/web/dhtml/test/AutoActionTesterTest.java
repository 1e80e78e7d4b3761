package jet.web.dhtml.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.EOFException;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.web.dhtml.DHTMLClientService;
import jet.web.dhtml.DHTMLServiceFactory;
import jet.web.dhtml.WebActLogic;
import jet.web.dhtml.util.ActionParam;
import jet.web.dhtml.util.FileDeserializeUtil;

/** T1: a viewer run is recorded to a file and replayed against the client service's dispatch. */
public class AutoActionTesterTest {

    /** Folder of the recording. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final AutoActionTester tester = AutoActionTester.getInstance();

    /** Stops any recording the test left open. */
    @After
    public void stopRecording() {
        tester.stopRecord();
    }

    /** Builds the open-report request a browser would send. */
    private static HttpServletRequest openRequest(String report) {
        final Map params = new HashMap();
        params.put("jrs.report", report);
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

    /** Sends one request as the servlet does and records it; returns the recorded output. */
    private Hashtable dispatchAndRecord(Map opened, int op, String extraKey, String extraValue) throws Exception {
        ActionParam ap = new ActionParam();
        ap.setActionOP(op);
        ap.put("op", String.valueOf(op));
        ap.put("sessionid", opened.get("sessionid"));
        ap.put("rptsetid", opened.get("rptsetid"));
        ap.put("rptname", opened.get("rptname"));
        if (extraKey != null) {
            ap.put(extraKey, extraValue);
        }
        DHTMLClientService service = DHTMLServiceFactory.getDHTMLClientService();
        Hashtable out = service.dispatch(ap);
        tester.recordAction(ap, out);
        return out;
    }

    /** A recorded run replays on a freshly opened report with the same outputs. */
    @Test
    public void recordedRunReplaysWithTheSameOutputs() throws Exception {
        File file = folder.newFile("actions.ser");
        HttpServletRequest request = openRequest("sales.cls");
        WebActLogic.prepareOpenRPT(request);
        Map opened = WebActLogic.runReport(request);
        tester.startRecord(file);
        Hashtable out = dispatchAndRecord(opened, 16, null, null);
        System.out.println(out);
        dispatchAndRecord(opened, 20, null, null);
        tester.stopRecord();

        tester.setOpenReportRequest(openRequest("sales.cls"));
        assertEquals(0, tester.replay(file));
    }
}
