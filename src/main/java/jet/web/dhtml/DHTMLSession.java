package jet.web.dhtml;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jet.server.api.UserPreferenceManager;
import jet.web.dhtml.scene.UISceneContainer;

/** One viewer session (a browser page): its report sets keyed by id and its per-user viewer settings. */
public class DHTMLSession {

    /** Session settings saved as preferences (keys such as "dhtml.title", "dhtml.zoom.default"). */
    public Hashtable preferenceSettings = new Hashtable();

    /** The session id. */
    private final String sessionId;

    /** The name of the session's user. */
    private final String userName;

    /** The report sets keyed by id. */
    private final Hashtable rptSets = new Hashtable();

    /** Visibility of each context-menu item by name. */
    private final Map contextMenuItemVisible = new HashMap();

    /** Container of the wizard scenes, created on first use. */
    private UISceneContainer sceneContainer;

    /** Link-catalog mode. */
    private String linkCatalogMode;

    /** Browser time sent with the last request. */
    private long currentBrowserTime;

    /** Grid size (pixels). */
    private int gridSize = 10;

    /** True until a report set is added. */
    private boolean fistCreat = true;

    /** Ad hoc editing allowed. */
    private boolean adhoc;

    /** Advanced user. */
    private boolean advanceUser;

    /** Designer view mode. */
    private boolean designerViewMode;

    /** Pipeline mode. */
    private boolean pipeLineMode;

    /** Editing grid shown. */
    private boolean showGrid;

    /** Snap to grid. */
    private boolean snapGrid;

    /** The BC filter prompt again. */
    private boolean bCFilterPromptAgain;

    /** The component visible of each named item. */
    private final Map componentVisibleMap = new HashMap();

    /** The context path. */
    private String contextPath;

    /** The DHTML skins. */
    private List dHTMLSkins;

    /** The DHTML title. */
    private String dHTMLtitle;

    /** The display name sort. */
    private boolean displayNameSort;

    /** The feature enabled of each named item. */
    private final Map featureEnabledMap = new HashMap();

    /** The filter display name sort type. */
    private int filterDisplayNameSortType;

    /** The jsp url. */
    private String jspUrl;

    /** The NLS locale string. */
    private String nlsLocaleStr;

    /** The no frame. */
    private boolean noFrame;

    /** The report scroll position. */
    private int reportScroll;

    /** The search display name sort type. */
    private int searchDisplayNameSortType;

    /** The server host. */
    private String serverHost;

    /** The server port. */
    private String serverPort;

    /** The servlet url. */
    private String servletUrl;

    /** The skin name. */
    private String skinName;

    /** The sort display name sort type. */
    private int sortDisplayNameSortType;

    /** The toolbar items. */
    private List toolbarItems;

    /** The toolbars info. */
    private List toolbarsInfo;

    /** The used toolbar of each named item. */
    private final Map usedToolbarMap = new HashMap();

    /** Auto-refresh interval (seconds). */
    public int autoRefreshInterval;

    /** 0 when the window may close, 1 when closing is blocked. */
    public int closeMode;

    /** Screen-lock timeout (minutes). */
    public int lockScrTimeOut;

    /** Whether detail links open in a pop-up. */
    public boolean popupDetailLink;

    /** Record limit of the reports. */
    public int recordNumber;

    /** Whether the master report is shown with its details. */
    public boolean showMasterReport;

    /** Whether the context menu is shown. */
    public boolean showPopupMenu = true;

    /** Whether the splash screen is shown ("true"/"false"). */
    public String showSpalshScreen;

    /** Zoom (percent). */
    public int zoomValue = 100;

    /** Creates the session of the given id for the user. */
    public DHTMLSession(String sessionId, String userName) {
        this.sessionId = sessionId;
        this.userName = userName;
    }

    /**
     * Returns the report set with the given id, creating and registering it when absent; a new set
     * takes the session's settings (those set while no set was open, also kept in preferenceSettings).
     */
    public synchronized DHTMLRptSet addDHTMLRptSet(String rptSetId) {
        // This is synchronized so two requests for the same new id cannot both create a set. The
        // later one gets the set already registered.
        DHTMLRptSet set = (DHTMLRptSet) rptSets.get(rptSetId);
        if (set == null) {
            set = new DHTMLRptSet(rptSetId, sessionId);
            // Only names set on the session are copied. Any other name keeps whatever the new set
            // has for it.
            for (Object name : featureEnabledMap.keySet())
                set.setFeatureEnabled((String) name, isFeatureEnabled((String) name));
            for (Object name : componentVisibleMap.keySet())
                set.setComponentVisible((String) name, isComponentVisible((String) name));
            // Settings are copied once, when the set is created. Later session changes do not
            // reach open sets, and a set found under the id is returned unchanged.
            set.zoomValue = zoomValue;
            set.recordNumber = recordNumber;
            set.autoRefreshInterval = autoRefreshInterval;
            set.lockScrTimeOut = lockScrTimeOut;
            set.closeMode = closeMode;
            set.isNoFrame = noFrame;
            set.setSkinName(skinName);
            set.setToolbarsInfo(toolbarsInfo);
            set.setToolbarItems(toolbarItems);
            set.setNlsLocaleStr(nlsLocaleStr);
            // The set is registered only after it holds all the settings, so no other synchronized
            // caller can see it half filled.
            rptSets.put(rptSetId, set);
        }
        // This is cleared on every call, even when the set already existed, so any lookup through
        // here ends the first-creation state.
        fistCreat = false;
        return set;
    }

    /** Tells whether reports may be saved linked to their catalog. */
    public boolean enableLinkCatalogMode() {
        // equalsIgnoreCase accepts null, so an unset mode reads as disabled, and "TRUE" enables it
        // too.
        return "true".equalsIgnoreCase(linkCatalogMode);
    }

    /** Returns the browser locale, read from the NLS locale string (such as en_US), or the default locale. */
    public Locale getBrowserLocale() {
        // A null, empty or blank string falls back to the JVM default locale.
        if (nlsLocaleStr == null || nlsLocaleStr.trim().length() == 0)
            return Locale.getDefault();
        // For example, "en_US" and "en-US" both give language en with country US, and "fr" gives
        // the language only. A third part such as "de_DE_EURO" is dropped.
        String[] parts = nlsLocaleStr.trim().split("[_-]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /** Returns the context path. */
    public String getContextPath() {
        return contextPath;
    }

    /** Returns the store of the viewer's user preferences. */
    public UserPreferenceManager getDHTMLPreferenceManager() {
        return DHTMLService.getInstance().dhtmlupm;
    }

    /** Returns the report set with the given id, or null. */
    public DHTMLRptSet getDHTMLRptSet(String rptSetId) {
        // Hashtable.get throws on a null key, so a null id is answered here as null.
        return rptSetId == null ? null : (DHTMLRptSet) rptSets.get(rptSetId);
    }

    /** Returns the report sets of the session keyed by id. */
    public Hashtable getDHTMLRptSets() {
        // This is the live table, not a copy, so changes made through it change the session's
        // sets.
        return rptSets;
    }

    /** Returns the DHTML skins. */
    public List getDHTMLSkins() {
        return dHTMLSkins;
    }

    /** Returns the DHTML title. */
    public String getDHTMLtitle() {
        return dHTMLtitle;
    }

    /** Returns the filter display name sort type. */
    public int getFilterDisplayNameSortType() {
        return filterDisplayNameSortType;
    }

    /** Returns the grid size (pixels) of the editing grid. */
    public int getGridSize() {
        return gridSize;
    }

    /** Returns the jsp url. */
    public String getJspUrl() {
        return jspUrl;
    }

    /** Returns the link-catalog mode ("true" when reports may be saved linked to their catalog). */
    public String getLinkCatalogMode() {
        return linkCatalogMode;
    }

    /** Returns the NLS locale string. */
    public String getNlsLocaleStr() {
        return nlsLocaleStr;
    }

    /** Returns the session's temporary folder on the server: the folder "temp" of the server home, then the session id. */
    public String getPath() {
        // homePath is joined as it is, so it must end with a separator. For example, "/srv/home/"
        // and session "s1" give "/srv/home/temp/s1".
        return jet.server.ServerEnv.homePath + "temp" + java.io.File.separator + sessionId;
    }

    /** Returns the report scroll. */
    public int getReportScroll() {
        return reportScroll;
    }

    /** Returns the container of the wizard scenes of this session, created on first use. */
    public synchronized UISceneContainer getSceneContainer() {
        // This is synchronized so concurrent first calls build only one container.
        if (sceneContainer == null)
            sceneContainer = new UISceneContainer(sessionId);
        return sceneContainer;
    }

    /** Returns the search display name sort type. */
    public int getSearchDisplayNameSortType() {
        return searchDisplayNameSortType;
    }

    /** Returns the server host. */
    public String getServerHost() {
        return serverHost;
    }

    /** Returns the server port. */
    public String getServerPort() {
        return serverPort;
    }

    /** Returns the scheme of the viewer's URLs: "http", as the host and port the session has (from dhtml.properties) are served plain. */
    public String getServerScheme() {
        return "http";
    }

    /** Returns the servlet url. */
    public String getServletUrl() {
        return servletUrl;
    }

    /** Returns the report server's user preference store. */
    public UserPreferenceManager getServsPreferenceManager() {
        return DHTMLHttpUtil.getHttpRptServer(null).getUserPreferenceManager();
    }

    /** Returns the session id. */
    public String getSessionId() {
        return sessionId;
    }

    /** Returns the skin name. */
    public String getSkinName() {
        return skinName;
    }

    /** Returns the sort display name sort type. */
    public int getSortDisplayNameSortType() {
        return sortDisplayNameSortType;
    }

    /** Returns the name of the session's user. */
    public String getUserName() {
        return userName;
    }

    /** Returns the browser time sent with the last request, or the server time when none was sent. */
    public long get_current_browser_time() {
        // Zero means no time was sent, so a browser time of exactly 0 cannot be told apart from
        // that.
        return currentBrowserTime != 0 ? currentBrowserTime : System.currentTimeMillis();
    }

    /** Tells whether the user may edit reports ad hoc. */
    public boolean isAdhoc() {
        return adhoc;
    }

    /** Tells whether the user is an advanced user. */
    public boolean isAdvanceUser() {
        return advanceUser;
    }

    /** Returns the component visible of the named item. */
    public boolean isComponentVisible(String name) {
        Object value = componentVisibleMap.get(name);
        // A name never set reads as visible. Stored values are Booleans from setComponentVisible.
        return value == null || ((Boolean) value).booleanValue();
    }

    /** Tells whether the named context-menu item is shown (shown unless hidden). */
    public boolean isContextMenuItemVisible(String name) {
        // Only an explicit false hides an item. An unset name shows.
        return !Boolean.FALSE.equals(contextMenuItemVisible.get(name));
    }

    /** Tells whether the session runs in the designer's view mode. */
    public boolean isDesignerViewMode() {
        return designerViewMode;
    }

    /** Returns the display name sort. */
    public boolean isDisplayNameSort() {
        return displayNameSort;
    }

    /** Returns the feature enabled of the named item. */
    public boolean isFeatureEnabled(String name) {
        Object value = featureEnabledMap.get(name);
        // A name never set reads as enabled.
        return value == null || ((Boolean) value).booleanValue();
    }

    /** Tells whether no report set has been added to the session yet. */
    public boolean isFistCreat() {
        return fistCreat;
    }

    /** Tells whether reports run in pipeline mode (pages shown while the run goes on). */
    public boolean isPipeLineMode() {
        return pipeLineMode;
    }

    /** Tells whether the editing grid is shown. */
    public boolean isShowGrid() {
        return showGrid;
    }

    /** Tells whether components snap to the grid. */
    public boolean isSnapGrid() {
        return snapGrid;
    }

    /** Removes the report set with the given id. */
    public void removeRptSet(String rptSetId) {
        // Hashtable.remove throws on a null key, so a null id is ignored instead.
        if (rptSetId != null)
            rptSets.remove(rptSetId);
    }

    /** Sets the BC filter prompt again. */
    public void setBCFilterPromptAgain(boolean value) {
        this.bCFilterPromptAgain = value;
    }

    /** Sets the component visible of the named item. */
    public void setComponentVisible(String name, boolean value) {
        // The boolean is boxed to a Boolean, which isComponentVisible casts back. addDHTMLRptSet
        // copies this only into sets created afterwards.
        componentVisibleMap.put(name, value);
    }

    /** Sets the context path. */
    public void setContextPath(String value) {
        this.contextPath = value;
    }

    /** Sets the DHTML skins. */
    public void setDHTMLSkins(List value) {
        this.dHTMLSkins = value;
    }

    /** Sets the DHTML title. */
    public void setDHTMLtitle(String value) {
        this.dHTMLtitle = value;
    }

    /** Sets the display name sort. */
    public void setDisplayNameSort(boolean value) {
        this.displayNameSort = value;
    }

    /** Sets the feature enabled of the named item. */
    public void setFeatureEnabled(String name, boolean value) {
        // addDHTMLRptSet copies this only into sets created after the call.
        featureEnabledMap.put(name, value);
    }

    /** Sets the filter display name sort type. */
    public void setFilterDisplayNameSortType(int value) {
        this.filterDisplayNameSortType = value;
    }

    /** Sets the jsp url. */
    public void setJspUrl(String value) {
        this.jspUrl = value;
    }

    /** Sets the NLS locale string. */
    public void setNlsLocaleStr(String value) {
        this.nlsLocaleStr = value;
    }

    /** Sets the no frame. */
    public void setNoFrame(boolean value) {
        this.noFrame = value;
    }

    /** Sets the report scroll. */
    public void setReportScroll(int value) {
        this.reportScroll = value;
    }

    /** Sets the search display name sort type. */
    public void setSearchDisplayNameSortType(int value) {
        this.searchDisplayNameSortType = value;
    }

    /** Sets the server host. */
    public void setServerHost(String value) {
        this.serverHost = value;
    }

    /** Sets the server port. */
    public void setServerPort(String value) {
        this.serverPort = value;
    }

    /** Sets the servlet url. */
    public void setServletUrl(String value) {
        this.servletUrl = value;
    }

    /** Sets the skin name. */
    public void setSkinName(String value) {
        this.skinName = value;
    }

    /** Sets the sort display name sort type. */
    public void setSortDisplayNameSortType(int value) {
        this.sortDisplayNameSortType = value;
    }

    /** Sets the toolbar items. */
    public void setToolbarItems(List value) {
        this.toolbarItems = value;
    }

    /** Sets the toolbars info. */
    public void setToolbarsInfo(List value) {
        this.toolbarsInfo = value;
    }

    /** Sets the used toolbar of the named item. */
    public void setUsedToolbar(String name, boolean value) {
        usedToolbarMap.put(name, value);
    }

    /** Sets whether the session runs in the designer's view mode. */
    public void setDesignerViewMode(boolean designerViewMode) {
        this.designerViewMode = designerViewMode;
    }
}
