import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.servlet.http.HttpServletRequest;

import jet.api.DesignerFactory;
import jet.rptservice.api.exception.JRInteractionException;
import jet.web.dhtml.DHTMLConfigImpl;
import jet.web.dhtml.DHTMLRptSet;
import jet.web.dhtml.DHTMLRptSheet;
import jet.web.dhtml.DHTMLService;
import jet.web.dhtml.test.AutoActionTester;
import jet.server.api.http.HttpDHTMLServlet;
import jet.webreport.ActionParameter;
import jet.webreport.ActionResult;
import jet.webreport.Resource;
import jet.webreport.UserInfo;
import jet.webreport.service.ActionEnv;
import jet.webreport.service.ReportChannelImpl;
import jet.webreport.service.action.ActionFactory;

/**
 * The report server's part of the DHTML viewer, and no more: starts the viewer service, opens the
 * example report (examples/viewer/Sales.cls, put beside a new catalog in a resource tree) through
 * OpenReportAction, dispatches each argument as the query of a /dhtml request, prints the current
 * page through ExportSheetAction and stops the service.
 * Arguments: queries such as "op=22" (next page), "op=23" (last page) or "op=50&amp;val=150" (zoom; a name given
 * more than once is a String[], as a servlet gives it), or
 * "background" (run the report set again in the background and switch it back; "restart" stops that run and restarts it first); "report=/Detail.cls" opens
 * that report instead and "jrs.param$NAME=VALUE" gives its parameter a value; "user=NAME" opens it for that
 * user (default guest); "record=FILE" records the run's requests into the file, "replay=FILE" replays a
 * recording on the report opened again and prints the differences. The resource tree is the folder of
 * the system property "jet.server.resources" when given, else a new temporary one.
 */
public class ViewerExample {

    /** Runs the example. */
    public static void main(String[] args) throws Exception {
        String given = System.getProperty("jet.server.resources");
        File tree = given != null ? new File(given) : Files.createTempDirectory("viewer-resources").toFile();
        tree.mkdirs();
        // listFiles answers null when examples/viewer is missing, so the example must run from the
        // project root. REPLACE_EXISTING lets a given tree already hold the reports.
        for (File report : new File("examples/viewer").listFiles((dir, name) -> name.endsWith(".cls")))
            Files.copy(report.toPath(), new File(tree, report.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        Properties properties = new Properties();
        String report = "/Sales.cls", user = "guest", record = null, replay = null;
        for (String arg : args)
            if (arg.startsWith("jrs.param$"))
                properties.setProperty(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            else if (arg.startsWith("report="))
                report = arg.substring(7);
            else if (arg.startsWith("user="))
                user = arg.substring(5);
            else if (arg.startsWith("record="))
                record = arg.substring(7);
            else if (arg.startsWith("replay="))
                replay = arg.substring(7);
        // The catalog file must exist before the open, whose Resource names "/Sales.cat".
        new DesignerFactory().createCatalog(tree.getPath(), "Sales.cat").getCatalogAPI().save();
        // This must be set before DHTMLService.getInstance() so that the service uses this tree.
        System.setProperty("jet.server.resources", tree.getPath());

        DHTMLService service = DHTMLService.getInstance();
        System.out.println("started: timer " + service.timer.isAlive() + ", help " + service.getHelpPath("dhtml"));
        ActionEnv env = new ActionEnv();
        env.setObject("DHTMLService", service);
        ActionParameter open = new ActionParameter("OpenReportAction");
        open.setParameter("UserInfo", new UserInfo(user, 1, "en", "US"));
        open.setParameter("Resource", new Resource(report, -1, "/Sales.cat", -1));
        open.setParameter("Properties", properties);
        ActionResult opened = ActionFactory.createAction(open, env).doAction(open);
        String channel = opened.getChannelID();
        System.out.println("open: error " + opened.getErrorCode() + ", channel " + channel);
        // An open without a channel ends here, and the service is stopped on this exit path too.
        if (channel == null) {
            service.stop();
            return;
        }
        String rptSetId = ReportChannelImpl.getChannel(channel).getReportSetID();
        // The server's parameter page: a run still lacking values prompted for them with the open.
        Exception prompt = service.getDHTMLRptSet(channel, rptSetId).exception;
        if (prompt instanceof JRInteractionException)
            System.out.println("prompt: parameters " + java.util.Arrays.toString(service.getParameterNames(channel, rptSetId))
                    + ", sceneId " + ((JRInteractionException) prompt).getSceneId());
        DHTMLConfigImpl config = (DHTMLConfigImpl) service.getDHTMLConfig();
        List skins = config.getDHTMLSkins(channel, rptSetId);
        System.out.println("settings: skin " + config.getCurrentSkinName(channel, rptSetId) + " of "
                + (skins == null ? "no skin list" : skins.stream().map(skin -> ((String[]) skin)[0]).collect(Collectors.toList()))
                + ", toolbars " + service.getDHTMLRptSet(channel, rptSetId).getToolbarsInfo() + ", zoom " + config.getZoomValue(channel, rptSetId));

        if (record != null)
            AutoActionTester.getInstance().startRecord(new File(record));
        for (String query : args) {
            // Options parsed above are skipped; the regex must match the whole argument.
            if (query.startsWith("jrs.param$") || query.matches("(report|user|record|replay)=.*"))
                continue;
            if (query.equals("background") || query.equals("restart")) {
                runInBackground(service, channel, rptSetId, tree, report, query.equals("restart"));
                continue;
            }
            Map<String, String[]> request = new HashMap<>();
            // Pairs without a name or without '=' are dropped. Repeated names collect in order, so
            // "op=50&val=150&val=200" gives val = {"150", "200"}.
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    request.merge(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), new String[] {URLDecoder.decode(pair.substring(eq + 1), "UTF-8")},
                            (a, b) -> Stream.concat(Stream.of(a), Stream.of(b)).toArray(String[]::new));
            }
            DHTMLRptSet set = service.getDHTMLRptSet(channel, rptSetId);
            DHTMLRptSheet sheet = set.getDHTMLRptSheet(set.getCurRptSheetId());
            // putIfAbsent lets a query override the session, the report set or the report name.
            request.putIfAbsent("sessionid", new String[] {channel});
            request.putIfAbsent("rptsetid", new String[] {rptSetId});
            request.putIfAbsent("rptname", new String[] {set.getCurRptSheetId()});
            Hashtable result = HttpDHTMLServlet.dispatch(request);
            System.out.println(query + " -> " + result + " (page " + sheet.getCurPageNum() + " of "
                    + service.getTotalPageNumnber(set.getSessionId(), set.getRptSetId(), sheet.getRptId()) + ", zoom " + sheet.getZoom() + ")");
        }

        // Recording stops before the replay, so the replay is not recorded.
        AutoActionTester.getInstance().stopRecord();
        if (replay != null)
            replay(new File(replay), report, user);

        // ExportSheetAction finds the report through the channel set in the environment.
        env.setObject("ChannelID", channel);
        ActionParameter export = new ActionParameter("ExportSheetAction");
        ActionResult exported = ActionFactory.createAction(export, env).doAction(export);
        byte[] data = (byte[]) exported.getResultByKey("data");
        System.out.println("export: error " + exported.getErrorCode());
        // Without data, only the error message is printed. The exported bytes are read as UTF-8.
        System.out.println(data == null ? exported.getErrorMessage() : new String(data, "UTF-8"));
        service.stop();
        // This waits at most one second for the timer to end; the next line shows whether it did.
        service.timer.join(1000);
        System.out.println("stopped: timer " + service.timer.isAlive());
    }

    /** Replays a recording on the report opened again for the user, printing each differing output and their count. */
    private static void replay(File file, String report, String user) throws Exception {
        Logger log = Logger.getLogger("jet.web.dhtml.test");
        ConsoleHandler handler = new ConsoleHandler();
        handler.setLevel(Level.FINE);
        log.addHandler(handler);
        log.setLevel(Level.FINE);
        // FINE records go only to this console handler and are not passed on to the root logger's
        // handlers as well.
        log.setUseParentHandlers(false);
        Map<String, Object> attributes = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put("jrs.report", report);
        // The proxy answers only the five request methods shown and returns null for every other
        // method. A method with a primitive return type therefore throws NullPointerException.
        AutoActionTester.getInstance().setOpenReportRequest((HttpServletRequest) Proxy.newProxyInstance(ViewerExample.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, (proxy, method, a) -> method.getName().equals("getParameterNames") ? Collections.enumeration(params.keySet())
                : method.getName().equals("getParameter") ? params.get(a[0]) : method.getName().equals("getRemoteUser") ? user : method.getName().equals("getAttribute") ? attributes.get(a[0])
                : method.getName().equals("setAttribute") ? attributes.put((String) a[0], a[1]) : null));
        System.out.println("replay: " + AutoActionTester.getInstance().replay(file) + " differing");
    }

    /** Runs the channel's report set (the opened report) again in the background, prints its status until it ends and switches it back. */
    private static void runInBackground(DHTMLService service, String channel, String rptSetId, File tree, String report, boolean restart) throws Exception {
        // A Hashtable rejects null values, so every entry must be non-null.
        Hashtable run = new Hashtable();
        run.put("sessionid", channel);
        run.put("rpt_set_id", rptSetId);
        run.put("report_name", report);
        // File joins a leading-slash child under the parent, so "/Sales.cls" gives
        // <tree>/Sales.cls.
        run.put("rpt_set_name", new File(tree, report).getPath());
        run.put("catalog_path", new File(tree, "Sales.cat").getPath());
        run.put("catVersion", "-1");
        run.put("rptVersion", "-1");
        String id = service.runReport(run, true).getOpenTaskId();
        if (restart) {
            System.out.println("stop: " + service.stopProcessingBackgroundReport(id, channel));
            service.reStartRunBackgroundReport(id);
        }
        String status;
        // This polls every 10 ms with no time limit; only the status "completed" ends the loop.
        while (!"completed".equals(status = (String) service.getBackgroundReportInfo(id).get("status"))) {
            System.out.println("background: " + status);
            Thread.sleep(10);
        }
        System.out.println("background: " + status);
        service.getDHTMLSession(channel).setJspUrl("/viewer/");
        System.out.println("reopen: " + service.openBackgroundReportURI(channel, id));
    }
}
