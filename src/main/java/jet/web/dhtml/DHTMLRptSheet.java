package jet.web.dhtml;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import jet.JRStopEngineException;
import jet.connect.DbValue;
import jet.datastream.Communicator;
import jet.datastream.DSPage;
import jet.datastream.DSSection;
import jet.datastream.JRObjectResult;
import jet.datastream.JRVisiableResult;
import jet.datastream.DSDBField;
import jet.datastream.DSField;
import guitools.toolkit.Unit;
import jet.util.Propertiable;
import jet.report.JetRptDBField;
import jet.report.JetRptObject;
import jet.reportset.JetRptReport;
import jet.rptservice.api.design.DesignService;
import jet.util.Containable;
import jet.web.dhtml.drillpath.ComponentDrillPath;
import jet.web.dhtml.exception.ConfirmDialog;

/** One report (sheet) of a report set: its current page and result objects, drill paths, find state, queued actions and view flags. */
public class DHTMLRptSheet {

    /** The report set holding the sheet. */
    private final DHTMLRptSet rptSet;

    /** The sheet (report) name. */
    private final String rptId;

    /** Result objects of the current page keyed by id: the instance name for the first of a name, "NAME.N" for the Nth (N from 2). */
    private final Map rstObjMap = new HashMap();

    /** The id of each result object of the current page. */
    private final Map rstObjIds = new java.util.IdentityHashMap();

    /** Current page number. */
    private int curPageNum = 1;

    /** Total page number last read. */
    private int totalPageNum;

    /** Current resolution (dpi). */
    private int curResolution;

    /** Zoom (percent). */
    private int zoom = 100;

    /** Browser type (0 Internet Explorer). */
    private int browserType;

    /** Nesting level of go-to detail sheets. */
    private int gotoIndent;

    /** Page layout report. */
    private boolean pageLayout;

    /** Report made by an older version. */
    private boolean oldReport;

    /** Whether the drill paths are active. */
    private boolean drillPathActive;

    /** Drill steps by data container name. */
    private final Map undoPaths = new HashMap();

    /** Undone drill steps by data container name. */
    private final Map redoPaths = new HashMap();

    /** Browse nodes keyed by "component#groupTreeIndex". */
    private final Map browseNodes = new HashMap();

    /** Component being browsed. */
    private String browseComp;

    /** Group-tree index being browsed. */
    private int browseGroupIdx;

    /** Keyword (subreport key) of the section browsed. */
    private String browseKeyword;

    /** Section browsed. */
    private DSSection browseSection;

    /** Browse action selected: {group index, action index}. */
    private int[] browseAction;

    /** Actions queued in cache-action mode: {op, params} pairs. */
    private final List cacheActions = new ArrayList();

    /** Crosstab expand states by crosstab name. */
    private final Hashtable expandCrosstabState = new Hashtable();

    /** Master sheet in the master/detail chain. */
    private DHTMLRptSheet masterSheet;

    /** Detail sheet in the master/detail chain. */
    private DHTMLRptSheet detailSheet;

    /** Find state. */
    private Find find;

    /** Web action helper. */
    private DHTMLWebAction webAction;

    /** Pending confirm dialog. */
    private ConfirmDialog confirmDialog;

    /** Creates the sheet of the given name in the report set. */
    public DHTMLRptSheet(DHTMLRptSet rptSet, String rptId) {
        this.rptSet = rptSet;
        this.rptId = rptId;
        // The resolution starts at the set's default until it is set.
        this.curResolution = rptSet.getDefResolution();
    }

    /** The auto refresh report data mode. */
    private boolean autoRefreshReportDataMode;

    /** The byte array content. */
    private byte[] byteArrayContent;



    /** The dlg status of each named item. */
    private final Map dlgStatusMap = new HashMap();

    /** The finish pipeline. */
    private boolean finishPipeline;

    /** The go to detail mode. */
    private boolean goToDetailMode;

    /** The goto rpt id. */
    private String gotoRptId;

    /** The goto rpt set id. */
    private String gotoRptSetId;

    /** The goto value. */
    private String gotoValue;

    /** The has goto report. */
    private boolean hasGotoReport;

    /** The height light. */
    private boolean heightLight;

    /** The locked. */
    private boolean locked;

    /** The on cache action. */
    private boolean onCacheAction;

    /** The search. */
    private Search search;

    /** The selected comp of each named item. */
    private final Map selectedCompMap = new HashMap();

    /** The style. */
    private String style;


    /** The used toolbar of each named item. */
    private final Map usedToolbarMap = new HashMap();

    /** Whether the sheet was opened as a separate detail target. */
    public boolean detailTarget;

    public String country;

    public int currentToolBarId;

    public String encoding;

    /** Expand state of each group, by dsid (op 28). */
    public Hashtable expandItem = new Hashtable();

    public Hashtable groups;

    public String language;

    public List rsdDSPages;

    /** Returns the session holding the sheet's report set. */
    public DHTMLSession getSession() {
        return DHTMLService.getInstance().getDHTMLSession(rptSet.getSessionId());
    }

    /** Returns the keyword (subreport key) of the section last browsed, or null for the main report. */
    public String getBrowseKeyword() {
        return browseKeyword;
    }

    /**
     * Returns the drill path of the component last browsed (else last selected), or null: built from
     * the last drill state kept for it (a List of {group, value} steps), per group a top step and
     * one step for each value drilled to.
     */
    public ComponentDrillPath getComponentDrillPath() {
        // browseComp wins over the selection. The selection is looked up by browseKeyword, which
        // is null for the main report, and a HashMap accepts a null key.
        String comp = browseComp != null ? browseComp : (String) selectedCompMap.get(browseKeyword);
        if (comp == null)
            return null;
        ComponentDrillPath path = new ComponentDrillPath(comp);
        List steps = (List) undoPaths.get(comp);
        // Each drill step is {action, state}. Only the state of the last step is read. A state
        // that is not a List gives a path with the component name and no groups.
        Object state = steps == null || steps.isEmpty() ? null : ((Object[]) steps.get(steps.size() - 1))[1];
        Map groups = new HashMap();
        // Each state entry is a String[] {group, value}. The first entry of a group adds the group
        // with a top node whose value is null, then one node per value. For example,
        // [{"Region","East"},{"Region","West"}] gives Region with the nodes top, East and West.
        for (Object step : state instanceof List ? (List) state : new ArrayList()) {
            String[] s = (String[]) step;
            jet.web.dhtml.drillpath.DrillPath group = (jet.web.dhtml.drillpath.DrillPath) groups.get(s[0]);
            if (group == null) {
                groups.put(s[0], group = new jet.web.dhtml.drillpath.DrillPath(s[0]));
                group.addNode(new jet.web.dhtml.drillpath.DrillPathNode(s[0], null, null));
                path.addDrillPath(group);
            }
            group.addNode(new jet.web.dhtml.drillpath.DrillPathNode(s[0], s[1], s[1]));
        }
        return path;
    }

    /** Selects the component and group-tree index being browsed. */
    public void setBrowseComp(String compName, int groupTreeIdx) {
        browseComp = compName;
        browseGroupIdx = groupTreeIdx;
    }

    /** Records the browse action selected: {group index, action index}. */
    public void setBrowseAction(int[] groupAndAction) {
        browseAction = groupAndAction;
    }

    /** Sets the zoom (percent). */
    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    /** Returns the group indexes the browse action points at in the node: the action's first index row. */
    public int[] getActionGroupIndexes(BrowseInfoNode node, DHTMLAssembler.BrowseActionInfo info) {
        int[][] indexes = info == null ? null : info.getIndexes();
        // No action information or no index rows gives an empty array.
        return indexes == null || indexes.length == 0 ? new int[0] : indexes[0];
    }

    /** Returns the browse node of the component at the group-tree index, created on first use. */
    public BrowseInfoNode getBrowseNode(String compName, int groupTreeIdx) {
        // One node exists per component and group-tree index, keyed as "name#index".
        String key = compName + "#" + groupTreeIdx;
        BrowseInfoNode node = (BrowseInfoNode) browseNodes.get(key);
        if (node == null) {
            // A new node has no value, so getBrowseNodes returns an empty array for it until a
            // value is set.
            node = new BrowseInfoNode(null);
            browseNodes.put(key, node);
        }
        return node;
    }

    /** Records the keyword and section browsed at the group-tree index. */
    public void setBrowseSection(String keyword, DSSection section, int groupTreeIdx) {
        browseKeyword = keyword;
        browseSection = section;
        browseGroupIdx = groupTreeIdx;
    }

    /** Returns the group path cut after the given level (the levels 0..level). */
    public static int[][] cutGroupPath(int[][] groupPath, int level) {
        if (groupPath == null)
            return new int[0][];
        // Keeps rows 0..level, clamped to the array. For example, with 3 rows, level 1 keeps 2
        // rows, -1 keeps none and 5 keeps all 3. The rows themselves are shared, not copied.
        int n = Math.max(0, Math.min(groupPath.length, level + 1));
        int[][] cut = new int[n][];
        System.arraycopy(groupPath, 0, cut, 0, n);
        return cut;
    }

    /** Returns the report set holding the sheet. */
    public DHTMLRptSet getRptSet() {
        return rptSet;
    }

    /** Returns the group values of the node the browse action points at; without one, the field values of the section browsed. */
    public DbValue[] getActionGroupValues(BrowseInfoNode node, DHTMLAssembler.BrowseActionInfo info) {
        // Without a browsed value, the values come from the direct DB field children of the
        // browsed section, in child order. With no section browsed, the array is empty.
        if (node == null || node.getValue() == null) {
            List values = new ArrayList();
            for (Object child : browseSection == null ? new Vector() : browseSection.getChildren())
                if (child instanceof jet.datastream.DSDBField)
                    values.add(((jet.datastream.DSDBField) child).getValue());
            return (DbValue[]) values.toArray(new DbValue[0]);
        }
        return new DbValue[] { node.getValue().getValue() };
    }

    /** Returns the browse nodes recorded (with a value) for the component at the group-tree index. */
    public BrowseInfoNode[] getBrowseNodes(String compName, int groupTreeIdx) {
        BrowseInfoNode node = (BrowseInfoNode) browseNodes.get(compName + "#" + groupTreeIdx);
        return node == null || node.getValue() == null ? new BrowseInfoNode[0] : new BrowseInfoNode[] { node };
    }

    /** Makes the sheet's drill paths active (a detail sheet keeps its own paths). */
    public void activateDrillPath() {
        drillPathActive = true;
    }

    /** Adds a drill step (action and state) to the drill path of the data container. */
    public void addDrillPath(int action, String dcName, Object state) {
        // A new step empties the redo steps of that container, so redo only replays steps undone
        // since the last new step.
        drillPath(dcName, undoPaths).add(new Object[] { Integer.valueOf(action), state });
        drillPath(dcName, redoPaths).clear();
    }

    /** Adds a drill step to the drill path of the data container. */
    public void addDrillPath(String dcName, Object state) {
        addDrillPath(0, dcName, state);
    }

    /** Clears the drill path of the data container. */
    public void clearDrillPath(String dcName) {
        undoPaths.remove(dcName);
        redoPaths.remove(dcName);
    }

    /** Makes the sheet opened from this one its detail in the master/detail chain. */
    void linkDetail(DHTMLRptSheet detail) {
        detailSheet = detail;
        // The link is set in both directions, so detail() and head() walk the same chain.
        detail.masterSheet = this;
    }

    /** Returns the next sheet of the master/detail chain, or null. */
    public DHTMLRptSheet detail() {
        return detailSheet;
    }

    /** Builds the result objects of the current page (keyed by id) from the communicator. */
    public void exportReport(Communicator comm) throws jet.JDException {
        initPageEnv(comm);
    }

    /**
     * Exports the current page as HTML in the encoding given (default UTF-8): a page block holding
     * each object of the page at its place, written as the page's runtime information answers it.
     */
    public byte[] exportReport(Communicator comm, Map params) throws jet.JDException, jet.rptservice.api.exception.JRScheduleException {
        initPageEnv(comm);
        DSPage page = comm == null ? null : comm.getPage(curPageNum);
        // The page block is relatively positioned so that each absolutely placed object is
        // measured from the page's corner.
        StringBuffer html = new StringBuffer("<div class=\"page\" style=\"position:relative\">");
        if (page != null) {
            ExportRuntimeInfo info = new ExportRuntimeInfo(comm, page, this, params == null ? new HashMap() : params);
            java.util.Set collapsed = new java.util.HashSet();
            for (Object id : info.getExpandItems().keySet()) {
                JRObjectResult rst = getRstObj(String.valueOf(id));
                // The collapsed set holds the first group value of each object whose expand item
                // is "false", as a string. Objects are matched to it by string value, not by
                // identity.
                if ("false".equals(info.getExpandItems().get(id)) && rst != null && rst.getGroupInfoChain() != null && rst.getGroupInfoChain().length > 0)
                    collapsed.add(String.valueOf(rst.getGroupInfoChain()[0].getGroupValue()));
            }
            writeObjects(html, page.getChildren(), info, collapsed);
            // The runtime information is destroyed only after every object has been written.
            info.destroy();
        }
        html.append("</div>");
        // With no "encoding" parameter, UTF-8 is used. An unknown encoding falls back to the
        // platform default charset, not to UTF-8.
        String enc = params != null && params.get("encoding") != null ? (String) params.get("encoding") : "UTF-8";
        try {
            return html.toString().getBytes(enc);
        } catch (java.io.UnsupportedEncodingException e) {
            return html.toString().getBytes();
        }
    }

    /**
     * Writes each object as a positioned element, its children inside it, its id as its dsid; a field
     * opens with the tag (link or not) and CSS class the runtime information gives, carries its web
     * actions and is marked when search found it, and the first cell of each column of a table or
     * section carries the column's filter and sort icons; a crosstab or chart carries its conversions
     * (convert). A group collapsed by op 28 shows only the cell collapsed of its rows; a collapsed
     * crosstab hides its children; a filter control lists its values, the selected ones marked, once
     * its value list is ready.
     */
    private void writeObjects(StringBuffer html, Vector objects, ExportRuntimeInfo info, java.util.Set collapsed) throws jet.JDException, jet.rptservice.api.exception.JRScheduleException {
        int res = info.getEngineRes();
        // Objects that are not visible results are skipped together with their children.
        for (int i = 0; objects != null && i < objects.size(); i++) {
            if (!(objects.get(i) instanceof JRVisiableResult))
                continue;
            JRVisiableResult obj = (JRVisiableResult) objects.get(i);
            // An object not collected for the current page falls back to its instance name as its
            // dsid.
            String name = obj.getTemplate() == null ? "" : obj.getTemplate().getInstName(), id = getRstObjId(obj) == null ? name : getRstObjId(obj);
            Object group = obj.getGroupInfoChain() == null || obj.getGroupInfoChain().length == 0 ? null : obj.getGroupInfoChain()[0].getGroupValue();
            // An object in a collapsed group is skipped unless its own expand item is "false". So
            // each collapsed row keeps only the cell that was collapsed, and the other cells of
            // that group value disappear.
            if (group != null && collapsed.contains(String.valueOf(group)) && !"false".equals(info.getExpandItems().get(id)))
                continue;
            // buildRenderHeaderTag is called only for fields, because of the short-circuit. It
            // writes the opening tag, and its result says whether that tag was a link, which picks
            // the closing tag below.
            boolean field = obj instanceof DSField, link = field && info.buildRenderHeaderTag(html, (DSField) obj);
            if (field)
                info.putDSTemplate((JetRptObject) obj.getTemplate());
            else
                html.append("<div");
            // With highlighting on, the target object is always marked. The other found objects
            // are marked only when all are highlighted or no single target is set.
            boolean found = info.isHighLight() && (obj == info.getTargetObject()
                    || (info.isHighLightAll() || info.getTargetObject() == null) && info.getTargetObjects() != null && info.getTargetObjects().contains(obj));
            int width = Unit.convertUnitToPixel(obj.getWidth(), res), height = Unit.convertUnitToPixel(obj.getHeight(), res);
            html.append(" class=\"").append(field ? "field " + info.getCssName(obj) : "container").append(found ? " highlight" : "")
                .append("\" dsid=\"").append(DHTMLUtil.toHtmlString(id)).append("\" style=\"position:absolute;left:")
                .append(Unit.convertUnitToPixel(obj.getX(), res)).append("px;top:").append(Unit.convertUnitToPixel(obj.getY(), res))
                .append("px;width:").append(width).append("px;height:").append(height).append("px\"");
            String[][] actions = obj.getTemplate() instanceof jet.report.JetRptField
                    ? info.buildActionList(((jet.report.JetRptField) obj.getTemplate()).getCurrentUsedRenderer(), id) : new String[0][];
            for (String[] action : actions)
                html.append(' ').append(action[0]).append("=\"").append(DHTMLUtil.toHtmlString(action[1])).append('"');
            if (obj instanceof jet.datastream.DSCrossTab || obj instanceof jet.datastream.DSChartPlatform)
                html.append(info.buildConvertInfo(obj, name));
            html.append('>');
            // The "header." key lives in the runtime information for this export only. So only the
            // first DB field of each instance name on the page gets the filter and sort images.
            if (obj instanceof DSDBField && info.get("header." + name) == null) {
                info.put("header." + name, Boolean.TRUE);
                // The border widths are reset to zeros before the images are built for this cell.
                info.setBorderWidthArray(new int[4]);
                String column = ((JetRptDBField) obj.getTemplate()).getColumnName(null);
                html.append(info.buildFilterableImg((DSField) obj, column, 0, 0, width, height))
                    .append(info.buildSortableImg((DSField) obj, column, width, height, true));
            }
            Propertiable text = obj.getPropertyByName("Text"), values = obj.getPropertyByName("Values");
            if (obj instanceof DSDBField)
                html.append(DHTMLUtil.toHtmlString(String.valueOf(((DSDBField) obj).getValue())));
            else if (text != null)
                html.append(DHTMLUtil.toHtmlString(String.valueOf(text.getObject())));
            // The value list is written only once the control's values are ready. Values are
            // marked selected by equals against the control's current values.
            if (obj instanceof jet.datastream.DSFilterControl && info.isValueReady((jet.datastream.DSFilterControl) obj) && values != null) {
                List selected = info.getFilterCtrlCurValues(obj, name);
                html.append("<select multiple>");
                for (Object value : (List) values.getObject())
                    html.append("<option").append(selected.contains(value) ? " selected" : "").append('>').append(DHTMLUtil.toHtmlString(String.valueOf(value))).append("</option>");
                html.append("</select>");
            }
            // Children are written only for containers that are expanded; an id with no expand
            // state counts as expanded.
            if (obj instanceof Containable && info.isExpanded(id, true))
                writeObjects(html, ((Containable) obj).getChildren(), info, collapsed);
            html.append(link ? "</a>" : "</div>");
        }
    }

    /** Returns the auto-refresh interval (ms) of the report data, from the set's interval in seconds. */
    public int getAutoRefreshReportIntervalTimeMs() {
        // The set's interval is in seconds; for example, 30 gives 30000. The int product overflows
        // past 2,147,483 seconds.
        return rptSet.autoRefreshInterval * 1000;
    }

    /** Returns the browser type of the sheet. */
    public int getBrowserType() {
        return browserType;
    }

    /** Returns the byte array content. */
    public byte[] getByteArrayContent() {
        return byteArrayContent;
    }

    /**
     * Returns the queued actions as one batch parameter table (sent as engine op 125):
     * "actions" holds the {op, params} pairs in order; the queue is emptied.
     */
    public Hashtable getCacheActionParameter() {
        Hashtable batch = new Hashtable();
        // The queue is copied before it is cleared, so the batch keeps its actions. Each queued
        // action is sent at most once.
        batch.put("actions", new Vector(cacheActions));
        cacheActions.clear();
        return batch;
    }

    /** Counts the result objects of the current page whose instance name starts with the given name. */
    public int getCompCount(String compName) {
        int count = 0;
        for (Iterator it = rstObjMap.keySet().iterator(); it.hasNext();)
            if (((String) it.next()).startsWith(compName == null ? "" : compName))
                count++;
        return count;
    }

    /** Returns the cur page num. */
    public int getCurPageNum() {
        return curPageNum;
    }

    /** Returns the cur resolution. */
    public int getCurResolution() {
        return curResolution;
    }

    /**
     * Returns the given page of the communicator (-1 for the last one) and makes it the current one;
     * once the engine has built every page, a number past the last page gives the last page.
     */
    public DSPage getDSPage(Communicator comm, int pageNum) throws JRStopEngineException {
        if (comm == null)
            return null;
        int total = comm.getPhysicalTotalPageNum();
        // A negative number means the last page. A number past the total is cut back to the total
        // only once the engine has finished; while it still runs, the later page is requested as
        // given and may come back null.
        if (pageNum < 0 || (pageNum > total && comm.isEngineFinished()))
            pageNum = total;
        // A page number of 0 or less, or a total of 0, asks for page 1.
        DSPage page = comm.getPage(Math.max(pageNum, 1));
        // On a null page the current page number and both maps keep their old contents.
        if (page != null) {
            curPageNum = Math.max(pageNum, 1);
            // Both maps are cleared together because rstObjIds is keyed by object identity and
            // must hold exactly the results in rstObjMap.
            rstObjMap.clear();
            rstObjIds.clear();
            collect(page.getChildren());
        }
        return page;
    }

    /** Returns the default resolution (dpi). */
    public int getDefResolution() {
        return rptSet.getDefResolution();
    }

    /** Returns the web action helper of the sheet, created on first use. */
    public DHTMLWebAction getDhtmlWebAction() {
        if (webAction == null)
            webAction = new DHTMLWebAction();
        return webAction;
    }

    /** Returns the dlg status of the named item. */
    public Vector getDlgStatus(String name) {
        return (java.util.Vector) dlgStatusMap.get(name);
    }

    /** Reads the current page of the communicator. */
    public void getDsPage(Communicator comm) {
        initPageEnv(comm);
    }

    /** Returns the engine's resolution (dpi) for unit conversion. */
    public int getEngineRes() {
        // A resolution of 0 or below falls back to the set's default.
        return curResolution > 0 ? curResolution : getDefResolution();
    }

    /** Returns the crosstab expand state keyed by crosstab name. */
    public Hashtable getExpandCrosstabState() {
        return expandCrosstabState;
    }

    /** Returns the find state of the sheet, created on first use. */
    public Find getFind() {
        if (find == null)
            find = new Find();
        return find;
    }

    /** Returns the nesting level of go-to detail sheets. */
    public int getGotoIndent() {
        return gotoIndent;
    }

    /** Returns the path of the grid image of the sheet's skin. */
    public String getGridImagePath() {
        // The path is relative to the page that loads it. No skin name means the "default" skin.
        return "../images/dhtml/" + (rptSet.getSkinName() == null ? "default" : rptSet.getSkinName()) + "/grid.gif";
    }

    /** Returns the height light. */
    public boolean getHeightLight() {
        return heightLight;
    }

    /** Returns 1 when the browser is Internet Explorer (browser type 0), else 0. */
    public int getIe() {
        return browserType == 0 ? 1 : 0;
    }

    /** Returns the report object (template) of the named result object of the current page, or null. */
    public JetRptObject getJetRptObject(String instName) {
        JRObjectResult rst = getRstObj(instName);
        return rst == null || !(rst.getTemplate() instanceof JetRptObject) ? null : (JetRptObject) rst.getTemplate();
    }

    /** Returns the locked. */
    public boolean getLocked() {
        return locked;
    }

    /** Returns the target of the master/detail highlight (the find state). */
    public Find getMDTarget() {
        return getFind();
    }

    /** Returns the page panel named by the link key, or the report panel when it is not found. */
    public JetRptObject getPagePanel(String rptSetId, String rptId, String url, String key) {
        // The key is looked up as an id of the current page, so it only finds objects after the
        // page's result objects have been built.
        JetRptObject obj = getJetRptObject(key);
        return obj != null ? obj : getReportPanel();
    }

    /** Returns the sheet's temporary folder (made when missing): the session's folder, then the report set id and sheet name. */
    public String getPath() {
        // The folder is session folder / report set id / sheet name.
        File folder = new File(getSession().getPath() + File.separator + getRptSetId() + File.separator + rptId);
        // Every call makes the folder if it is missing, so getPath has a side effect on the disk.
        folder.mkdirs();
        return folder.getPath();
    }

    /** Result files of the sheet saved outside its folder (versions), their paths by file name. */
    private final Map results = new HashMap();

    /** Records that the result file of the given name was saved at path. */
    public void addResult(String fileName, String path) {
        results.put(fileName, path);
    }

    /** Returns the result file of the given name: the one recorded, else the one in the sheet's folder; null for a name leaving the folder. */
    public File getResultFile(String fileName) {
        if (results.containsKey(fileName))
            return new File((String) results.get(fileName));
        File file = new File(getPath(), fileName);
        // Only a plain file name resolves. A name with a separator or ".." has another parent
        // folder and gives null. Recorded results are returned as recorded, without this check.
        return file.getParentFile().equals(new File(getPath())) ? file : null;
    }

    /** Returns the report of the sheet, from the engine's report set. */
    public JetRptReport getReportPanel() {
        DesignService ds = DHTMLService.getInstance().ds;
        try {
            // A scheduling failure gives null, not an exception.
            return ds.getReport(getRptSetId(), rptId, null);
        } catch (jet.rptservice.api.exception.JRScheduleException e) {
            return null;
        }
    }

    /** Returns the sheet (report) name. */
    public String getRptId() {
        return rptId;
    }

    /** Returns the id of the report set holding the sheet. */
    public String getRptSetId() {
        return rptSet.getRptSetId();
    }

    /** Returns the id of a result object of the current page (written in the page as its dsid), or null. */
    public String getRstObjId(JRObjectResult rst) {
        // The lookup is by identity, so two equal results on a page keep their own ids.
        return (String) rstObjIds.get(rst);
    }

    /** Returns the result object of the current page of the given id, or null. */
    public JRObjectResult getRstObj(String instName) {
        return instName == null ? null : (JRObjectResult) rstObjMap.get(instName);
    }

    /** Returns the result objects of the current page keyed by id. */
    public Map getRstObjMap() {
        return rstObjMap;
    }

    /** Returns the search. */
    public Search getSearch() {
        return search;
    }

    /** Returns the id of the session holding the sheet. */
    public String getSessionId() {
        return rptSet.getSessionId();
    }

    /** Returns the total page num. */
    public int getTotalPageNum() {
        return totalPageNum;
    }

    /** Returns the total page number of the communicator and records it. */
    public int getTotalPageNum(Communicator comm) {
        if (comm != null)
            totalPageNum = comm.getPhysicalTotalPageNum();
        return totalPageNum;
    }

    /** Returns the zoom (percent). */
    public int getZoom() {
        return zoom;
    }

    /** Tells whether the sheet has a detail sheet. */
    public boolean hasDetail() {
        return detailSheet != null;
    }

    /** Tells whether the data container has drill steps. */
    public boolean hasDrillPath(String dcName) {
        List steps = (List) undoPaths.get(dcName);
        // Empty lists are left behind by undo, redo and drillPath, so emptiness is tested here,
        // not the presence of the key.
        return steps != null && !steps.isEmpty();
    }

    /** Tells whether the sheet has a master sheet. */
    public boolean hasMaster() {
        return masterSheet != null;
    }

    /** Tells whether actions are queued. */
    public boolean have_cache_actions() {
        return !cacheActions.isEmpty();
    }

    /** Returns the head of the master/detail chain, or null when this sheet is the head. */
    public DHTMLRptSheet head() {
        // The head itself answers null, not itself, so a caller must treat null as "this sheet is
        // the head".
        if (masterSheet == null)
            return null;
        DHTMLRptSheet sheet = masterSheet;
        while (sheet.masterSheet != null)
            sheet = sheet.masterSheet;
        return sheet;
    }

    /** Rebuilds the result objects of the current page from the communicator. */
    public void initPageEnv(Communicator comm) {
        // The maps are cleared before the null check, so a null communicator leaves the sheet with
        // no result objects.
        rstObjMap.clear();
        rstObjIds.clear();
        if (comm == null)
            return;
        DSPage page = comm.getPage(curPageNum);
        if (page != null)
            collect(page.getChildren());
    }

    /** Tells whether the user may edit the sheet ad hoc. */
    public boolean isAdhoc() {
        return rptSet.isAdhoc;
    }

    /** Returns the auto refresh report data mode. */
    public boolean isAutoRefreshReportDataMode() {
        return autoRefreshReportDataMode;
    }

    /** Tells whether the refresh-data function is enabled (the set's feature flag). */
    public boolean isEnableRefreshReportDataFunction() {
        return rptSet.isFeatureEnabled("feature_RefreshReportData");
    }

    /** Returns the finish pipeline. */
    public boolean isFinishPipeline() {
        return finishPipeline;
    }

    /** Returns the go to detail mode. */
    public boolean isGoToDetailMode() {
        return goToDetailMode;
    }

    /** Tells whether the sheet was opened through a link. */
    public boolean isLink() {
        return rptSet.isLinkRpt();
    }

    /** Tells whether pages are logical pages (not page-layout pages). */
    public boolean isLogicPage() {
        return !pageLayout;
    }

    /** Tells whether the report was made by an older version (none known: false). */
    public boolean isOldReport() {
        return oldReport;
    }

    /** Returns the on cache action. */
    public boolean isOnCacheAction() {
        return onCacheAction;
    }

    /** Tells whether the set runs in on-demand mode. */
    public boolean isOnDemandMode() {
        return rptSet.isOnDemandMode();
    }

    /** Tells whether the report uses page layout. */
    public boolean isPageLayout() {
        return pageLayout;
    }

    /** Tells whether the set runs in pipeline mode. */
    public boolean isPipeLineMode() {
        return rptSet.isPipeLineMode();
    }

    /** Tells whether the set is an RSD file. */
    public boolean isRsd() {
        return rptSet.isRsd();
    }

    /** Tells whether the set is saved. */
    public boolean isSaved() {
        return rptSet.getSaved();
    }

    /** Returns the used toolbar of the named item. */
    public boolean isUsedToolbar(String name) {
        Object value = usedToolbarMap.get(name);
        // A name never set counts as using the toolbar.
        return value == null || ((Boolean) value).booleanValue();
    }

    /** Writes the style rules of the exported page: the sheet's style sheet, if any, then the page's classes. */
    public void publishCss(PrintWriter out) {
        if (style != null && style.length() > 0)
            out.println("@import url(\"" + style + "\");");
        out.println(".page{font-family:Arial,sans-serif;font-size:12px}");
        out.println(".field{overflow:hidden;white-space:nowrap}");
    }

    /** Queues an action while the sheet is in cache-action mode. */
    public void putCacheAction(int op, Hashtable params) {
        cacheActions.add(new Object[] { Integer.valueOf(op), params });
    }

    /** Redoes the last undone drill step of the data container. */
    public void redoDrillPath(String dcName) {
        // Moves the newest undone step back onto the drill steps. With nothing undone it does
        // nothing, but it still leaves an empty list in both tables.
        List undone = drillPath(dcName, redoPaths);
        if (!undone.isEmpty())
            drillPath(dcName, undoPaths).add(undone.remove(undone.size() - 1));
    }

    /** Registers a pending confirm dialog (answered by op 166). */
    public void registerConfirmDialog(ConfirmDialog dialog) {
        confirmDialog = dialog;
    }

    /** Sets the auto refresh report data mode. */
    public void setAutoRefreshReportDataMode(boolean value) {
        this.autoRefreshReportDataMode = value;
    }

    /** Sets the byte array content. */
    public void setByteArrayContent(byte[] value) {
        this.byteArrayContent = value;
    }

    /** Sets the cur page num. */
    public void setCurPageNum(int value) {
        this.curPageNum = value;
    }

    /** Sets the cur resolution. */
    public void setCurResolution(int value) {
        this.curResolution = value;
    }

    /** Sets the dlg status of the named item. */
    public void setDlgStatus(String name, Vector value) {
        dlgStatusMap.put(name, value);
    }

    /** Records the expand state of the named crosstab. */
    public void setExpandCrosstabState(String name, Boolean expanded) {
        expandCrosstabState.put(name, expanded);
    }

    /** Sets the finish pipeline. */
    public void setFinishPipeline(boolean value) {
        this.finishPipeline = value;
    }

    /** Sets the go to detail mode. */
    public void setGoToDetailMode(boolean value) {
        this.goToDetailMode = value;
    }

    /** Sets the goto rpt id. */
    public void setGotoRptId(String value) {
        this.gotoRptId = value;
    }

    /** Sets the goto rpt set id. */
    public void setGotoRptSetId(String value) {
        this.gotoRptSetId = value;
    }

    /** Sets the goto value. */
    public void setGotoValue(String value) {
        this.gotoValue = value;
    }

    /** Sets the has goto report. */
    public void setHasGotoReport(boolean value) {
        this.hasGotoReport = value;
    }

    /** Sets the height light. */
    public void setHeightLight(boolean value) {
        this.heightLight = value;
    }

    /** Sets the locked. */
    public void setLocked(boolean value) {
        this.locked = value;
    }

    /** Sets the on cache action. */
    public void setOnCacheAction(boolean value) {
        this.onCacheAction = value;
    }

    /** Sets the search. */
    public void setSearch(Search value) {
        this.search = value;
    }

    /** Sets the selected comp of the named item. */
    public void setSelectedComp(String name, String value) {
        selectedCompMap.put(name, value);
    }

    /** Sets the style. */
    public void setStyle(String value) {
        this.style = value;
    }

    /** Sets the total page num. */
    public void setTotalPageNum(int value) {
        this.totalPageNum = value;
    }

    /** Sets the used toolbar of the named item. */
    public void setUsedToolbar(String name, boolean value) {
        usedToolbarMap.put(name, value);
    }

    /** Undoes the last drill step of the data container, keeping it for redo. */
    public void undoDrillPath(String dcName, Object state) {
        // With no steps it does nothing; otherwise the newest step moves to the redo list intact.
        List steps = drillPath(dcName, undoPaths);
        if (!steps.isEmpty())
            drillPath(dcName, redoPaths).add(steps.remove(steps.size() - 1));
    }

    /** Removes and returns the pending confirm dialog, or null. */
    public ConfirmDialog ungisterConfirmDialog() {
        // The dialog is taken and cleared in one step, so each pending dialog is answered at most
        // once.
        ConfirmDialog dialog = confirmDialog;
        confirmDialog = null;
        return dialog;
    }

    /** Returns the drill steps of the data container in the given table, created on first use. */
    private static List drillPath(String dcName, Map paths) {
        List steps = (List) paths.get(dcName);
        if (steps == null) {
            steps = new ArrayList();
            paths.put(dcName, steps);
        }
        return steps;
    }

    /** Adds the result objects (and their children) to the map, each under its own id (see rstObjMap). */
    private void collect(Vector children) {
        if (children == null)
            return;
        for (int i = 0; i < children.size(); i++) {
            Object child = children.get(i);
            if (child instanceof JRObjectResult) {
                JRObjectResult rst = (JRObjectResult) child;
                // A result without a template gets no id; it is left out of both maps and is
                // written with an empty dsid.
                String id = rst.getTemplate() == null ? null : rst.getTemplate().getInstName();
                // Ids repeat the page's depth-first order: the first "Text1" keeps its name and
                // later ones become "Text1.2", "Text1.3" and so on. Each try starts again from the
                // instance name, so the suffix counts up until a free key turns up. Changing the
                // traversal order changes which object gets which dsid.
                for (int n = 2; id != null && rstObjMap.containsKey(id); n++)
                    id = rst.getTemplate().getInstName() + "." + n;
                if (id != null) {
                    rstObjMap.put(id, rst);
                    rstObjIds.put(rst, id);
                }
            }
            // Children are collected after their container is recorded, so a container always
            // takes a lower suffix than a same-named object nested in it.
            if (child instanceof Containable)
                collect(((Containable) child).getChildren());
        }
    }

    /** Sets the nesting level of go-to detail sheets. */
    public void setGotoIndent(int gotoIndent) {
        this.gotoIndent = gotoIndent;
    }
}
