package jet.web.dhtml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import jet.formula.ParamDesc;
import jet.rptservice.api.design.DesignService;
import jet.webreport.ParametersInfo;
import jet.webreport.service.ParameterKit;
import jet.webreport.service.ParametersInfoImpl;

/** One opened report set of a DHTML session: its sheets keyed by name, its parameters and its viewer settings. */
public class DHTMLRptSet {

    /** The report set id. */
    private final String rptSetId;

    /** The id of the session holding the set. */
    private final String sessionId;

    /** The sheets keyed by name. */
    private final Hashtable sheets = new Hashtable();

    /** Name of the current sheet. */
    private String curRptSheetId;

    /** Time (ms) of the last access. */
    private long lastAccess = System.currentTimeMillis();

    /** Time (ms) of a pending delayed close, 0 when none. */
    private long closeTime;

    /** Visibility of each context-menu item by name. */
    private final Map contextMenuItemVisible = new HashMap();

    /** Recorded attributes of the parameters, keyed by "name.attribute". */
    private final Map parameterAttributes = new HashMap();

    /** Full path of the set's report file, known after a Save As. */
    private String rptSetFullPath;

    /** Server path of the report after a Save As. */
    private String serverPath;

    /** Tag set id of the taglib component that opened the set. */
    private String tagsetid;

    /** Whether the set is the detail of another report. */
    private boolean detailRpt;

    /** Flags of the set's shortcut menu items (DHTMLConfigImpl.setShortcutMenu); -1 sets every bit. */
    private int shortcutMenuFlags = -1;

    /** Creates the report set of the given id in the given session. */
    public DHTMLRptSet(String rptSetId, String sessionId) {
        this.rptSetId = rptSetId;
        this.sessionId = sessionId;
        this.undoRedoStack = new UndoRedoStack();
        this.parameters = new Hashtable();
        this.saved = true;
    }

    /** The catalog image path of each named item. */
    private final Map catalogImagePathMap = new HashMap();

    /** The catalog name. */
    private String catalogName;

    /** The component visible of each named item. */
    private final Map componentVisibleMap = new HashMap();

    /** The d error listener. */
    private DHTMLErrorListener dErrorListener;

    /** The d sopanel height. */
    private int dSOPanelHeight;

    /** The feature enabled of each named item. */
    private final Map featureEnabledMap = new HashMap();

    /** The filter param. */
    private List filterParam;

    /** The is first open. */
    private boolean isFirstOpen;

    /** The left panel width. */
    private int leftPanelWidth;

    /** The main rpt set id. */
    private String mainRptSetId;

    /** The main rpt sheet id. */
    private String mainRptSheetId;

    /** The new report. */
    private boolean newReport;

    /** The nls locale str. */
    private String nlsLocaleStr;

    /** The previous wizard infomation. */
    private jet.web.dhtml.noise.DataContainerWizardInformation previousWizardInfomation;


    /** The refresh all. */
    private boolean refreshAll;

    /** The saved. */
    private boolean saved;

    /** The show grids. */
    private boolean showGrids;

    /** The simple view. */
    private boolean simpleView;

    /** The simple view and page control items. */
    private List simpleViewAndPageControlItems;

    /** The skin name. */
    private String skinName;

    /** The snap grids. */
    private boolean snapGrids;

    /** The sort param. */
    private List sortParam;

    /** The toc panel height. */
    private int tocPanelHeight;

    /** The tool box panel height. */
    private int toolBoxPanelHeight;

    /** The toolbar items. */
    private List toolbarItems;

    /** The toolbars info. */
    private List toolbarsInfo;


    /** The used toolbar of each named item. */
    private final Map usedToolbarMap = new HashMap();

    /** The visible menu. */
    private boolean visibleMenu;

    /** Whether parameter prompts are answered from the shared values (sharedParameters) before asking the user. */
    public boolean promptForParameters;

    /** Parameter values shared with this set, keyed by parameter name. */
    public Hashtable sharedParameters;

    /** Set once save has been offered on the first open of a new report. */
    public boolean saveOffered;

    /** Parameters still to prompt for a detail report set. */
    public List detailPromptParameters;

    public int autoRefreshInterval;

    public String catName;

    public int closeMode;

    public String country;

    public DesignService ds;

    public Exception exception;

    public int filterOptionEnable;

    /** Whether the user may edit the set ad hoc: when the server's web ad hoc mode is on as it opens. */
    public boolean isAdhoc = jet.ReportEnv.isWebAdHoc();

    public boolean isAdvanceUser;

    public boolean isCheckAllReportTimout;

    public boolean isNoFrame;

    public boolean isUseDyFormula;

    public List joinPath;

    public String language;

    public int lockScrTimeOut;

    public Hashtable parameters;

    public List parametersList;

    public boolean popupDetailLink;

    public int recordNumber;

    public String rptName;

    public int rptVersion;

    public String sceneId;

    public UndoRedoStack undoRedoStack;

    public int zoomValue;

    /** Returns the sheet with the given name, creating and registering it when absent; it becomes the current sheet. */
    public synchronized DHTMLRptSheet addDHTMLRptSheet(String rptId) {
        DHTMLRptSheet sheet = (DHTMLRptSheet) sheets.get(rptId);
        if (sheet == null) {
            sheet = new DHTMLRptSheet(this, rptId);
            sheets.put(rptId, sheet);
        }
        curRptSheetId = rptId;
        return sheet;
    }

    /** Cancels a pending delayed close of the report set. */
    public void cancelCloseReportTask() {
        closeTime = 0;
    }

    /** Returns the number of sheets opened in the set. */
    public int getActiveRptSheetNumber() {
        return sheets.size();
    }

    /** Returns the browser type of the current sheet (0 when there is none). */
    public int getBROWSER_TYPE() {
        DHTMLRptSheet sheet = getDHTMLRptSheet(curRptSheetId);
        return sheet == null ? 0 : sheet.getBrowserType();
    }

    /** Returns the catalog image path of the named item. */
    public String getCatalogImagePath(String name) {
        return (String) catalogImagePathMap.get(name);
    }

    /** Returns the catalog name. */
    public String getCatalogName() {
        return catalogName;
    }

    /** Returns the error listener of the set, created on first use. */
    public DHTMLErrorListener getDErrorListener() {
        if (dErrorListener == null)
            dErrorListener = new DHTMLErrorListener();
        return dErrorListener;
    }

    /** Returns the sheet with the given name, or null. */
    public DHTMLRptSheet getDHTMLRptSheet(String rptId) {
        return rptId == null ? null : (DHTMLRptSheet) sheets.get(rptId);
    }

    /** Returns the d sopanel height. */
    public int getDSOPanelHeight() {
        return dSOPanelHeight;
    }

    /** Returns the default resolution (dpi) of the pages. */
    public int getDefResolution() {
        return 96;
    }

    /** Returns the sheets keyed by name. */
    public Hashtable getDhtmlRptSheets() {
        return sheets;
    }

    /** Returns the filter param. */
    public List getFilterParam() {
        return filterParam;
    }

    /** Returns the grid size (pixels) of the editing grid. */
    public int getGridSize() {
        return 10;
    }

    /** Returns the is first open. */
    public boolean getIsFirstOpen() {
        return isFirstOpen;
    }

    /** Tells whether the set was modified since it was last saved. */
    public boolean getIsModified() {
        return !saved;
    }

    /** Returns the join paths offered by the last join-path prompt, as strings. */
    public String[] getJoinPathList() {
        if (joinPath == null)
            return new String[0];
        String[] paths = new String[joinPath.size()];
        for (int i = 0; i < paths.length; i++)
            paths[i] = String.valueOf(joinPath.get(i));
        return paths;
    }

    /** Returns the left panel width. */
    public int getLeftPanelWidth() {
        return leftPanelWidth;
    }

    /** Returns the main rpt set id. */
    public String getMainRptSetId() {
        return mainRptSetId;
    }

    /** Returns the nls locale str. */
    public String getNlsLocaleStr() {
        return nlsLocaleStr;
    }

    /** Returns the default value of the named parameter: its first value, or null. */
    public String getParameterDefaultValue(String name, Locale locale, long browserTime) {
        String[] values = getParameterDefaultValues(name, locale);
        return values.length == 0 ? null : values[0];
    }

    /** Returns the values of the named parameter. */
    public String[] getParameterDefaultValues(String name, Locale locale) {
        ParamDesc pd = findParameter(name);
        Vector values = pd == null ? null : pd.getValues();
        return toStrings(values);
    }

    /** Returns the {display, real} value pairs of the named parameter. */
    public String[][] getParameterDisplayAndRealValues(String name, Locale locale) {
        ParamDesc pd = findParameter(name);
        if (pd == null)
            return new String[0][];
        String[] real = toStrings(pd.getValues());
        String[] disp = toStrings(pd.getDisplayValues(locale));
        String[][] pairs = new String[real.length][];
        for (int i = 0; i < real.length; i++)
            pairs[i] = new String[] { i < disp.length ? disp[i] : real[i], real[i] };
        return pairs;
    }

    /** Returns the format of the named parameter (none kept: null). */
    public String getParameterFormat(String name) {
        return (String) parameterAttribute(name, "format");
    }

    /** Tells whether the named parameter only accepts values from its list. */
    public boolean getParameterIsOnlySelect(String name) {
        return Boolean.TRUE.equals(parameterAttribute(name, "onlySelect"));
    }

    /** Tells whether other parameters refer to the named one. */
    public boolean getParameterIsReferedBy(String name) {
        return Boolean.TRUE.equals(parameterAttribute(name, "referedBy"));
    }

    /** Tells whether the named parameter requires a value. */
    public boolean getParameterIsRequired(String name) {
        return Boolean.TRUE.equals(parameterAttribute(name, "required"));
    }

    /** Returns the names of the parameters of the last prompt. */
    public String[] getParameterNames() {
        List list = parametersList == null ? new ArrayList() : parametersList;
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = ((ParamDesc) list.get(i)).getName();
        return names;
    }

    /** Returns the prompt text of the named parameter. */
    public String getParameterPrompt(String name) {
        Object prompt = parameterAttribute(name, "prompt");
        return prompt == null ? name : (String) prompt;
    }

    /** Returns the type of the named parameter. */
    public String getParameterType(String name) {
        return (String) parameterAttribute(name, "type");
    }

    /** Returns the parameters of the last prompt. */
    public Vector getParameters() {
        return parametersList == null ? new Vector() : new Vector(parametersList);
    }

    /** Returns the parameters of the last prompt as a ParametersInfo. */
    public ParametersInfo getParametersInfo(Locale locale, long browserTime) {
        ParametersInfoImpl impl = new ParametersInfoImpl();
        impl.setCountry(country);
        impl.setLanguage(language);
        Vector params = getParameters();
        for (int i = 0; i < params.size(); i++)
            impl.addParameter(ParameterKit.getParameter((ParamDesc) params.get(i), locale, browserTime));
        return impl;
    }

    /** Returns the previous wizard infomation. */
    public jet.web.dhtml.noise.DataContainerWizardInformation getPreviousWizardInfomation() {
        return previousWizardInfomation;
    }

    /** Returns the file name of the report set (its report name). */
    public String getReportSetName() {
        return rptSetFullPath == null ? rptName : new java.io.File(rptSetFullPath).getName();
    }

    /** Returns the folder of the report set's file, or null. */
    public String getRptSetFullPath() {
        return rptSetFullPath == null ? null : new java.io.File(rptSetFullPath).getParent();
    }

    /** Returns the report set id. */
    public String getRptSetId() {
        return rptSetId;
    }

    /** Returns the saved. */
    public boolean getSaved() {
        return saved;
    }

    /** Returns the id of the session holding the set. */
    public String getSessionId() {
        return sessionId;
    }

    /** Returns the simple view and page control items. */
    public List getSimpleViewAndPageControlItems() {
        return simpleViewAndPageControlItems;
    }

    /** Returns the simple-view or page-control items of the given toolbar. */
    public Vector getSimpleViewAndPageControlItems(int index) {
        return simpleViewAndPageControlItems == null || index < 0 || index >= simpleViewAndPageControlItems.size()
                ? null : (Vector) simpleViewAndPageControlItems.get(index);
    }

    /** Returns the skin name. */
    public String getSkinName() {
        return skinName;
    }

    /** Returns the sort param. */
    public List getSortParam() {
        return sortParam;
    }

    /** Returns the tag set id of the taglib component that opened the set. */
    public String getTagsetid() {
        return tagsetid;
    }

    /** Returns the toc panel height. */
    public int getTocPanelHeight() {
        return tocPanelHeight;
    }

    /** Returns the tool box panel height. */
    public int getToolBoxPanelHeight() {
        return toolBoxPanelHeight;
    }

    /** Returns the toolbar items. */
    public List getToolbarItems() {
        return toolbarItems;
    }

    /** Returns the items of the given toolbar. */
    public Vector getToolbarItems(int index) {
        return toolbarItems == null || index < 0 || index >= toolbarItems.size() ? null : (Vector) toolbarItems.get(index);
    }

    /** Returns the toolbars info. */
    public List getToolbarsInfo() {
        return toolbarsInfo;
    }

    /** Tells whether the set's report is based on a business view of the engine. */
    public boolean hasBusinessView(DesignService designService) {
        return designService != null && designService.getReportSetById(rptSetId) != null
                && designService.getReportSetById(rptSetId).getCatalogName() != null;
    }

    /** Hands this set's view settings to a detail report set opened from it. */
    public void initDetailRptSet(DHTMLRptSet detail) {
        detail.detailRpt = true;
        detail.ds = ds;
        detail.language = language;
        detail.country = country;
        detail.zoomValue = zoomValue;
        detail.recordNumber = recordNumber;
        detail.isAdhoc = isAdhoc;
        detail.isAdvanceUser = isAdvanceUser;
        detail.setSkinName(getSkinName());
        detail.setNlsLocaleStr(getNlsLocaleStr());
        detail.setToolbarsInfo(getToolbarsInfo());
        detail.setToolbarItems(getToolbarItems());
    }

    /** Returns the component visible of the named item. */
    public boolean isComponentVisible(String name) {
        Object value = componentVisibleMap.get(name);
        return value == null || ((Boolean) value).booleanValue();
    }

    /** Tells whether the named context-menu item is shown (shown unless hidden). */
    public boolean isContextMenuItemVisible(String name) {
        return !Boolean.FALSE.equals(contextMenuItemVisible.get(name));
    }

    /** Tells whether the set was opened as the detail of another report. */
    public boolean isDetailRpt() {
        return detailRpt;
    }

    /** Returns the feature enabled of the named item. */
    public boolean isFeatureEnabled(String name) {
        Object value = featureEnabledMap.get(name);
        return value == null || ((Boolean) value).booleanValue();
    }

    /** Tells whether the set was opened through a link of another report. */
    public boolean isLinkRpt() {
        return mainRptSetId != null && !detailRpt;
    }

    /** Returns the new report. */
    public boolean isNewReport() {
        return newReport;
    }

    /** Tells whether the set runs in on-demand (background) mode. */
    public boolean isOnDemandMode() {
        return DHTMLService.getInstance().runTimeReportManager.getRunTimeReportInfo(rptSetId) != null
                && DHTMLService.getInstance().runTimeReportManager.getRunTimeReportInfo(rptSetId).isBackground();
    }

    /** Tells whether the set's session runs reports in pipeline mode. */
    public boolean isPipeLineMode() {
        DHTMLSession session = DHTMLService.getInstance().getDHTMLSession(sessionId);
        return session != null && session.isPipeLineMode();
    }

    /** Returns the refresh all. */
    public boolean isRefreshAll() {
        return refreshAll;
    }

    /** Tells whether the set's report is an RSD (report result) file. */
    public boolean isRsd() {
        return isRsdFile();
    }

    /** Tells whether the set was opened from an RSD file. */
    public boolean isRsdFile() {
        String name = rptSetFullPath != null ? rptSetFullPath : rptName;
        return name != null && name.toLowerCase().endsWith(".rsd");
    }

    /** Returns the show grids. */
    public boolean isShowGrids() {
        return showGrids;
    }

    /** Returns the simple view. */
    public boolean isSimpleView() {
        return simpleView;
    }

    /** Returns the snap grids. */
    public boolean isSnapGrids() {
        return snapGrids;
    }

    /** Tells whether the set was opened by a taglib component. */
    public boolean isTaglib() {
        return tagsetid != null;
    }

    /** Returns the visible menu. */
    public boolean isVisibleMenu() {
        return visibleMenu;
    }

    /** Detaches and returns the error listener of the set. */
    public DHTMLErrorListener removeDErrorListener() {
        DHTMLErrorListener listener = dErrorListener;
        dErrorListener = null;
        return listener;
    }

    /** Sets the catalog image path of the named item. */
    public void setCatalogImagePath(String name, String value) {
        catalogImagePathMap.put(name, value);
    }

    /** Sets the catalog name (also the catalog a Save As copies or links, catName). */
    public void setCatalogName(String value) {
        this.catalogName = value;
        catName = value;
    }

    /** Sets the component visible of the named item. */
    public void setComponentVisible(String name, boolean value) {
        componentVisibleMap.put(name, value);
    }

    /** Sets the component visible of the named item. */
    public void setComponentVisible(String name, Boolean value) {
        componentVisibleMap.put(name, value);
    }

    /** Sets the d error listener. */
    public void setDErrorListener(DHTMLErrorListener value) {
        this.dErrorListener = value;
    }

    /** Sets the d sopanel height. */
    public void setDSOPanelHeight(int value) {
        this.dSOPanelHeight = value;
    }

    /** Sets the feature enabled of the named item. */
    public void setFeatureEnabled(String name, boolean value) {
        featureEnabledMap.put(name, value);
    }

    /** Sets the filter param. */
    public void setFilterParam(List value) {
        this.filterParam = value;
    }

    /** Sets the is first open. */
    public void setIsFirstOpen(boolean value) {
        this.isFirstOpen = value;
    }

    /** Sets the left panel width. */
    public void setLeftPanelWidth(int value) {
        this.leftPanelWidth = value;
    }

    /** Sets the main rpt set id. */
    public void setMainRptSetId(String value) {
        this.mainRptSetId = value;
    }

    /** Sets the main rpt sheet id. */
    public void setMainRptSheetId(String value) {
        this.mainRptSheetId = value;
    }

    /** Sets the new report. */
    public void setNewReport(boolean value) {
        this.newReport = value;
    }

    /** Sets the nls locale str. */
    public void setNlsLocaleStr(String value) {
        this.nlsLocaleStr = value;
    }

    /** Records the new location after a Save As: the report file, its catalog and the server path. */
    public void setPathAfterSaveAs(String realPath, String catalog, String serverPath) {
        rptSetFullPath = realPath;
        if (catalog != null)
            catName = catalog;
        this.serverPath = serverPath;
        saved = true;
    }


    /** Sets the previous wizard infomation. */
    public void setPreviousWizardInfomation(jet.web.dhtml.noise.DataContainerWizardInformation value) {
        this.previousWizardInfomation = value;
    }

    /** Pushes an entry onto the redo stack (after an undo). */
    public void setRedoStack(DHTMLUndoResult result) {
        if (result != null)
            undoRedoStack.pushToRedoStack(result);
    }

    /** Sets the refresh all. */
    public void setRefreshAll(boolean value) {
        this.refreshAll = value;
    }

    /** Sets the saved. */
    public void setSaved(boolean value) {
        this.saved = value;
    }

    /** Sets the show grids. */
    public void setShowGrids(boolean value) {
        this.showGrids = value;
    }

    /** Sets the simple view. */
    public void setSimpleView(boolean value) {
        this.simpleView = value;
    }

    /** Sets the simple view and page control items. */
    public void setSimpleViewAndPageControlItems(List value) {
        this.simpleViewAndPageControlItems = value;
    }

    /** Sets the skin name. */
    public void setSkinName(String value) {
        this.skinName = value;
    }

    /** Sets the snap grids. */
    public void setSnapGrids(boolean value) {
        this.snapGrids = value;
    }

    /** Sets the sort param. */
    public void setSortParam(List value) {
        this.sortParam = value;
    }

    /** Sets the toc panel height. */
    public void setTocPanelHeight(int value) {
        this.tocPanelHeight = value;
    }

    /** Sets the tool box panel height. */
    public void setToolBoxPanelHeight(int value) {
        this.toolBoxPanelHeight = value;
    }

    /** Sets the toolbar items. */
    public void setToolbarItems(List value) {
        this.toolbarItems = value;
    }

    /** Sets the toolbars info. */
    public void setToolbarsInfo(List value) {
        this.toolbarsInfo = value;
    }

    /** Pushes an entry onto the undo stack (after an action or a redo). */
    public void setUndoStack(DHTMLUndoResult result) {
        if (result != null)
            undoRedoStack.pushToUndoStack(result);
    }

    /** Sets the used toolbar of the named item. */
    public void setUsedToolbar(String name, boolean value) {
        usedToolbarMap.put(name, value);
    }

    /** Sets the visible menu. */
    public void setVisibleMenu(boolean value) {
        this.visibleMenu = value;
    }

    /**
     * Schedules the delayed close of the report set, asked by the user of the session (op 142); the
     * delay (seconds) is the server setting dhtml.close.delay of dhtml.properties, default 60.
     */
    public void startCloseReportTask(String sessionId, String userName) {
        long seconds = 60;
        try {
            seconds = Long.parseLong(jet.webreport.util.Tools.getProperties("dhtml.properties").getProperty("dhtml.close.delay", "60").trim());
        } catch (NumberFormatException e) {
            seconds = 60;
        }
        closeTime = System.currentTimeMillis() + seconds * 1000L;
    }

    /** Records an access to the report set (it is not idle). */
    public void touch() {
        lastAccess = System.currentTimeMillis();
    }

    /** Tells whether the set must be closed: its delayed close is due, or it is time-checked and idle too long. */
    public boolean isTimeout(long now, long idleTimeout) {
        if (closeTime > 0 && now >= closeTime)
            return true;
        return isCheckAllReportTimout && now - lastAccess > idleTimeout;
    }

    /** Returns the flags of the set's shortcut menu items. */
    public int getShortcutMenuFlags() {
        return shortcutMenuFlags;
    }

    /** Sets the flags of the set's shortcut menu items. */
    public void setShortcutMenuFlags(int flags) {
        shortcutMenuFlags = flags;
    }

    /** Returns the id of the current sheet. */
    public String getCurRptSheetId() {
        return curRptSheetId;
    }

    /** Makes the named sheet the current one. */
    public void setCurRptSheetId(String rptId) {
        curRptSheetId = rptId;
    }

    /** Sets the tag set id of the taglib component that opened the set. */
    public void setTagsetid(String tagsetid) {
        this.tagsetid = tagsetid;
    }

    /** Finds the named parameter of the last prompt, or null. */
    private ParamDesc findParameter(String name) {
        if (parametersList == null || name == null)
            return null;
        for (int i = 0; i < parametersList.size(); i++) {
            ParamDesc pd = (ParamDesc) parametersList.get(i);
            if (name.equals(pd.getName()))
                return pd;
        }
        return null;
    }

    /** Returns a recorded attribute of the named parameter, or null. */
    private Object parameterAttribute(String name, String attribute) {
        return parameterAttributes.get(name + "." + attribute);
    }

    /** Converts a list of values to strings (null stays null). */
    private static String[] toStrings(List values) {
        if (values == null)
            return new String[0];
        String[] result = new String[values.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = values.get(i) == null ? null : values.get(i).toString();
        return result;
    }
}
