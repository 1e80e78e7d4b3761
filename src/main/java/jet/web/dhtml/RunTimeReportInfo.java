/*
 * Tracks one DHTML report run: its request and engine parameters, a status code (0 stopped, 1 in
 * progress, 2 completed), start and finish times, the open result and any error. Each constructor
 * registers the first report set id through addRptSetId, which also opens a task in the server's
 * task auditor. The per-sheet page counts fed in by notifyRefreshPageNumber are summed when
 * removeRptSetId closes that task as finished or failed. start hands this object to a RunReport
 * thread; run opens the report through DHTMLService and records the outcome. In background mode
 * run and switchReportBackgroundRunStatus also keep an on-demand entry keyed by getOpenTaskId up
 * to date.
 */
package jet.web.dhtml;

import com.jinfonet.util.JDLog;
import com.jinfonet.web.modules.component.service.util.error.Description;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import jet.JDException;
import jet.rptservice.design.ReportInformation;
import jet.server.api.RptServerException;
import jet.server.api.profiling.TaskAuditor;
import jet.server.jrserver.JROndemandReportManager;
import jet.server.jrserver.JRReportSheetInfo;
import jet.server.util.nls.PropertyMessageResourcesFactory;
import jet.web.dhtml.listener.OpenReportStatusListener;
import jet.web.dhtml.pro.DebugTrace;
import jet.web.dhtml.task.RunReport;

public class RunTimeReportInfo {
    public static final String K_USER_NAME = "userName";
    public static final String K_RPTSETID = "rptSetId";
    public static final String K_REPORT_NAME = "reportName";
    public static final String K_FORMAT = "format";
    public static final String K_START_TIME = "startTime";
    public static final String K_FINISH_TIME = "finishTime";
    public static final String K_STATUS = "status";
    public static final String K_PARAMETERS = "parameters";
    public static final String K_IS_BACKGROUND = "isBackgroud";
    public static final String K_IS_STOPED = "isStoped";
    public static final String K_CURRENT_SESSION_ID = "currSessionId";
    public static final String K_OPEN_URI = "openUri";
    public static final String K_CATALOG = "catalog";
    public static final String K_CATALOG_VERSION = "catVersion";
    public static final String K_REPORT_VERSION = "rptVersion";
    public static final String K_OPEN_TASK_ID = "opentaskid";
    /**
     * Request parameters the run was built from; read for session id, report name, catalog and
     * parameters, and written to (rpt_set_id, schedule_listener, sort_memory_size) before an open.
     */
    Hashtable runParameters;
    /**
     * Engine-side parameters given by setDsRunParameter; they take precedence over runParameters
     * for the catalog, and the on-demand registration and update do nothing while this is null.
     */
    Hashtable dsRunParameters;
    /**
     * Map returned by openReport; getOpenUri and getRptSheetName read its CheckCode and rptname
     * entries.
     */
    Map openReportResult;
    /**
     * Exception thrown by the last open; while it is non-null, removeRptSetId closes audit tasks
     * as failed rather than finished.
     */
    Exception error;

    /**
     * Flattens this run into the map for the task list; booleans become "true" or "false" strings
     * by concatenation, and the report name goes under report_name rather than K_REPORT_NAME.
     */
    public DHTMLRunTimeReportInfo getDHTMLRunTimeReportInfo() {
        DHTMLRunTimeReportInfo dHTMLRunTimeReportInfo = new DHTMLRunTimeReportInfo();
        dHTMLRunTimeReportInfo.put("report_name", getReportName());
        dHTMLRunTimeReportInfo.put("isBackgroud", "" + this.isBackground());
        dHTMLRunTimeReportInfo.put("rptSetId", this.getRptSetId());
        dHTMLRunTimeReportInfo.put("startTime", this.getStartTime());
        dHTMLRunTimeReportInfo.put("finishTime", this.getFinishTime());
        dHTMLRunTimeReportInfo.put("status", this.getStatus());
        dHTMLRunTimeReportInfo.put("parameters", this.getParameters());
        dHTMLRunTimeReportInfo.put("isStoped", "" + this.isStoped());
        dHTMLRunTimeReportInfo.put("opentaskid", this.getOpenTaskId());
        return dHTMLRunTimeReportInfo;
    }

    public boolean isStoped() {
        return this.stopped;
    }

    /**
     * Only the seven-argument constructor sets this, from its rptSetIdType; the other constructor
     * leaves TYPE_OPEN.
     */
    int type = 0;
    public static final int TYPE_OPEN = 0;
    public static final int TYPE_LINK = 1;
    public static final int TYPE_GOTO = 2;
    public static final int TYPE_DETAIL = 3;
    private boolean background;
    /**
     * Meaning follows getStatus: 0 stopped, 1 in progress, 2 completed; run moves it to 1 and then
     * to 2.
     */
    private int status;
    String userName;
    Date startTime;
    Date finishTime;
    DHTMLService dhtmlService;
    OpenReportStatusListener reportStatusListener;
    /**
     * Set by setBeStopped; in background mode run then skips the finish notice and drops the error
     * of a failed open.
     */
    private boolean stopped;
    boolean newReportFinishFlag;
    /**
     * Every set id opened for this run, used by notifyDelete to close each one's audit task.
     */
    Set rptSetIds;
    String rptSetId;
    /**
     * Set id to audit task id; ids added with type 2 get no entry, so the notify and remove
     * methods skip them.
     */
    Map taskIds;
    /**
     * Set id to a map of sheet name to the highest page count seen for that sheet.
     */
    Map changedPageNumbers;
    RunReport runReportThread;
    private DHTMLErrorListener errorListener;

    public int getType() {
        return this.type;
    }

    /**
     * Records id and, unless rptsetIdType is 2, opens an audit task for it: a fresh task id is
     * generated, stored in taskIds, submitted under this run's user and marked started at
     * startTime. A null paramMap becomes an empty Properties, so the auditor always gets a map; a
     * null report name or catalog is just not set on the task.
     */
    public void addRptSetId(int rptsetIdType, String id, String reportname, String catalog, long startTime, Map paramMap) {
        // A null id is rejected before any state changes.
        if (id == null) {
            throw new NullPointerException();
        }
        DebugTrace.trace("addRptSetId:" + id);
        this.rptSetIds.add(id);
        if (rptsetIdType == 2) {
            return;
        }
        JRHttpRptServerAdapter server = DHTMLHttpUtil.getHttpRptServer(null);
        TaskAuditor taskAuditor = server.getTaskAuditor();
        String taskId = taskAuditor.generateTaskID();
        this.taskIds.put(id, taskId);
        if (paramMap == null) {
            paramMap = new Properties();
        }
        taskAuditor.taskSubmitted(taskId, 5, startTime, this.userName, paramMap);
        taskAuditor.taskStarted(taskId, startTime);
        if (reportname != null) {
            taskAuditor.setTaskReport(taskId, reportname);
        }
        if (catalog != null) {
            taskAuditor.setTaskCatalog(taskId, catalog);
        }
    }

    /**
     * Drops id from rptSetIds and, if it has an audit task, closes that task now: failed with the
     * message of the stored error, or finished with the page total summed over all of its sheets.
     */
    public void removeRptSetId(String id) {
        this.rptSetIds.remove(id);
        String taskid = (String)this.taskIds.get(id);
        if (taskid == null) {
            return;
        }
        JRHttpRptServerAdapter server = DHTMLHttpUtil.getHttpRptServer(null);
        TaskAuditor taskAuditor = server.getTaskAuditor();
        if (this.error != null) {
            String errorStr = Description.GetMessage(this.error);
            taskAuditor.taskFailed(taskid, System.currentTimeMillis(), errorStr);
        } else {
            taskAuditor.taskFinished(taskid, System.currentTimeMillis(), this.getTotalPageNumber(id));
        }
    }

    /**
     * Loops over the copy from getRptSetIds, so removeRptSetId can remove from rptSetIds during
     * the loop.
     */
    public void notifyDelete() {
        List ids = this.getRptSetIds();
        for (int i = 0; i < ids.size(); ++i) {
            String id = (String)ids.get(i);
            this.removeRptSetId(id);
        }
    }

    /**
     * Reports the page total of the run being replaced, then marks the refresh started and clears
     * the sheet counts. The clear must come after the total is read, so the next total counts only
     * pages of the new run.
     */
    public void notifyChangeParametersStart(String id, Map params, long time) {
        String taskid = (String)this.taskIds.get(id);
        if (taskid == null) {
            return;
        }
        JRHttpRptServerAdapter server = DHTMLHttpUtil.getHttpRptServer(null);
        TaskAuditor taskAuditor = server.getTaskAuditor();
        taskAuditor.taskParametersChanged(taskid, time, this.getTotalPageNumber(id), params);
        taskAuditor.refreshParametersStarted(taskid, time);
        this.clearPageNumbers(id);
    }

    /**
     * Closes the refresh opened by notifyChangeParametersStart; an id with no audit task is
     * ignored.
     */
    public void notifyChangeParametersFinish(String id, long time) {
        String taskid = (String)this.taskIds.get(id);
        if (taskid == null) {
            return;
        }
        JRHttpRptServerAdapter server = DHTMLHttpUtil.getHttpRptServer(null);
        TaskAuditor taskAuditor = server.getTaskAuditor();
        taskAuditor.refreshParametersFinished(taskid, time);
    }

    /**
     * Points the existing audit task at another report and catalog; an id with no task is ignored.
     */
    public void notifyChangeReportPatch(String id, String report, String catalog) {
        String taskid = (String)this.taskIds.get(id);
        if (taskid == null) {
            return;
        }
        JRHttpRptServerAdapter server = DHTMLHttpUtil.getHttpRptServer(null);
        TaskAuditor taskAuditor = server.getTaskAuditor();
        taskAuditor.setTaskReport(taskid, report);
        taskAuditor.setTaskCatalog(taskid, catalog);
    }

    /**
     * An unknown set id and an unknown sheet both count as zero pages.
     */
    private int getPageNumber(String id, String sec) {
        Map sheets = (Map)this.changedPageNumbers.get(id);
        if (sheets == null) {
            return 0;
        }
        Integer n = (Integer)sheets.get(sec);
        if (n == null) {
            return 0;
        }
        return n;
    }

    /**
     * Sums the counts of every sheet of id; for example sheets {A=3, B=5} give 8, and an unknown
     * id gives 0.
     */
    private int getTotalPageNumber(String id) {
        Map sheets = (Map)this.changedPageNumbers.get(id);
        if (sheets == null) {
            return 0;
        }
        Set set = sheets.keySet();
        int result = 0;
        Iterator i = set.iterator();
        while (i.hasNext()) {
            String sec = (String)i.next();
            Integer n = (Integer)sheets.get(sec);
            if (n == null) continue;
            result += n.intValue();
        }
        return result;
    }

    /**
     * Empties the sheet map but leaves it registered, so notifyRefreshPageNumber refills the same
     * map.
     */
    private void clearPageNumbers(String id) {
        Map sheets = (Map)this.changedPageNumbers.get(id);
        if (sheets != null) {
            sheets.clear();
        }
    }

    // Keeps the highest page count seen for the given report sheet.
    public void notifyRefreshPageNumber(String id, String sec, int pagedSec, int pagedTotal) {
        Map sheets = (Map)this.changedPageNumbers.get(id);
        if (sheets == null) {
            sheets = new Hashtable();
            this.changedPageNumbers.put(id, sheets);
        }
        // Takes the largest of the stored count, pagedSec and pagedTotal: with old 4, pagedSec 6
        // and pagedTotal 2 it stores 6, and later calls with smaller values never lower it.
        Integer n = (Integer)sheets.get(sec);
        int old = n == null ? 0 : n;
        int maxPage = old;
        if (pagedSec > maxPage) {
            maxPage = pagedSec;
        }
        if (pagedTotal > maxPage) {
            maxPage = pagedTotal;
        }
        sheets.put(sec, maxPage);
    }

    /**
     * init must run first because it creates the collections addRptSetId fills. The user name
     * comes from username, else user_name; the set id from rpt_set_id, else rptsetid, and a
     * missing set id throws NullPointerException. The audit start time is the startTime parameter,
     * or the current time when it is absent.
     */
    RunTimeReportInfo(Hashtable runParameters) {
        this.init();
        this.status = 0;
        this.runParameters = runParameters;
        this.background = false;
        this.dhtmlService = DHTMLService.getInstance();
        PropertyMessageResourcesFactory factory = WebActLogic.getMsgFactory(this.getSessionId(), this.getRptSetId(), this.dhtmlService);
        this.reportStatusListener = new OpenReportStatusListener(factory);
        this.stopped = false;
        this.newReportFinishFlag = false;
        this.userName = (String)runParameters.get("username");
        if (this.userName == null) {
            this.userName = (String)runParameters.get("user_name");
        }
        String id = (String)runParameters.get("rpt_set_id");
        if (id == null) {
            id = (String)this.runParameters.get("rptsetid");
        }
        if (id == null) {
            throw new NullPointerException();
        }
        this.rptSetId = id;
        Date startDate = (Date)runParameters.get("startTime");
        long t = startDate == null ? System.currentTimeMillis() : startDate.getTime();
        String report = this.getReportName();
        Properties property = this.getParametersProperties();
        this.addRptSetId(0, this.rptSetId, report, this.getCatalog(), t, property);
    }

    /**
     * Starts at status 2 (completed) and sets neither runParameters nor the status listener. The
     * id is always registered with type 0, so an audit task is opened whatever rptSetIdType is;
     * that argument only sets type.
     */
    RunTimeReportInfo(String userName, int rptSetIdType, String id, String reportname, String catalog, long startTime, Map paramMap) {
        this.init();
        this.status = 2;
        this.background = false;
        this.dhtmlService = DHTMLService.getInstance();
        this.stopped = false;
        this.newReportFinishFlag = false;
        this.userName = userName;
        this.type = rptSetIdType;
        this.addRptSetId(0, id, reportname, catalog, startTime, paramMap);
    }

    public OpenReportStatusListener getOpenReportStatusListener() {
        return this.reportStatusListener;
    }

    /**
     * Clears the engine parameters, result, error, status and set id and creates fresh empty
     * collections, so earlier set ids, audit tasks and page counts are forgotten; runParameters,
     * user name and listener are kept.
     */
    void init() {
        this.dsRunParameters = null;
        this.openReportResult = null;
        this.error = null;
        this.status = 0;
        this.rptSetIds = null;
        this.rptSetId = null;
        this.rptSetIds = new HashSet();
        this.taskIds = new Hashtable();
        this.changedPageNumbers = new Hashtable();
    }

    /**
     * The rptName key is tried only when report_name is missing and dsRunParameters is set.
     */
    public String getReportName() {
        String reportName = (String)this.runParameters.get("report_name");
        if (reportName == null && this.dsRunParameters != null) {
            reportName = (String)this.runParameters.get("rptName");
        }
        return reportName;
    }

    public String getFormat() {
        return "DHTML";
    }

    /**
     * On first call the time is cached from the startTime run parameter, unless run has already
     * set it; with neither, "" is returned. The pattern gives a 12-hour clock with an AM/PM
     * marker.
     */
    public String getStartTime() {
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
        if (this.startTime == null) {
            this.startTime = (Date)this.runParameters.get("startTime");
            if (this.startTime == null) {
                return "";
            }
        }
        return df.format(this.startTime);
    }

    /**
     * Before status 2 the placeholder "-- --" is returned; a completed run with no finish time
     * gives "".
     */
    public String getFinishTime() {
        if (this.status == 2) {
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
            if (this.finishTime == null) {
                return "";
            }
            return df.format(this.finishTime);
        }
        return "-- --";
    }

    /**
     * Decimal text of hashCode, which this class does not override; the same text keys the
     * on-demand entry and the reopen link.
     */
    public String getOpenTaskId() {
        return String.valueOf(this.hashCode());
    }

    /**
     * Builds a reopen link to dhtml.jsp carrying the session id, the URL-encoded set id,
     * isreopen=true and the open task id. A completed run without error has rptname appended only
     * when the result's CheckCode parses to 0. An in-progress run gets the link without it. A
     * stopped run, a failed run or a completed run with no result gets "".
     */
    public String getOpenUri() {
        DHTMLService ser = DHTMLService.getInstance();
        String url = ser.getDHTMLConfig().getDHTMLJspUrl(this.getSessionId());
        String datasrouceid = url + "dhtml.jsp";
        String datasrouceid1 = datasrouceid + "?sessionid=" + this.getSessionId();
        String datasrouceid2 = datasrouceid1 + "&rptsetid=" + URLEncoder.encode(this.getRptSetId());
        String datasrouceid3 = datasrouceid2 + "&isreopen=true";
        String opentaskid = datasrouceid3 + "&opentaskid=" + this.getOpenTaskId();
        if (this.status == 2 && this.error == null && this.openReportResult != null) {
            Object checkCode = this.openReportResult.get("CheckCode");
            if (checkCode != null && Integer.parseInt(checkCode.toString()) == 0) {
                return opentaskid + "&rptname=" + URLEncoder.encode((String)this.openReportResult.get("rptname"));
            }
            return opentaskid;
        }
        if (this.status == 1) {
            return opentaskid;
        }
        return "";
    }

    public Properties getParametersProperties() {
        return (Properties)this.runParameters.get("param_properties");
    }

    /**
     * Appends each parameter as key=value followed by a space, so {a=1} gives "a=1 "; order
     * follows the Properties enumeration, and no parameters give "".
     */
    public String getParameters() {
        String params = "";
        Properties property = (Properties)this.runParameters.get("param_properties");
        if (property != null) {
            Enumeration keys = property.keys();
            while (keys.hasMoreElements()) {
                String s = (String)keys.nextElement();
                params = params + s + "=" + property.getProperty(s) + " ";
            }
        }
        return params;
    }

    /**
     * Any status outside 0 to 2 gives "".
     */
    public String getStatus() {
        switch (this.status) {
        case 0: {
            return "stopped";
        }
        case 2: {
            return "completed";
        }
        case 1: {
            return "in progress";
        }
        }
        return "";
    }

    /**
     * dsRunParameters wins; runParameters is used when it is null or has no jrs.catalog entry.
     */
    public String getCatalog() {
        String cataLogPath = null;
        if (this.dsRunParameters != null) {
            cataLogPath = (String)this.dsRunParameters.get("jrs.catalog");
        }
        if (cataLogPath == null) {
            cataLogPath = (String)this.runParameters.get("jrs.catalog");
        }
        return cataLogPath;
    }

    /**
     * Reads dsRunParameters directly, so setDsRunParameter must have been called first.
     */
    public String getCatalogVersionNum() {
        return (String)this.dsRunParameters.get("jrs.cat_version");
    }

    public String getReportVersionNum() {
        return (String)this.dsRunParameters.get("jrs.rpt_version");
    }

    /**
     * Each call creates a new RunReport thread for this object; reStart relies on this to run
     * again.
     */
    public void start() {
        this.runReportThread = new RunReport(this);
        this.runReportThread.start();
    }

    /**
     * After a restart, init empties rptSetIds and taskIds, so earlier audit tasks are no longer
     * tracked here; the rerun keeps its engine parameters and is registered under its new set id.
     */
    public void reStart() {
        // init would clear the engine parameters, so they are saved here and restored below; init
        // runs only when a thread already exists.
        Hashtable dsParams = this.dsRunParameters;
        if (this.runReportThread != null) {
            if (this.runReportThread.isAlive()) {
                this.runReportThread.stop();
            }
            this.init();
        }
        this.dsRunParameters = dsParams;
        // The new set id is written into runParameters so the next openReport uses it.
        this.rptSetId = this.dhtmlService.ds.getReportId();
        this.runParameters.put("rpt_set_id", this.rptSetId);
        this.addRptSetId(0, this.rptSetId, this.getReportName(), this.getCatalog(), System.currentTimeMillis(), this.getParametersProperties());
        this.runParameters.remove(DHTMLConstant.CURRENT_BROWSER_TIME);
        this.getOpenReportStatusListener().reset();
        this.stopped = false;
        this.start();
    }

    /**
     * A tag set id, or the session id when needGetByTagsetID is "true" and no tag set id is given,
     * makes the method look for a report set in that session with the same tag set id. If one
     * matches, a map with sessionid, rptsetid and rptname is returned and nothing is opened.
     * Otherwise the status listener and sort buffer size are added to runParameters and
     * DHTMLService opens the report.
     */
    public Map openReport() throws RptServerException, JDException, IOException {
        Hashtable<String, String> result = new Hashtable<String, String>();
        String tagsetid = (String)this.runParameters.get("DHTML_Taglib_Component_ID");
        String needgettagsetidstr = (String)this.runParameters.get("needGetByTagsetID");
        String sessionid = (String)this.runParameters.get("sessionid");
        if (needgettagsetidstr != null && needgettagsetidstr.equals("true") && tagsetid == null) {
            tagsetid = sessionid;
        }
        if (tagsetid != null && !tagsetid.equals("")) {
            DHTMLSession session = this.dhtmlService.getDHTMLSession(sessionid);
            if (session != null) {
                String key = null;
                Hashtable rptsets = session.getDHTMLRptSets();
                if (rptsets != null) {
                    Enumeration keys = rptsets.keys();
                    while (keys != null && keys.hasMoreElements()) {
                        key = (String)keys.nextElement();
                        DHTMLRptSet set = session.getDHTMLRptSet(key);
                        if (set.getTagsetid() != null && tagsetid.equals(set.getTagsetid())) {
                            result.put("sessionid", sessionid);
                            result.put("rptsetid", set.getRptSetId());
                            result.put("rptname", this.dhtmlService.getCurReportId(set.getRptSetId()));
                            return result;
                        }
                    }
                }
            }
        }
        this.runParameters.put("schedule_listener", this.reportStatusListener);
        this.runParameters.put("sort_memory_size", "" + this.dhtmlService.runTimeReportManager.engine_doSort_bufferSize);
        return this.dhtmlService.openReport(this.runParameters);
    }

    public String getSessionId() {
        return (String)this.runParameters.get("sessionid");
    }

    /**
     * Sets startTime and status 1, opens the report, then sets finishTime and status 2 whether the
     * open succeeded or threw; an exception is stored in error, not propagated. In background mode
     * the on-demand entry is set to processing first and to finish afterwards unless stopped, then
     * the session's report set is removed.
     */
    public void run() {
        if (this.isBackground()) {
            this.updateServerBackgroundTaskList("processing");
        }
        this.startTime = new Date();
        this.status = 1;
        String sessionId = this.getSessionId();
        String rptSetId = this.getRptSetId();
        DHTMLSession session = this.dhtmlService.getDHTMLSession(sessionId);
        try {
            this.openReportResult = this.openReport();
        }
        catch (Exception e) {
            this.error = e;
            if (this.isBackground()) {
                // After a stop, a failed open in background mode is not kept as an error.
                if (this.stopped) {
                    this.error = null;
                } else {
                    this.status = 2;
                    this.updateServerBackgroundTaskList("finish");
                }
            }
        }
        if (this.isBackground()) {
            if (!this.stopped) {
                this.status = 2;
                this.updateServerBackgroundTaskList("finish");
            }
            // The error listener has to be taken from the report set before removeRptSet drops
            // that set.
            this.restoreErrorListener();
            if (session != null) {
                session.removeRptSet(rptSetId);
            }
        }
        this.finishTime = new Date();
        this.status = 2;
    }

    /**
     * Null until the run is complete without error and with a result.
     */
    public String getRptSheetName() {
        if (this.runFinish() && this.error == null && this.openReportResult != null) {
            return (String)this.openReportResult.get("rptname");
        }
        return null;
    }

    public DHTMLErrorListener getErrorListener() {
        return this.errorListener;
    }

    public void setErrorListener(DHTMLErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Moves the error listener from the session's report set into this object; with no session or
     * no set the current listener stays.
     */
    private void restoreErrorListener() {
        DHTMLSession session = this.dhtmlService.getDHTMLSession(this.getSessionId());
        DHTMLRptSet set = session == null ? null : session.getDHTMLRptSet(this.getRptSetId());
        if (set != null) {
            this.setErrorListener(set.removeDErrorListener());
        }
    }

    /**
     * Asking for the mode already in effect throws. Going to background registers the on-demand
     * report and, if the run is already complete, marks it finished and removes its report set
     * from the session after taking its listener. Going to foreground after completion needs
     * checkSession to return 1 for this user and the engine parameters to be set. The set id is
     * then added back to that session with the kept listener, initialised and given the sheet
     * name. While the run is in progress only the flag and registration change.
     */
    public void switchReportBackgroundRunStatus(String sessionId, boolean backgroudStatus) throws Exception, JDException, IOException, Exception {
        DHTMLService dhtmlService = DHTMLService.getInstance();
        if (this.isBackground() == backgroudStatus) {
            throw new Exception("switch Report Background Run Status error!");
        }
        if (backgroudStatus) {
            this.setBackground(backgroudStatus);
            this.registerOndemandReport();
            if (this.status != 1 && this.status == 2) {
                this.updateServerBackgroundTaskList("finish");
                DHTMLSession session = dhtmlService.getDHTMLSession(this.getSessionId());
                this.restoreErrorListener();
                session.removeRptSet(this.getRptSetId());
            }
        } else if (!backgroudStatus) {
            this.setBackground(backgroudStatus);
            if (this.status != 1 && this.status == 2) {
                if (sessionId == null || dhtmlService.checkSession(sessionId, this.userName) != 1) {
                    throw new Exception("to no background status , sessionId can not is null");
                }
                DHTMLSession dhtml_session = dhtmlService.getDHTMLSession(sessionId);
                this.runParameters.put("sessionid", sessionId);
                DHTMLRptSet rptSet = dhtml_session.addDHTMLRptSet(this.getRptSetId());
                rptSet.setDErrorListener(this.getErrorListener());
                if (this.dsRunParameters == null) {
                    throw new Exception("error task:" + this.getOpenTaskId());
                }
                dhtmlService.initRptSet(rptSet, this.dsRunParameters);
                rptSet.addDHTMLRptSheet(this.getRptSheetName());
            }
        }
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    public boolean isBackground() {
        return this.background;
    }

    public String getRptSetId() {
        return this.rptSetId;
    }

    /**
     * Returns a new Vector copy, empty when there are no ids, so callers may change rptSetIds
     * while looping over it; the trace calls only log.
     */
    public List getRptSetIds() {
        Vector ids = new Vector();
        if (this.rptSetIds != null && this.rptSetIds.size() > 0) {
            DebugTrace.trace("getRptSetIds:" + this.rptSetIds);
            Iterator iterator = this.rptSetIds.iterator();
            while (iterator.hasNext()) {
                DebugTrace.trace("rptSetIds's id:" + iterator.next());
            }
            ids.addAll(this.rptSetIds);
        }
        return ids;
    }

    /**
     * Registers the run with the server's on-demand manager under the id the manager already has
     * for this user and open task id, or the task id itself. Every parameter key is prefixed with
     * "jrs.param$". Without rpt_set_name the description is the file name of the first report, the
     * text after the last separator. With a set name it lists each sheet's display name, one per
     * line. Nothing happens without dsRunParameters, and any exception is printed and swallowed.
     */
    private void registerOndemandReport() {
        try {
            JRHttpRptServerAdapter server = DHTMLHttpUtil.getHttpRptServer(null);
            JROndemandReportManager ondemandReportManager = (JROndemandReportManager)server.getOndemandReportManager();
            if (this.dsRunParameters != null) {
                String userName = (String)this.dsRunParameters.get("user_name");
                String creatorId = (String)this.dsRunParameters.get("user_id");
                String jrs_catalog = (String)this.dsRunParameters.get("jrs.catalog");
                // A missing or non-numeric version value throws here and ends up in the catch
                // below.
                int catalogVersion = Integer.parseInt((String)this.dsRunParameters.get(DHTMLConstant.CATALOG_VER_NUM));
                String id = this.getOpenTaskId();
                String report = (String)this.runParameters.get("report_name");
                int rptVersion = Integer.parseInt((String)this.dsRunParameters.get(DHTMLConstant.REPORT_VER_NUM));
                Properties paraProperty = (Properties)this.dsRunParameters.get("param_properties");
                String rptName = "";
                Properties newParas = new Properties();
                if (paraProperty != null) {
                    Set keys = paraProperty.keySet();
                    Iterator keyIterator = keys.iterator();
                    while (keyIterator.hasNext()) {
                        rptName = (String)keyIterator.next();
                        Object value = paraProperty.get(rptName);
                        newParas.put("jrs.param$" + rptName, value);
                    }
                }
                String ondemandID = ondemandReportManager.getOndemandID(userName, id);
                if (ondemandID == null || ondemandID.equals("")) {
                    ondemandID = id;
                }
                Vector rptNames = (Vector)this.dsRunParameters.get("rpt_name");
                StringBuffer descbuf = new StringBuffer();
                if (rptNames != null) {
                    String rptSetName = (String)this.runParameters.get("rpt_set_name");
                    if (rptSetName == null) {
                        if (rptNames != null && rptNames.size() > 0) {
                            String tmpName = (String)rptNames.get(0);
                            int index = tmpName.lastIndexOf(File.separator);
                            rptName = tmpName.substring(index + 1);
                            descbuf.append(rptName);
                        }
                    } else {
                        Hashtable repSheetTable = DHTMLService.getInstance().ds.getReportSheetInfo(rptSetName);
                        for (int j = 0; j < rptNames.size(); ++j) {
                            String reportsheetRealName = (String)rptNames.get(j);
                            ReportInformation info = (ReportInformation)repSheetTable.get(reportsheetRealName);
                            rptName = info.getRptDisplayName();
                            descbuf.append(rptName).append("\n");
                        }
                    }
                }
                JRReportSheetInfo jrReportSheetInfo = new JRReportSheetInfo(report, descbuf.toString(), null);
                ondemandReportManager.registerOndemandReport(ondemandID, userName, jrs_catalog == null ? "" : jrs_catalog, catalogVersion, report, jrReportSheetInfo, rptVersion, newParas, null, true, id, null, 8);
            }
        }
        catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * "finish" calls notifyOndemandCompleted; any other text is passed to changeStatus as it is.
     * The on-demand id is looked up the same way as at registration, and failures are logged, not
     * rethrown.
     */
    public void updateServerBackgroundTaskList(String Status) {
        try {
            JRHttpRptServerAdapter server = DHTMLHttpUtil.getHttpRptServer(null);
            JROndemandReportManager ondemandReportManager = (JROndemandReportManager)server.getOndemandReportManager();
            if (this.dsRunParameters != null) {
                String id = this.getOpenTaskId();
                String ondemandID = ondemandReportManager.getOndemandID((String)this.dsRunParameters.get("user_name"), id);
                if (ondemandID == null || ondemandID.equals("")) {
                    ondemandID = id;
                }
                if (Status.equals("finish")) {
                    ondemandReportManager.notifyOndemandCompleted(ondemandID);
                } else {
                    ondemandReportManager.changeStatus(ondemandID, Status);
                }
            }
        }
        catch (Exception exc) {
            if (JDLog.isError(2)) {
                JDLog.error(2, exc);
            }
        }
    }

    public void setDsRunParameter(Hashtable dsRunParameters2) {
        this.dsRunParameters = dsRunParameters2;
    }

    public Hashtable getRunRptParameter() {
        return this.runParameters;
    }

    public boolean runFinish() {
        return this.status == 2;
    }

    /**
     * Only sets the flag; run reads it, and only in background mode.
     */
    public void setBeStopped() {
        this.stopped = true;
    }

    /**
     * Marks the run complete with the current time as finish time, leaving error and result
     * unchanged.
     */
    public void setIsNewReportFinishFlag() {
        this.newReportFinishFlag = true;
        this.status = 2;
        this.finishTime = new Date();
    }
}
