package jet.web.dhtml;

/** DHTMLRptSet of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLSaveResult.java, jet/web/dhtml/DHTMLService.java, jet/web/dhtml/ExportRuntimeInfo.java, jet/web/dhtml/RptToolkit.java, jet/web/dhtml/RunTimeReportInfo.java, jet/web/dhtml/ShortCutMenu.java, jet/web/dhtml/scene/bcfilter/BCFilterScene.java, jet/webreport/service/action/ExportSheetAction.java). */
public class DHTMLRptSet {

    public boolean B;

    public java.util.Vector C;

    public Object I;

    public Object Z;

    public int autoRefreshInterval;

    public String catName;

    public boolean closeMode;

    public Object country;

    public jet.rptservice.api.design.DesignService ds;

    public Exception exception;

    public int filterOptionEnable;

    public boolean isAdhoc;

    public boolean isAdvanceUser;

    public boolean isCheckAllReportTimout;

    public boolean isNoFrame;

    public boolean isUseDyFormula;

    public java.util.List joinPath;

    public String language;

    public int lockScrTimeOut;

    public java.util.Hashtable parameters;

    public java.util.Vector parametersList;

    public boolean popupDetailLink;

    public int recordNumber;

    public String rptName;

    public int rptVersion;

    public Object sceneId;

    public jet.web.dhtml.UndoRedoStack undoRedoStack;

    public int zoomValue;

    public int[][] I(int[][] a0, int a1) {
        return null;
    }

    public jet.server.util.nls.PropertyMessageResourcesFactory I(String a0) {
        return null;
    }

    public jet.web.dhtml.DHTMLRptSheet addDHTMLRptSheet(String a0) {
        return null;
    }

    public void cancelCloseReportTask() {
    }

    public boolean getActiveRptSheetNumber() {
        return false;
    }

    public int getBROWSER_TYPE() {
        return 0;
    }

    public String getCatalogImagePath(String a0) {
        return null;
    }

    public String getCatalogName() {
        return null;
    }

    public jet.web.dhtml.DHTMLErrorListener getDErrorListener() {
        return null;
    }

    public jet.web.dhtml.DHTMLRptSheet getDHTMLRptSheet(Object a0, Object a1, Object a2) {
        return null;
    }

    public jet.web.dhtml.DHTMLRptSheet getDHTMLRptSheet(String a0) {
        return null;
    }

    public Object getDSOPanelHeight() {
        return null;
    }

    public int getDefResolution() {
        return 0;
    }

    public java.util.Hashtable getDhtmlRptSheets() {
        return null;
    }

    public java.util.List getFilterParam() {
        return null;
    }

    public int getGridSize() {
        return 0;
    }

    public boolean getIsFirstOpen() {
        return false;
    }

    public Object getIsModified() {
        return null;
    }

    public String[] getJoinPathList() {
        return null;
    }

    public Object getLeftPanelWidth() {
        return null;
    }

    public String getMainRptSetId() {
        return null;
    }

    public String getNlsLocaleStr() {
        return null;
    }

    public String getParameterDefaultValue(String a0, java.util.Locale a1, long a2) {
        return null;
    }

    public String[] getParameterDefaultValues(String a0, java.util.Locale a1) {
        return null;
    }

    public String[][] getParameterDisplayAndRealValues(String a0, java.util.Locale a1) {
        return null;
    }

    public String getParameterFormat(String a0) {
        return null;
    }

    public boolean getParameterIsOnlySelect(String a0) {
        return false;
    }

    public boolean getParameterIsReferedBy(String a0) {
        return false;
    }

    public boolean getParameterIsRequired(String a0) {
        return false;
    }

    public String[] getParameterNames() {
        return null;
    }

    public String getParameterPrompt(String a0) {
        return null;
    }

    public String getParameterType(String a0) {
        return null;
    }

    public Object getParameters() {
        return null;
    }

    public jet.webreport.ParametersInfo getParametersInfo(java.util.Locale a0, long a1) {
        return null;
    }

    public jet.web.dhtml.noise.DataContainerWizardInformation getPreviousWizardInfomation() {
        return null;
    }

    public String getReportSetName() {
        return null;
    }

    public String getRptSetFullPath() {
        return null;
    }

    public String getRptSetId() {
        return null;
    }

    public boolean getSaved() {
        return false;
    }

    public Object getSessionId() {
        return null;
    }

    public java.util.List getSimpleViewAndPageControlItems() {
        return null;
    }

    public java.util.Vector getSimpleViewAndPageControlItems(int a0) {
        return null;
    }

    public String getSkinName() {
        return null;
    }

    public java.util.List getSortParam() {
        return null;
    }

    public Object getTagsetid() {
        return null;
    }

    public int getTocPanelHeight() {
        return 0;
    }

    public int getToolBoxPanelHeight() {
        return 0;
    }

    public java.util.List getToolbarItems() {
        return null;
    }

    public java.util.Vector getToolbarItems(int a0) {
        return null;
    }

    public java.util.List getToolbarsInfo() {
        return null;
    }

    public boolean hasBusinessView(jet.rptservice.api.design.DesignService a0) {
        return false;
    }

    public void initDetailRptSet(jet.web.dhtml.DHTMLRptSet a0) {
    }

    public boolean isComponentVisible(String a0) {
        return false;
    }

    public boolean isContextMenuItemVisible(String a0) {
        return false;
    }

    public boolean isDetailRpt() {
        return false;
    }

    public boolean isFeatureEnabled(String a0) {
        return false;
    }

    public boolean isLinkRpt() {
        return false;
    }

    public boolean isNewReport() {
        return false;
    }

    public boolean isOnDemandMode() {
        return false;
    }

    public boolean isPipeLineMode() {
        return false;
    }

    public boolean isRefreshAll() {
        return false;
    }

    public boolean isRsd() {
        return false;
    }

    public boolean isRsdFile() {
        return false;
    }

    public boolean isShowGrids() {
        return false;
    }

    public boolean isSimpleView() {
        return false;
    }

    public boolean isSnapGrids() {
        return false;
    }

    public boolean isTaglib() {
        return false;
    }

    public boolean isVisibleMenu() {
        return false;
    }

    public jet.web.dhtml.DHTMLErrorListener removeDErrorListener() {
        return null;
    }

    public void setCatalogImagePath(String a0, String a1) {
    }

    public void setCatalogName(String a0) {
    }

    public void setComponentVisible(String a0, boolean a1) {
    }

    public void setComponentVisible(String a0, Boolean a1) {
    }

    public void setDErrorListener(jet.web.dhtml.DHTMLErrorListener a0) {
    }

    public void setDSOPanelHeight(int a0) {
    }

    public void setFeatureEnabled(String a0, boolean a1) {
    }

    public void setFilterParam(java.util.List a0) {
    }

    public void setIsFirstOpen(boolean a0) {
    }

    public void setLeftPanelWidth(int a0) {
    }

    public void setMainRptSetId(String a0) {
    }

    public void setMainRptSheetId(String a0) {
    }

    public void setNewReport(boolean a0) {
    }

    public void setNlsLocaleStr(String a0) {
    }

    public void setPathAfterSaveAs(String a0, String a1, String a2) {
    }

    public void setPreviousWizardInfomation(Object a0) {
    }

    public void setPreviousWizardInfomation(jet.web.dhtml.noise.DataContainerWizardInformation a0) {
    }

    public void setRedoStack(jet.web.dhtml.DHTMLUndoResult a0) {
    }

    public void setRefreshAll(boolean a0) {
    }

    public Object setSaved(boolean a0) {
        return null;
    }

    public void setShowGrids(boolean a0) {
    }

    public void setSimpleView(boolean a0) {
    }

    public void setSimpleViewAndPageControlItems(java.util.List a0) {
    }

    public void setSkinName(String a0) {
    }

    public void setSnapGrids(boolean a0) {
    }

    public void setSortParam(java.util.List a0) {
    }

    public void setTocPanelHeight(int a0) {
    }

    public void setToolBoxPanelHeight(int a0) {
    }

    public void setToolbarItems(java.util.List a0) {
    }

    public void setToolbarsInfo(java.util.List a0) {
    }

    public void setUndoStack(jet.web.dhtml.DHTMLUndoResult a0) {
    }

    public void setUsedToolbar(String a0, boolean a1) {
    }

    public void setVisibleMenu(boolean a0) {
    }

    public void startCloseReportTask(String a0, String a1) {
    }
}
