package jet.web.dhtml;

/** DHTMLSession of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLService.java, jet/web/dhtml/DisplayNames.java, jet/web/dhtml/RunTimeReportInfo.java, jet/web/dhtml/SortWebAction.java, jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class DHTMLSession {

    public java.util.Hashtable I;

    public int autoRefreshInterval;

    public boolean closeMode;

    public int lockScrTimeOut;

    public boolean popupDetailLink;

    public int recordNumber;

    public boolean showMasterReport;

    public boolean showPopupMenu;

    public String showSpalshScreen;

    public int zoomValue;

    public jet.web.dhtml.DHTMLRptSet addDHTMLRptSet(String a0) {
        return null;
    }

    public boolean enableLinkCatalogMode() {
        return false;
    }

    public java.util.Locale getBrowserLocale() {
        return null;
    }

    public String getContextPath() {
        return null;
    }

    public jet.server.api.UserPreferenceManager getDHTMLPreferenceManager() {
        return null;
    }

    public jet.web.dhtml.DHTMLRptSet getDHTMLRptSet(String a0) {
        return null;
    }

    public java.util.Hashtable getDHTMLRptSets() {
        return null;
    }

    public java.util.List getDHTMLSkins() {
        return null;
    }

    public String getDHTMLtitle() {
        return null;
    }

    public int getFilterDisplayNameSortType() {
        return 0;
    }

    public int getGridSize() {
        return 0;
    }

    public String getJspUrl() {
        return null;
    }

    public String getLinkCatalogMode() {
        return null;
    }

    public String getNlsLocaleStr() {
        return null;
    }

    public String getPath() {
        return null;
    }

    public int getReportScroll() {
        return 0;
    }

    public jet.web.dhtml.scene.UISceneContainer getSceneContainer() {
        return null;
    }

    public int getSearchDisplayNameSortType() {
        return 0;
    }

    public String getServerHost() {
        return null;
    }

    public String getServerPort() {
        return null;
    }

    public String getServerScheme() {
        return null;
    }

    public String getServletUrl() {
        return null;
    }

    public void getServsPreferenceManager() {
    }

    public String getSessionId() {
        return null;
    }

    public String getSkinName() {
        return null;
    }

    public int getSortDisplayNameSortType() {
        return 0;
    }

    public String getUserName() {
        return null;
    }

    public long get_current_browser_time() {
        return 0;
    }

    public boolean isAdhoc() {
        return false;
    }

    public boolean isAdvanceUser() {
        return false;
    }

    public boolean isComponentVisible(String a0) {
        return false;
    }

    public boolean isContextMenuItemVisible(String a0) {
        return false;
    }

    public boolean isDesignerViewMode() {
        return false;
    }

    public boolean isDisplayNameSort() {
        return false;
    }

    public boolean isFeatureEnabled(String a0) {
        return false;
    }

    public boolean isFistCreat() {
        return false;
    }

    public boolean isPipeLineMode() {
        return false;
    }

    public boolean isShowGrid() {
        return false;
    }

    public boolean isSnapGrid() {
        return false;
    }

    public void removeRptSet(String a0) {
    }

    public void setBCFilterPromptAgain(boolean a0) {
    }

    public void setComponentVisible(String a0, boolean a1) {
    }

    public void setContextPath(String a0) {
    }

    public void setDHTMLSkins(java.util.List a0) {
    }

    public void setDHTMLtitle(String a0) {
    }

    public void setDisplayNameSort(boolean a0) {
    }

    public void setFeatureEnabled(String a0, boolean a1) {
    }

    public void setFilterDisplayNameSortType(int a0) {
    }

    public void setJspUrl(String a0) {
    }

    public void setNlsLocaleStr(String a0) {
    }

    public void setNoFrame(boolean a0) {
    }

    public void setReportScroll(int a0) {
    }

    public void setSearchDisplayNameSortType(int a0) {
    }

    public void setServerHost(String a0) {
    }

    public void setServerPort(String a0) {
    }

    public void setServletUrl(String a0) {
    }

    public void setSkinName(String a0) {
    }

    public void setSortDisplayNameSortType(int a0) {
    }

    public void setToolbarItems(java.util.List a0) {
    }

    public void setToolbarsInfo(java.util.List a0) {
    }

    public void setUsedToolbar(String a0, boolean a1) {
    }
}
