package jet.web.dhtml;

/** DHTMLRptSheet of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLSaveResult.java, jet/web/dhtml/DHTMLService.java, jet/web/dhtml/ExportRuntimeInfo.java, jet/web/dhtml/PropertyInfoImpl.java, jet/webreport/service/action/ExportSheetAction.java). */
public class DHTMLRptSheet {

    public Object Z;

    public String country;

    public int currentToolBarId;

    public String encoding;

    public java.util.Hashtable expandItem;

    public java.util.Hashtable groups;

    public String language;

    public java.util.List rsdDSPages;

    public jet.web.dhtml.DHTMLSession A() {
        return null;
    }

    public String B() {
        return null;
    }

    public jet.web.dhtml.drillpath.ComponentDrillPath C() {
        return null;
    }

    public void C(String a0, int a1) {
    }

    public java.util.List I() {
        return null;
    }

    public void I(int a0) {
    }

    public void I(int[] a0) {
    }

    public static int[][] I(int[][] a0, int a1) {
        return null;
    }

    public static int[][] I(Object a0, int a1) {
        return null;
    }

    public jet.web.dhtml.BrowseInfoNode I(String a0, int a1) {
        return null;
    }

    public void I(String a0, jet.datastream.DSSection a1, int a2) {
    }

    public int[] I(jet.web.dhtml.BrowseInfoNode a0, jet.web.dhtml.DHTMLAssembler.BrowseActionInfo a1) {
        return null;
    }

    public jet.web.dhtml.DHTMLRptSet S() {
        return null;
    }

    public jet.web.dhtml.BrowseInfoNode[] Z(String a0, int a1) {
        return null;
    }

    public jet.connect.DbValue[] Z(jet.web.dhtml.BrowseInfoNode a0, jet.web.dhtml.DHTMLAssembler.BrowseActionInfo a1) {
        return null;
    }

    public void activateDrillPath() {
    }

    public void addDrillPath(int a0, String a1, Object a2) {
    }

    public void addDrillPath(String a0, Object a1) {
    }

    public void clearDrillPath(String a0) {
    }

    public jet.web.dhtml.DHTMLRptSheet detail() {
        return null;
    }

    public void exportReport(jet.datastream.Communicator a0) {
    }

    public byte[] exportReport(jet.datastream.Communicator a0, java.util.Map a1) {
        return null;
    }

    public Object getAutoRefreshReportIntervalTimeMs() {
        return null;
    }

    public int getBrowserType() {
        return 0;
    }

    public byte[] getByteArrayContent() {
        return null;
    }

    public java.util.Hashtable getCacheActionParameter() {
        return null;
    }

    public int getCompCount(String a0) {
        return 0;
    }

    public int getCurPageNum() {
        return 0;
    }

    public int getCurResolution() {
        return 0;
    }

    public jet.datastream.DSPage getDSPage(jet.datastream.Communicator a0, int a1) {
        return null;
    }

    public int getDefResolution() {
        return 0;
    }

    public jet.web.dhtml.DHTMLWebAction getDhtmlWebAction() {
        return null;
    }

    public java.util.Vector getDlgStatus(String a0) {
        return null;
    }

    public void getDsPage(jet.datastream.Communicator a0) {
    }

    public int getEngineRes() {
        return 0;
    }

    public java.util.Hashtable getExpandCrosstabState() {
        return null;
    }

    public jet.web.dhtml.Find getFind() {
        return null;
    }

    public Object getGotoIndent() {
        return null;
    }

    public String getGridImagePath() {
        return null;
    }

    public boolean getHeightLight() {
        return false;
    }

    public int getIe() {
        return 0;
    }

    public jet.report.JetRptObject getJetRptObject(String a0) {
        return null;
    }

    public boolean getLocked() {
        return false;
    }

    public jet.web.dhtml.Find getMDTarget() {
        return null;
    }

    public jet.report.JetRptObject getPagePanel(String a0, String a1, String a2, String a3) {
        return null;
    }

    public String getPath() {
        return null;
    }

    public jet.reportset.JetRptReport getReportPanel() {
        return null;
    }

    public String getRptId() {
        return null;
    }

    public String getRptSetId() {
        return null;
    }

    public jet.datastream.JRObjectResult getRstObj(String a0) {
        return null;
    }

    public java.util.Map getRstObjMap() {
        return null;
    }

    public jet.web.dhtml.Search getSearch() {
        return null;
    }

    public String getSessionId() {
        return null;
    }

    public boolean getTotalPageNum() {
        return false;
    }

    public int getTotalPageNum(jet.datastream.Communicator a0) {
        return 0;
    }

    public int getZoom() {
        return 0;
    }

    public boolean hasDetail() {
        return false;
    }

    public boolean hasDrillPath(String a0) {
        return false;
    }

    public boolean hasMaster() {
        return false;
    }

    public boolean have_cache_actions() {
        return false;
    }

    public jet.web.dhtml.DHTMLRptSheet head() {
        return null;
    }

    public void initPageEnv(jet.datastream.Communicator a0) {
    }

    public Object initPageEnv(jet.rptengine.JCommunicator a0) {
        return null;
    }

    public boolean isAdhoc() {
        return false;
    }

    public boolean isAutoRefreshReportDataMode() {
        return false;
    }

    public boolean isEnableRefreshReportDataFunction() {
        return false;
    }

    public boolean isFinishPipeline() {
        return false;
    }

    public boolean isGoToDetailMode() {
        return false;
    }

    public boolean isLink() {
        return false;
    }

    public boolean isLogicPage() {
        return false;
    }

    public boolean isOldReport() {
        return false;
    }

    public boolean isOnCacheAction() {
        return false;
    }

    public boolean isOnDemandMode() {
        return false;
    }

    public boolean isPageLayout() {
        return false;
    }

    public boolean isPipeLineMode() {
        return false;
    }

    public boolean isRsd() {
        return false;
    }

    public boolean isSaved() {
        return false;
    }

    public boolean isUsedToolbar(String a0) {
        return false;
    }

    public void publishCss(java.io.PrintWriter a0) {
    }

    public void putCacheAction(int a0, java.util.Hashtable a1) {
    }

    public void redoDrillPath(String a0) {
    }

    public void registerConfirmDialog(jet.web.dhtml.exception.ConfirmDialog a0) {
    }

    public void setAutoRefreshReportDataMode(boolean a0) {
    }

    public Object setByteArrayContent(byte[] a0) {
        return null;
    }

    public void setCurPageNum(int a0) {
    }

    public void setCurPageNum(Object a0) {
    }

    public void setCurResolution(int a0) {
    }

    public void setDlgStatus(String a0, java.util.Vector a1) {
    }

    public void setExpandCrosstabState(String a0, Boolean a1) {
    }

    public void setFinishPipeline(boolean a0) {
    }

    public void setFinishPipeline(Object a0) {
    }

    public void setGoToDetailMode(boolean a0) {
    }

    public void setGotoRptId(String a0) {
    }

    public void setGotoRptSetId(String a0) {
    }

    public void setGotoValue(String a0) {
    }

    public void setHasGotoReport(boolean a0) {
    }

    public void setHeightLight(boolean a0) {
    }

    public void setHeightLight(Object a0) {
    }

    public void setLocked(boolean a0) {
    }

    public void setOnCacheAction(boolean a0) {
    }

    public void setSearch(jet.web.dhtml.Search a0) {
    }

    public void setSelectedComp(Object a0, Object a1) {
    }

    public void setSelectedComp(String a0, String a1) {
    }

    public void setStyle(String a0) {
    }

    public void setTotalPageNum(int a0) {
    }

    public void setUsedToolbar(String a0, boolean a1) {
    }

    public void undoDrillPath(String a0, Object a1) {
    }

    public jet.web.dhtml.exception.ConfirmDialog ungisterConfirmDialog() {
        return null;
    }
}
