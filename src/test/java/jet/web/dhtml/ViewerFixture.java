package jet.web.dhtml;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Properties;

import jet.api.DesignerFactory;
import jet.webreport.ActionParameter;
import jet.webreport.ActionResult;
import jet.webreport.Resource;
import jet.webreport.UserInfo;
import jet.webreport.service.ActionEnv;
import jet.webreport.service.ReportChannelImpl;
import jet.webreport.service.action.ActionFactory;

/**
 * Test support: a resource tree in a folder holding the report "Orders.cls" (rows "R1,1" to "Rn,n",
 * rowsPerPage a page) beside its catalog "Orders.cat", opened through OpenReportAction as the
 * server would, and /dhtml requests built as its servlet would.
 */
public class ViewerFixture {

    /** The viewer service. */
    public final DHTMLService service = DHTMLService.getInstance();

    /** The channel (session) id, the report set id and the sheet name of the opened report. */
    public final String channel, rptSetId, rptName;

    /** Writes the report and its catalog into folder, makes it the resource tree and opens the report. */
    public ViewerFixture(File folder, int rows, int rowsPerPage, Properties properties) throws Exception {
        // No extra report lines.
        this(folder, rows, rowsPerPage, properties, "");
    }

    /** As above, with the given lines (each ending in a newline) added to the report before its fields; the user has no saved preferences yet. */
    public ViewerFixture(File folder, int rows, int rowsPerPage, Properties properties, String lines) throws Exception {
        // Empty preferences for "guest", so settings saved by an earlier fixture do not carry
        // over.
        service.dhtmlupm.saveUserPreference("guest", new Properties());
        // The Title label comes first, then the caller's lines, then the fields, so the given
        // lines precede the fields.
        StringBuilder text = new StringBuilder("label Title Orders\n").append(lines)
                .append("field Name NAME\nfield Qty QTY\ncolumns NAME,QTY\n");
        text.append("rowsPerPage ").append(rowsPerPage).append('\n');
        // Row i is named Ri with QTY i: rows=3 gives "R1,1", "R2,2", "R3,3".
        for (int i = 1; i <= rows; i++)
            text.append("row R").append(i).append(',').append(i).append('\n');
        Files.write(new File(folder, "Orders.cls").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        new DesignerFactory().createCatalog(folder.getPath(), "Orders.cat").getCatalogAPI().save();
        // A JVM-wide property: each new fixture repoints the server at its own folder.
        System.setProperty("jet.server.resources", folder.getPath());
        // Report and catalog paths are relative to the resource tree.
        ActionResult result = open("/Orders.cls", "/Orders.cat", properties);
        channel = result.getChannelID();
        rptSetId = ReportChannelImpl.getChannel(channel).getReportSetID();
        rptName = service.getDHTMLRptSet(channel, rptSetId).getCurRptSheetId();
    }

    /** Opens a report of the current resource tree through OpenReportAction. */
    public static ActionResult open(String report, String catalog, Properties properties) throws Exception {
        ActionParameter parameter = new ActionParameter("OpenReportAction");
        // Opened as "guest", the user whose preferences were reset above.
        parameter.setParameter("UserInfo", new UserInfo("guest", 1, "en", "US"));
        parameter.setParameter("Resource", new Resource(report, -1, catalog, -1));
        if (properties != null)
            parameter.setParameter("Properties", properties);
        // There is no channel yet; opening the report creates it.
        return ActionFactory.createAction(parameter, env(null)).doAction(parameter);
    }

    /** Returns the action environment of the service, on the given channel (or none). */
    public static ActionEnv env(String channel) {
        ActionEnv env = new ActionEnv();
        env.setObject("DHTMLService", DHTMLService.getInstance());
        if (channel != null)
            env.setObject("ChannelID", channel);
        return env;
    }

    /** Returns the sheet of the opened report. */
    public DHTMLRptSheet sheet() {
        return service.getDHTMLRptSheet(channel, rptSetId, rptName);
    }

    /** Builds the request of a /dhtml query on the opened report (the ids, the parameters, the live objects). */
    public Hashtable request(String query) {
        Hashtable request = new Hashtable();
        request.put("sessionid", channel);
        request.put("rptsetid", rptSetId);
        request.put("rptname", rptName);
        for (String pair : query.split("&"))
            request.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        // The live objects are put after the query pairs, so a query cannot replace them; the ids,
        // put first, can be overridden.
        request.put("session", service.getDHTMLSession(channel));
        request.put("rptset", service.getDHTMLRptSet(channel, rptSetId));
        request.put("rptsheet", sheet());
        return request;
    }

    /** Returns the HTML of the current page, exported as the server does (ExportSheetAction). */
    public String page() throws Exception {
        ActionParameter export = new ActionParameter("ExportSheetAction");
        // The exported bytes are read as UTF-8.
        return new String((byte[]) ActionFactory.createAction(export, env(channel)).doAction(export).getResultByKey("data"), "UTF-8");
    }

    /** Returns the values the current page shows in the cells of the field (ids NAME, NAME.2...), comma separated. */
    public String cells(String name) throws Exception {
        // Matches dsid "Name" or "Name.N" exactly, skips leading img tags and captures the text up
        // to the next tag: dsid="Name.2" ...>R2 gives "R2".
        java.util.regex.Matcher cell = java.util.regex.Pattern.compile("dsid=\"" + name + "(\\.\\d+)?\"[^>]*>(<img[^>]*>)*([^<]*)").matcher(page());
        StringBuilder values = new StringBuilder();
        while (cell.find())
            values.append(values.length() > 0 ? "," : "").append(cell.group(3));
        return values.toString();
    }

    /** Dispatches a /dhtml query on the opened report and returns the result. */
    public Hashtable dispatch(String query) throws Exception {
        // Each call builds a fresh request, so it always holds the current sheet.
        return service.actLogic.dispatch(request(query));
    }
}
