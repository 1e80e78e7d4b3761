package jet.web.dhtml;

/** DHTMLOldService of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLSaveResult.java, jet/web/dhtml/DHTMLService.java, jet/web/dhtml/RptToolkit.java, jet/web/dhtml/RunTimeReportInfo.java, jet/web/dhtml/WebActionBase.java, jet/webreport/service/action/OpenReportAction.java). */
public class DHTMLOldService {

    public jet.web.dhtml.UnknownB B;

    public Object ErrorExceptions;

    public jet.web.dhtml.DHTMLOldService Z;

    public jet.web.dhtml.DHTMLActLogic actLogic;

    public jet.web.dhtml.DProperty dProperty;

    public java.util.Hashtable dhtmlSessions;

    public jet.server.api.UserPreferenceManager dhtmlupm;

    public jet.rptservice.api.design.DesignService ds;

    public Object engine_doSort_bufferSize;

    public boolean isDesignerViewMode;

    public Object listener;

    public jet.web.dhtml.task.RunReport timer;

    public java.util.Locale I(Object a0) {
        return null;
    }

    public String I(Object a0, java.util.Hashtable a1, java.util.Locale a2, jet.server.util.nls.PropertyMessageResourcesFactory a3) {
        return null;
    }

    public java.util.Locale I(String a0) {
        return null;
    }

    public java.util.Hashtable I(String a0, Object a1, jet.web.dhtml.DHTMLRptSet a2) {
        return null;
    }

    public java.util.Hashtable I(java.util.Hashtable a0, jet.web.dhtml.DHTMLSession a1, jet.web.dhtml.DHTMLRptSet a2) {
        return null;
    }

    public java.util.List I(java.util.List a0, java.util.Vector a1, java.util.Locale a2, jet.web.dhtml.DHTMLRptSet a3) {
        return null;
    }

    public java.util.Locale I(jet.web.dhtml.DHTMLSession a0) {
        return null;
    }

    public java.util.Map OpenAndGetReportInfo(java.util.Hashtable a0) {
        return null;
    }

    public void addDHTMLException(String a0, String a1, Throwable a2) {
    }

    public String buildPagePropertyElement(String a0, String a1, String a2, String a3, String a4, String a5) {
        return null;
    }

    public String buildPropertyElement(String a0, String a1, String a2, String a3, String a4) {
        return null;
    }

    public String buildPropertyElement(String a0, String a1, String a2, String a3, String a4, String a5) {
        return null;
    }

    public String buildRenderPropertyElement(String a0, String a1, String a2, String a3, int a4, String a5) {
        return null;
    }

    public String buildReportPropertyElement(String a0, String a1, String a2, String a3) {
        return null;
    }

    public int canDoAction(int a0) {
        return 0;
    }

    public boolean canNewReport(String a0, String a1, String a2) {
        return false;
    }

    public String checkFlyFormulaSyntax(String a0, jet.webreport.beans.DHTMLFlyResourceScope a1, String a2, String a3) {
        return null;
    }

    public boolean checkFlyResourceName(String a0, jet.webreport.beans.DHTMLFlyResourceScope a1, String a2) {
        return false;
    }

    public String checkSelectParameters(String a0, String a1, String a2, java.util.Hashtable a3) {
        return null;
    }

    public boolean checkSession(String a0, String a1) {
        return false;
    }

    public void clearDHTMLExceptions(String a0, String a1) {
    }

    public void clearTimeoutRptSet(String a0) {
    }

    public void closeBackgroundReport(String a0, String a1) {
    }

    public void closeBackgroundReport(String a0, String a1, boolean a2) {
    }

    public byte[] copyOctet(String a0, String a1) {
        return null;
    }

    public char[] copyText(String a0, String a1) {
        return null;
    }

    public void destroy() {
    }

    public java.util.Vector dispatch(String a0, java.util.Hashtable a1) {
        return null;
    }

    public String[] getAllFonts() {
        return null;
    }

    public String[] getAllRptNames(String a0) {
        return null;
    }

    public java.util.Hashtable getAutoRefreshReportDataInfo(String a0, String a1, String a2) {
        return null;
    }

    public String getBVTree(String a0, String a1, String a2, String a3, boolean a4, String a5) {
        return null;
    }

    public jet.web.dhtml.DHTMLRunTimeReportInfo getBackgroundReportInfo(String a0) {
        return null;
    }

    public int getBrowserType(String a0, String a1, String a2) {
        return 0;
    }

    public boolean getCanRedo(String a0, String a1, String a2) {
        return false;
    }

    public boolean getCanUndo(String a0, String a1, String a2) {
        return false;
    }

    public jet.webreport.CatalogInfo getCatalogInfo(String a0, String a1) {
        return null;
    }

    public jet.webreport.CatalogInfo getCatalogInfo(String a0, String a1, String a2, String a3) {
        return null;
    }

    public String getCatalogName(String a0) {
        return null;
    }

    public String getCatalogName(String a0, String a1) {
        return null;
    }

    public String getCatalogResourceName(String a0, String a1, String a2) {
        return null;
    }

    public String[][][][] getChartAvailableComboType() {
        return null;
    }

    public String[] getChartPrimTypeName() {
        return null;
    }

    public String[] getChartSubTypeName(int a0) {
        return null;
    }

    public jet.webreport.ChartTypeInfo getChartTypeInfo() {
        return null;
    }

    public String getColName(jet.web.dhtml.DHTMLRptSheet a0, String a1) {
        return null;
    }

    public jet.report.table.JetRptTableColumn getColumnByChild(jet.report.JetRptObject a0) {
        return null;
    }

    public jet.webreport.PropertiesInfo getComponentProperties(String a0, String a1, String a2, String a3) {
        return null;
    }

    public jet.webreport.PropertiesInfo getComponentProperties(String a0, String a1, String a2, String a3, String a4) {
        return null;
    }

    public jet.webreport.util.JNode getCubeTreeNode(String a0, String a1, String a2) {
        return null;
    }

    public jet.webreport.util.JNode getCubeTreeNode(String a0, String a1, String a2, java.util.HashMap a3) {
        return null;
    }

    public String getCurReportId(String a0) {
        return null;
    }

    public int getCurrentPageNumber(String a0, String a1, String a2) {
        return 0;
    }

    public String getCurrentPagePanelInstanceName(String a0, String a1, String a2, String a3) {
        return null;
    }

    public String getCurrentStyle(String a0, String a1, String a2) {
        return null;
    }

    public jet.web.dhtml.DHTMLConfig getDHTMLConfig() {
        return null;
    }

    public jet.web.dhtml.DHTMLDataInfoImpl getDHTMLDataInfo() {
        return null;
    }

    public Throwable[] getDHTMLExceptions(String a0, String a1) {
        return null;
    }

    public jet.web.dhtml.DHTMLRptSet getDHTMLRptSet(String a0, String a1) {
        return null;
    }

    public jet.web.dhtml.DHTMLRptSheet getDHTMLRptSheet(String a0, String a1, String a2) {
        return null;
    }

    public Object getDHTMLSession(Object a0) {
        return null;
    }

    public jet.web.dhtml.DHTMLSession getDHTMLSession(String a0) {
        return null;
    }

    public jet.web.dhtml.DHTMLToolkit getDHTMLToolkit() {
        return null;
    }

    public jet.web.dhtml.DHTMLToolkitImpl getDHTMLToolkitImpl() {
        return null;
    }

    public jet.api.Designer getDesigner(String a0) {
        return null;
    }

    public java.util.Vector getDlgStatus(String a0, String a1, String a2, String a3) {
        return null;
    }

    public jet.webreport.beans.FlyFormula getFlyFormula(String a0, jet.webreport.beans.DHTMLFlyResourceScope a1, String a2) {
        return null;
    }

    public jet.webreport.beans.FlyMeasure getFlyMeasure(String a0, jet.webreport.beans.DHTMLFlyResourceScope a1, String a2) {
        return null;
    }

    public String getHelpPath(String a0) {
        return null;
    }

    public String getHelpRootPath() {
        return null;
    }

    public String[] getJoinPathList(String a0, String a1) {
        return null;
    }

    public String[][][] getNewReportInfo(String a0, String a1) {
        return null;
    }

    public String[] getOpenedRptDisplayNames(String a0) {
        return null;
    }

    public String[] getOpenedRptNames(String a0) {
        return null;
    }

    public int getPageCompCount(String a0, String a1, String a2, String a3) {
        return 0;
    }

    public String[][] getPagePanelsObject(String a0, String a1, String a2) {
        return null;
    }

    public jet.webreport.PropertiesInfo getPageProperties(String a0, String a1, String a2, String a3, String a4) {
        return null;
    }

    public jet.webreport.PropertiesInfo getPagePropertiesInfo(String a0, String a1, String a2, String a3, String a4) {
        return null;
    }

    public jet.web.dhtml.PropertyInfo getPagePropertyInfo(String a0, String a1, String a2, String a3) {
        return null;
    }

    public jet.web.dhtml.PropertyInfo getPagePropertyInfo(String a0, String a1, String a2, String a3, String a4, String a5) {
        return null;
    }

    public String getParameterDefaultValue(String a0, String a1, String a2) {
        return null;
    }

    public String[] getParameterDefaultValues(String a0, String a1, String a2) {
        return null;
    }

    public String[][] getParameterDisplayAndRealValues(String a0, String a1, String a2) {
        return null;
    }

    public String getParameterFormat(String a0, String a1, String a2) {
        return null;
    }

    public String[] getParameterNames(String a0, String a1) {
        return null;
    }

    public String getParameterPrompt(String a0, String a1, String a2) {
        return null;
    }

    public String getParameterType(String a0, String a1, String a2) {
        return null;
    }

    public jet.webreport.ParametersInfo getParametersInfo(String a0, String a1) {
        return null;
    }

    public String getPreviousBusinessCubeName(String a0, String a1) {
        return null;
    }

    public jet.webreport.PropertiesInfo getPropertisInfo(String a0, String a1, String a2, String a3) {
        return null;
    }

    public jet.webreport.PropertiesInfo getPropertisInfo(String a0, String a1, String a2, String a3, String a4) {
        return null;
    }

    public jet.web.dhtml.PropertyInfo getPropertyInfo(String a0, String a1, String a2, String a3, String a4) {
        return null;
    }

    public jet.web.dhtml.PropertyInfo getPropertyInfo(String a0, String a1, String a2, String a3, String a4, String a5) {
        return null;
    }

    public String getPropertyValue(String a0, String a1, String a2, String a3, String a4, String a5) {
        return null;
    }

    public String[] getPropertyValueList(String a0, String a1, String a2, String a3, String a4, String a5) {
        return null;
    }

    public java.util.Hashtable getReferedByParameters(String a0, String a1, String a2, Object a3) {
        return null;
    }

    public java.util.Hashtable getReferedByParameters(String a0, String a1, String a2, String a3) {
        return null;
    }

    public jet.webreport.ParametersInfo getReferedByParametersInfo(String a0, String a1, String a2, String a3) {
        return null;
    }

    public jet.webreport.PropertiesInfo getRenderPropertyInfo(String a0, String a1, String a2, String a3, int a4) {
        return null;
    }

    public jet.web.dhtml.PropertyInfo getRenderPropertyInfo(String a0, String a1, String a2, String a3, int a4, String a5) {
        return null;
    }

    public String[] getReportEngineKeys(jet.rptservice.api.design.DesignService a0, String a1, String a2, Object a3) {
        return null;
    }

    public String getReportName(String a0, int a1) {
        return null;
    }

    public jet.webreport.PropertiesInfo getReportProperties(String a0, String a1, String a2) {
        return null;
    }

    public jet.webreport.PropertiesInfo getReportPropertiesInfo(String a0, String a1, String a2) {
        return null;
    }

    public jet.web.dhtml.PropertyInfo getReportPropertyInfo(String a0, String a1, String a2, String a3) {
        return null;
    }

    public String getReportResourceName(String a0, String a1, String a2) {
        return null;
    }

    public int[] getRptPageWH(String a0, String a1, String a2) {
        return null;
    }

    public String getRptSetDisplayName(String a0) {
        return null;
    }

    public String getRptSheetDesc(String a0, String a1) {
        return null;
    }

    public String getRptSheetDisplayName(String a0, String a1) {
        return null;
    }

    public jet.web.dhtml.RunTimeReportInfo getRunTimeReportInfo(String a0) {
        return null;
    }

    public jet.web.dhtml.RunTimeReportInfoByReportSetId getRunTimeReportInfoByReportSetId(String a0) {
        return null;
    }

    public java.util.Vector getRunningReportsInfo(String a0) {
        return null;
    }

    public java.util.Vector getRuntimeDHTMLReportsStatus(String a0) {
        return null;
    }

    public jet.web.dhtml.SearchInfo getSearchInfo(String a0, String a1, String a2) {
        return null;
    }

    public jet.web.dhtml.SearchInfo getSearchInfo(String a0, String a1, String a2, String a3) {
        return null;
    }

    public jet.report.table.JetRptTableColumn getSelectColumn(jet.report.JetRptObject a0) {
        return null;
    }

    public String getSelectColumnType(jet.report.JetRptObject a0) {
        return null;
    }

    public String getSelectColumnType(jet.report.table.JetRptTableCell a0) {
        return null;
    }

    public String[][] getStyleList() {
        return null;
    }

    public String getSubReportKey(String a0, String a1, String a2, String a3) {
        return null;
    }

    public String getSubReportKey(jet.web.dhtml.DHTMLRptSheet a0, String a1) {
        return null;
    }

    public Object getSubReportKey(jet.web.dhtml.DHTMLRptSheet a0, String a1, Object a2, Object a3) {
        return null;
    }

    public String[] getSubReportKeys(String a0, String a1) {
        return null;
    }

    public jet.report.table.JetRptNewTable getTableByChild(jet.report.table.JetRptTableCell a0) {
        return null;
    }

    public jet.report.table.JetRptTableCell getTableCellByChild(jet.report.JetRptObject a0, int a1) {
        return null;
    }

    public java.util.List getTempFileDirectories() {
        return null;
    }

    public int getTotalPageNumnber(String a0, String a1, String a2) {
        return 0;
    }

    public String getUsableReportName(String a0) {
        return null;
    }

    public String getUserName(String a0) {
        return null;
    }

    public java.util.Hashtable handleDHTMLRunTimeInfo(java.util.Hashtable a0) {
        return null;
    }

    public boolean hasMaster(String a0, String a1, String a2) {
        return false;
    }

    public boolean hasNextDetail(String a0, String a1, String a2) {
        return false;
    }

    public boolean hasPrevDetail(String a0, String a1, String a2) {
        return false;
    }

    public void initRptSet(jet.web.dhtml.DHTMLRptSet a0, java.util.Hashtable a1) {
    }

    public boolean isCanAggregateOn(jet.report.JetRptObject a0) {
        return false;
    }

    public boolean isCanConvert(String a0, String a1, String a2, String a3, boolean a4, jet.report.JetRptObject a5) {
        return false;
    }

    public boolean isCloseWindow(String a0) {
        return false;
    }

    public boolean isDesignerViewMode(String a0, String a1) {
        return false;
    }

    public boolean isFinishPipeline(String a0, String a1, String a2) {
        return false;
    }

    public boolean isFirstOpen(String a0) {
        return false;
    }

    public boolean isLink(String a0, String a1, String a2) {
        return false;
    }

    public boolean isModified(String a0, String a1) {
        return false;
    }

    public boolean isNewReportSet(String a0, String a1) {
        return false;
    }

    public boolean isOpened(String a0, String a1) {
        return false;
    }

    public boolean isParameterOnlySelect(String a0, String a1, String a2) {
        return false;
    }

    public boolean isParameterReferedBy(String a0, String a1, String a2) {
        return false;
    }

    public boolean isParameterRequired(String a0, String a1, String a2) {
        return false;
    }

    public boolean isRSDFile(String a0, String a1) {
        return false;
    }

    public boolean isReportSetFirstOpen(String a0, String a1) {
        return false;
    }

    public boolean isRptSheetSaved(String a0, String a1, String a2) {
        return false;
    }

    public boolean isRsdFile(String a0, String a1) {
        return false;
    }

    public boolean isSaved(String a0, String a1) {
        return false;
    }

    public boolean isShowSpalshScreen(String a0) {
        return false;
    }

    public boolean isTaglib(String a0, String a1) {
        return false;
    }

    public void notify_change_engine_dosort_buffer_size(int a0) {
    }

    public String openBackgroundReportURI(String a0, String a1) {
        return null;
    }

    public java.util.Map openReport(java.util.Hashtable a0) {
        return null;
    }

    public String[] parseRuntimeID(String a0) {
        return null;
    }

    public void reStartRunBackgroundReport(String a0) {
    }

    public void registerRunTimeReportInfo(jet.web.dhtml.RunTimeReportInfo a0) {
    }

    public void setCloseWindow(boolean a0) {
    }

    public void setCloseWindow(String a0, boolean a1) {
    }

    public void setDHTMLRptSheetByteArrayContent(String a0, String a1, String a2, byte[] a3) {
    }

    public boolean stopProcessingBackgroundReport(String a0, String a1) {
        return false;
    }

    public jet.web.dhtml.SearchInfo updateSearchInfo(String a0, String a1, String a2) {
        return null;
    }
}
