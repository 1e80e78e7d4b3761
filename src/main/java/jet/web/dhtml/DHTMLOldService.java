package jet.web.dhtml;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import jet.JDException;
import jet.ReportEnv;
import jet.formula.ParamDesc;
import jet.rptservice.api.exception.JRInteractionException;
import jet.server.util.nls.PropertyMessageResourcesFactory;
import jet.util.ParameterChangedListener;
import jet.rptservice.api.design.DesignService;
import jet.rptservice.design.ReportRst;
import jet.server.api.UserPreferenceManager;

/**
 * Base of the DHTML viewer service: keeps the DHTML sessions (each holding report sets, each
 * holding report sheets), the design service the actions are sent to, the action dispatcher
 * built on it, the listener, the timer and the runtime report registry.
 */
public class DHTMLOldService {

    /** Idle time after which a report set of a time-checked set is closed by the timer (ms). */
    public static final long RPTSET_IDLE_TIMEOUT = 30L * 60L * 1000L;

    /** Gate that throttles restricted actions (sort, filter, alert). */
    public ActionGate actionGate = new ActionGate();

    /** Errors raised before a report set existed, keyed by formid plus sessionid. */
    public Hashtable ErrorExceptions = new Hashtable();

    /** Registry of the runtime (foreground and background) report runs. */
    public RunTimeReportManager runTimeReportManager = new RunTimeReportManager();

    /** Dispatcher of the viewer and editor actions, sending engine work to ds. */
    public DHTMLActLogic actLogic;

    /** Service options, such as the restricted actions. */
    public DProperty dProperty = new DProperty();

    /** The DHTML sessions keyed by session id. */
    public Hashtable dhtmlSessions = new Hashtable();

    /** Store of the viewer's user preferences. */
    public UserPreferenceManager dhtmlupm = new UserPreferenceManager();

    /** The design service (engine) every report set lives in. */
    public DesignService ds;

    /** Whether the service runs inside the designer's view mode. */
    public boolean isDesignerViewMode;

    /** Listener of the engine's report events. */
    public DHTMLListener listener;

    /** Thread that periodically calls scan(). */
    public DHTMLTimer timer;

    /** Data information helper, created on first use. */
    private DHTMLDataInfo dataInfo;

    /** Creates the design service and the action dispatcher working on it. */
    protected DHTMLOldService() {
        ds = new DesignService();
        actLogic = new DHTMLActLogic(ds);
    }

    /** Returns the DHTML session with the given id, or null. */
    public DHTMLSession getDHTMLSession(String sessionId) {
        if (sessionId == null)
            return null;
        return (DHTMLSession) dhtmlSessions.get(sessionId);
    }

    /** Returns the DHTML session with the given id, creating it for the user when absent. */
    public synchronized DHTMLSession addDHTMLSession(String sessionId, String userName) {
        DHTMLSession session = getDHTMLSession(sessionId);
        if (session == null) {
            session = new DHTMLSession(sessionId, userName);
            session.setDesignerViewMode(isDesignerViewMode);
            // Where the viewer is served (this machine) comes from the settings file dhtml.properties.
            java.util.Properties settings = jet.webreport.util.Tools.getProperties("dhtml.properties");
            String context = settings.getProperty("dhtml.context.path", "");
            session.setServerHost(settings.getProperty("dhtml.server.host"));
            session.setServerPort(settings.getProperty("dhtml.server.port"));
            session.setContextPath(context);
            session.setJspUrl(context + jet.webreport.client.DHTMLContext.getDispatcherURL(""));
            session.setServletUrl(context + "/dhtml");
            dhtmlSessions.put(sessionId, session);
        }
        return session;
    }

    /** Returns the report set rptSetId of session formid, or null. */
    public DHTMLRptSet getDHTMLRptSet(String formid, String rptSetId) {
        DHTMLSession session = getDHTMLSession(formid);
        return session == null ? null : session.getDHTMLRptSet(rptSetId);
    }

    /** Returns sheet windowid of report set sessionid in session formid, or null. */
    public DHTMLRptSheet getDHTMLRptSheet(String formid, String rptSetId, String windowid) {
        DHTMLRptSet set = getDHTMLRptSet(formid, rptSetId);
        return set == null ? null : set.getDHTMLRptSheet(windowid);
    }

    /** Finds a report set by id in any session, or null. */
    protected DHTMLRptSet findRptSet(String rptSetId) {
        if (rptSetId == null)
            return null;
        Enumeration e = dhtmlSessions.elements();
        while (e.hasMoreElements()) {
            DHTMLRptSet set = ((DHTMLSession) e.nextElement()).getDHTMLRptSet(rptSetId);
            if (set != null)
                return set;
        }
        return null;
    }

    /** Returns the id of the current sheet of the given report set, or null. */
    public String getCurReportId(String rptSetId) {
        DHTMLRptSet set = findRptSet(rptSetId);
        return set == null ? null : set.getCurRptSheetId();
    }

    /** Returns the user name of the session, or null. */
    public String getUserName(String sessionId) {
        DHTMLSession session = getDHTMLSession(sessionId);
        return session == null ? null : session.getUserName();
    }

    /** Checks a session: 1 when it exists for the user, 0 when absent, -1 when owned by another user. */
    public int checkSession(String sessionId, String userName) {
        DHTMLSession session = getDHTMLSession(sessionId);
        if (session == null)
            return 0;
        if (userName != null && session.getUserName() != null && !userName.equals(session.getUserName()))
            return -1;
        return 1;
    }

    /** Closes (in the session, the engine and its channel) the report sets of the session whose delayed close is due or that have been idle too long. */
    public void clearTimeoutRptSet(String sessionId) {
        DHTMLSession session = getDHTMLSession(sessionId);
        if (session == null)
            return;
        long now = System.currentTimeMillis();
        Enumeration keys = new Vector(session.getDHTMLRptSets().keySet()).elements();
        while (keys.hasMoreElements()) {
            String id = (String) keys.nextElement();
            DHTMLRptSet set = session.getDHTMLRptSet(id);
            if (set != null && set.isTimeout(now, RPTSET_IDLE_TIMEOUT)) {
                session.removeRptSet(id);
                ds.closeReportSet(id);
                jet.webreport.service.ReportChannelImpl.removeChannel(sessionId, id);
            }
        }
    }

    /** Stops the timer and drops every session. */
    public void destroy() {
        if (timer != null)
            timer.stopTimer();
        dhtmlSessions.clear();
        ErrorExceptions.clear();
    }

    /**
     * Dispatches one request: the live session, report set and sheet are looked up from
     * sessionid, rptsetid and rptname when the caller did not put them in.
     */
    public Hashtable dispatch(Hashtable params) throws JDException {
        String sessionId = (String) params.get("sessionid");
        String rptSetId = (String) params.get("rptsetid");
        String rptName = (String) params.get("rptname");
        DHTMLSession session = getDHTMLSession(sessionId);
        DHTMLRptSet set = session == null ? null : session.getDHTMLRptSet(rptSetId);
        if (set != null && rptName == null)
            rptName = set.getCurRptSheetId();
        DHTMLRptSheet sheet = set == null ? null : set.getDHTMLRptSheet(rptName);
        if (session != null && !params.containsKey("session"))
            params.put("session", session);
        if (set != null && !params.containsKey("rptset"))
            params.put("rptset", set);
        if (sheet != null && !params.containsKey("rptsheet"))
            params.put("rptsheet", sheet);
        if (set != null)
            set.touch();
        if (set != null && "param".equals(params.get("resumeAction"))) {
            // The answer to a parameter prompt: the values of the prompted parameters, checked,
            // become the set's parameters and the run resumes on the prompt's scene.
            Hashtable values = new Hashtable();
            String[] names = set.getParameterNames();
            for (int i = 0; i < names.length; i++)
                if (params.get(names[i]) != null)
                    values.put(names[i], params.get(names[i]));
            String message = ((DHTMLService) this).checkSelectParameters(sessionId, rptSetId, rptName, values);
            if (message != null) {
                Hashtable alert = new Hashtable();
                alert.put("alertMsgId", message);
                alert.put("targeturi", "actionjsp/alert.jsp");
                return alert;
            }
            if (params.get("sceneId") != null)
                set.sceneId = (String) params.get("sceneId");
            else if (set.exception instanceof JRInteractionException)
                set.sceneId = String.valueOf(((JRInteractionException) set.exception).getSceneId());
            set.parameters.putAll(values);
        }
        if ("19".equals(String.valueOf(params.get("op"))) && "true".equals(params.get("isDynamic")))
            return download(sheet, (String) params.get("download_filename"));
        return actLogic.dispatch(params);
    }

    /**
     * Answers the download (op 19) of a result file of the sheet: its bytes ("downloadEntity"),
     * extension ("downloadExportType") and name; a file the sheet does not hold throws.
     */
    private Hashtable download(DHTMLRptSheet sheet, String fileName) throws JDException {
        File file = sheet == null || fileName == null ? null : sheet.getResultFile(fileName);
        if (file == null || !file.isFile())
            throw new JDException("No result file " + fileName);
        Hashtable result = new Hashtable();
        try {
            result.put("downloadEntity", java.nio.file.Files.readAllBytes(file.toPath()));
        } catch (java.io.IOException e) {
            throw new JDException(e);
        }
        result.put("downloadExportType", fileName.substring(fileName.lastIndexOf('.') + 1));
        result.put("download_filename", fileName);
        return result;
    }

    /** Returns the stored byte content of the sheet named by sessionid, rptsetid and rptname. */
    public byte[] copyOctet(Hashtable params) throws JDException {
        DHTMLRptSheet sheet = getDHTMLRptSheet((String) params.get("sessionid"),
                (String) params.get("rptsetid"), (String) params.get("rptname"));
        return sheet == null ? null : sheet.getByteArrayContent();
    }

    /** Returns the viewer configuration (UI model) bound to this service. */
    public DHTMLConfig getDHTMLConfig() {
        return DHTMLConfigImpl.getInstance((DHTMLService) this);
    }

    /** Returns the data information helper of this service. */
    public synchronized DHTMLDataInfo getDHTMLDataInfo() {
        if (dataInfo == null)
            dataInfo = new DHTMLDataInfoImpl(this);
        return dataInfo;
    }

    /** Returns a page writer for the report set of the session. */
    public DHTMLWriter getDHTMLWriter(String sessionId, String rptSetId) {
        return new DHTMLWriter(getDHTMLSession(sessionId), getDHTMLRptSet(sessionId, rptSetId));
    }

    /** Lists the styles as {key, file path} pairs, read from the style folder (*.css files). */
    public String[][] getStyleList() {
        List list = new ArrayList();
        if (ReportEnv.stylePath != null) {
            String[] names = new File(ReportEnv.stylePath).list();
            if (names != null) {
                java.util.Arrays.sort(names);
                for (int i = 0; i < names.length; i++) {
                    if (names[i].toLowerCase().endsWith(".css"))
                        list.add(new String[] { names[i].substring(0, names[i].length() - 4), new File(ReportEnv.stylePath, names[i]).getPath() });
                }
            }
        }
        return (String[][]) list.toArray(new String[list.size()][]);
    }

    /** Splits a runtime id "session_rptset_name..." at '_' into its parts. */
    public String[] parseRuntimeID(String runtimeID) {
        String[] parts = runtimeID == null ? new String[0] : runtimeID.split("_", 3);
        String[] ids = new String[3];
        for (int i = 0; i < ids.length && i < parts.length; i++)
            ids[i] = parts[i];
        return ids;
    }

    /** Tells whether the report set was modified since it was last saved. */
    public boolean isModified(String formid, String rptSetId) {
        DHTMLRptSet set = getDHTMLRptSet(formid, rptSetId);
        return set != null && !set.getSaved();
    }

    /** Tells whether the report set was opened from an RSD file. */
    public boolean isRsdFile(String formid, String rptSetId) {
        DHTMLRptSet set = getDHTMLRptSet(formid, rptSetId);
        return set != null && set.isRsdFile();
    }

    /** Returns the browser locale of the session, or the default locale. */
    public Locale getSessionLocale(DHTMLSession session) {
        Locale locale = session == null ? null : session.getBrowserLocale();
        return locale == null ? Locale.getDefault() : locale;
    }

    /** Returns the browser locale of the session with the given id. */
    public Locale getSessionLocale(String sessionId) {
        return getSessionLocale(getDHTMLSession(sessionId));
    }

    /**
     * Returns the parameters of the list that still need a prompt: those without a value in the
     * report set's shared values (keyed by parameter name).
     */
    public List getParametersToPrompt(List params, Map shared, Locale locale, DHTMLRptSet set) {
        List rest = new ArrayList();
        for (int i = 0; i < params.size(); i++) {
            Object p = params.get(i);
            String name = p instanceof ParamDesc ? ((ParamDesc) p).getName() : String.valueOf(p);
            if (shared == null || shared.get(name) == null)
                rest.add(p);
        }
        return rest;
    }

    /**
     * Builds the go-to-detail result: the client is sent back to the main report set named by
     * GotoRptSetId and GotoRptId.
     */
    public Hashtable backToMainReport(Hashtable params, DHTMLSession session, DHTMLRptSet set) {
        Hashtable result = new Hashtable();
        String mainSetId = (String) params.get("GotoRptSetId");
        String mainRptId = (String) params.get("GotoRptId");
        DHTMLRptSet mainSet = session == null ? null : session.getDHTMLRptSet(mainSetId);
        if (mainSet == null) {
            result.put("targeturi", "actionjsp/blank.jsp");
            return result;
        }
        mainSet.setCurRptSheetId(mainRptId);
        result.put("targeturi", "actionjsp/changelocation.jsp");
        result.put("sessionid", session.getSessionId());
        result.put("rptsetid", mainSetId);
        if (mainRptId != null)
            result.put("rptname", mainRptId);
        return result;
    }

    /**
     * Copies the run parameters of an open onto a report set: catalog, report, language, parameters;
     * a set without a skin or toolbars takes the user's saved ones (op 14), else the server's defaults.
     */
    public void initRptSet(DHTMLRptSet set, Hashtable runParams) {
        if (set == null || runParams == null)
            return;
        set.ds = ds;
        java.util.Properties prefs = dhtmlupm.getUserPreference(getUserName(set.getSessionId()));
        if (set.getSkinName() == null)
            set.setSkinName(prefs.getProperty("dhtml.currentskin"));
        String toolbars = prefs.getProperty("dhtml.toolbar.info", "");
        if (set.getToolbarsInfo() == null && toolbars.length() > 0) {
            set.setToolbarsInfo(new ArrayList(java.util.Arrays.asList(toolbars.split("\\|"))));
            List items = new ArrayList();
            for (String toolbar : prefs.getProperty("dhtml.toolbar.items", "").split(",")) {
                Vector rows = new Vector();
                for (String item : toolbar.split("\\|"))
                    if (item.length() > 0)
                        rows.add(new String[] { item, "false", "false" });
                items.add(rows);
            }
            set.setToolbarItems(items);
        }
        Object catalog = runParams.get("jrs.catalog") != null ? runParams.get("jrs.catalog") : runParams.get("catalog_name");
        if (catalog != null)
            set.setCatalogName(catalog.toString());
        Object report = runParams.get("report_name") != null ? runParams.get("report_name") : runParams.get("jrs.report");
        if (report != null)
            set.rptName = report.toString();
        Object lang = runParams.get("jrs.language");
        if (lang != null)
            set.language = lang.toString();
        Object tagset = runParams.get("DHTML_Taglib_Component_ID");
        if (tagset != null)
            set.setTagsetid(tagset.toString());
        Object params = runParams.get("param_properties");
        if (params instanceof Map)
            set.parameters = new Hashtable((Map) params);
    }

    /**
     * Opens a report for the session named by "sessionid" and its user ("jrs.user", "user" or
     * "username"): the engine opens it, then the session (created when absent), a report set and
     * its sheet are registered. Returns CheckCode (the engine's error code on failure), sessionid,
     * rptsetid and rptname, with parameters and sceneId when the run prompts for values.
     */
    public Map openReport(Hashtable params) throws JDException {
        Hashtable result = new Hashtable();
        String sessionId = (String) params.get("sessionid");
        if (sessionId == null)
            sessionId = ds.getReportId();
        String user = (String) params.get("jrs.user");
        if (user == null)
            user = (String) params.get(params.containsKey("user") ? "user" : "username");
        ReportRst rst = ds.openReport(params);
        RunTimeReportInfo run = runTimeReportManager.getRunTimeReportInfoByReportSetId((String) params.get("rpt_set_id"));
        if (rst == null || rst.getReportId() == null) {
            // A registered run's open raises the engine's error, so the run records it.
            if (run != null && rst != null)
                throw new JDException(rst.getErrorCode(), rst.getException());
            result.put("CheckCode", rst == null ? "-1" : String.valueOf(rst.getErrorCode()));
            return result;
        }
        // A set opened outside a registered run gets its own run info, which its go-to sets join.
        if (run == null)
            runTimeReportManager.registerRunTimeReportInfo(new RunTimeReportInfo(user, 2, rst.getReportId(), (String) params.get("report_name"),
                    (String) params.get("catalog_name"), System.currentTimeMillis(), null));
        DHTMLSession session = addDHTMLSession(sessionId, user);
        DHTMLRptSet set = session.addDHTMLRptSet(rst.getReportId());
        set.ds = ds;
        // A set opened for a user prompts for the parameter values its run still lacks.
        set.promptForParameters = true;
        initRptSet(set, params);
        String sheetName = rst.getRptSheetName();
        if (sheetName != null)
            set.addDHTMLRptSheet(sheetName);
        // A run still lacking parameter values answers its prompt (parameters, sceneId) with the open.
        if (rst.getErrorCode() != 0)
            try {
                actLogic.handleReportRst(set, 0, rst, result);
            } catch (Exception e) {
                throw new JDException(e);
            }
        result.put("CheckCode", "0");
        result.put("sessionid", sessionId);
        result.put("rptsetid", rst.getReportId());
        if (sheetName != null)
            result.put("rptname", sheetName);
        return result;
    }

    /**
     * Starts a registered run opening the report on its own thread and returns it at once (a new
     * set id is taken when "rpt_set_id" is absent; the session "sessionid" is created for the user
     * first). The parameters are also the engine's, so a background run is registered with the
     * server's on-demand reports before it starts.
     */
    public RunTimeReportInfo runReport(Hashtable params, boolean background) throws Exception {
        if (params.get("rpt_set_id") == null)
            params.put("rpt_set_id", ds.getReportId());
        if (params.get("sessionid") == null)
            params.put("sessionid", ds.getReportId());
        addDHTMLSession((String) params.get("sessionid"), (String) params.get("username"));
        RunTimeReportInfo run = new RunTimeReportInfo(params);
        run.setDsRunParameter(params);
        runTimeReportManager.registerRunTimeReportInfo(run);
        if (background)
            run.switchReportBackgroundRunStatus(null, true);
        run.start();
        return run;
    }

    /** Opens a report for the web report action API; the result is the one of openReport. */
    public Map OpenAndGetReportInfo(Hashtable params) throws JDException {
        return openReport(params);
    }

    /** Returns the total page number of the sheet, read from its communicator. */
    public int getTotalPageNumnber(String formid, String rptSetId, String windowid) {
        DHTMLRptSheet sheet = getDHTMLRptSheet(formid, rptSetId, windowid);
        return sheet == null ? 0 : sheet.getTotalPageNum(ds.getCommunicator(rptSetId, windowid));
    }

    /**
     * Checks submitted parameter values against the parameters of the last prompt: returns a
     * message naming the first parameter without a value, or null when all have one.
     */
    public String checkParameterValues(List paramDescs, Hashtable values, Locale locale, PropertyMessageResourcesFactory factory) {
        for (int i = 0; paramDescs != null && i < paramDescs.size(); i++) {
            String name = ((ParamDesc) paramDescs.get(i)).getName();
            Object value = values == null ? null : values.get(name);
            if (value == null || value.toString().length() == 0)
                return "Parameter " + name + " has no value.";
        }
        return null;
    }

    /**
     * Returns the parameters whose values change when the named parameter takes the value, keyed
     * by name; they come from the pending parameter prompt of the set (null when none changes).
     */
    public Hashtable getChangedParameters(String name, Object value, DHTMLRptSet set) {
        if (set == null || !(set.exception instanceof JRInteractionException))
            return null;
        JRInteractionException e = (JRInteractionException) set.exception;
        ParameterChangedListener listener = e.getType() == 1 ? e.getParameterChangedListener() : null;
        Vector changed = listener == null ? null : listener.paramValueChanged(name, value == null ? null : value.toString());
        if (changed == null || changed.size() == 0)
            return null;
        Hashtable result = new Hashtable();
        for (int i = 0; i < changed.size(); i++) {
            ParamDesc pd = (ParamDesc) changed.get(i);
            result.put(pd.getName(), pd);
        }
        return result;
    }
}
