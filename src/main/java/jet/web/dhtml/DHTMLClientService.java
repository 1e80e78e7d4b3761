package jet.web.dhtml;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import jet.JDException;
import jet.api.DesignerErrorException;
import jet.rptservice.api.exception.JRScheduleException;
import jet.server.api.RptServerException;
import jet.webreport.CatalogInfo;
import jet.webreport.ChartTypeInfo;
import jet.webreport.ParametersInfo;
import jet.webreport.PropertiesInfo;
import jet.webreport.beans.DHTMLFlyResourceScope;
import jet.webreport.beans.FlyFormula;
import jet.webreport.beans.FlyMeasure;
import jet.webreport.util.JNode;

/** The viewer service as JSPs, tags and dialogs see it. */
public interface DHTMLClientService {

    /** Dispatches one viewer or editor request and returns the result table. */
    Hashtable dispatch(Hashtable params) throws JDException;

    /** Returns the viewer configuration (UI model). */
    DHTMLConfig getDHTMLConfig();

    /** Returns the data information helper (patterns, value lists, sort and filter components). */
    DHTMLDataInfo getDHTMLDataInfo();

    /** Returns a page writer for the report set of the session. */
    DHTMLWriter getDHTMLWriter(String sessionId, String rptSetId);

    /** Get current page panel instance name. */
    String getCurrentPagePanelInstanceName(String formid, String sessionId, String windowId, String objInstName);

    /** Get rpt page wh. */
    int[] getRptPageWH(String formid, String sessionid, String windowid);

    /** Get all rpt names. */
    String[] getAllRptNames(String formid);

    /** Get opened rpt names. */
    String[] getOpenedRptNames(String formid);

    /** Get opened rpt display names. */
    String[] getOpenedRptDisplayNames(String formid);

    /** Is opened. */
    boolean isOpened(String formid, String rptName);

    /** Get rpt set display name. */
    String getRptSetDisplayName(String formid);

    /** Get catalog name. */
    String getCatalogName(String formid);

    /** Get catalog name. */
    String getCatalogName(String formid, String reportSetName);

    /** Get current page number. */
    int getCurrentPageNumber(String formid, String sessionid, String windowId);

    /** Get dhtmlexceptions. */
    Throwable[] getDHTMLExceptions(String formid, String sessionid);

    /** Add dhtmlexception. */
    void addDHTMLException(String formid, String sessionid, Throwable e);

    /** Clear dhtmlexceptions. */
    void clearDHTMLExceptions(String formid, String sessionid);

    /** Get page property info. */
    PropertyInfo getPagePropertyInfo(String formid, String sessionId, String windowId, String objectName);

    /** Get page property info. */
    PropertyInfo getPagePropertyInfo(String formid, String sessionid, String windowid, String objectName, String oName, String substr);

    /** Get report property info. */
    PropertyInfo getReportPropertyInfo(String formid, String sessionid, String windowId, String propertyName);

    /** Get property info. */
    PropertyInfo getPropertyInfo(String formid, String sessionid, String windowid, String objectName, String propertyName);

    /** Get property info. */
    PropertyInfo getPropertyInfo(String formid, String sessionid, String windowid, String objectName, String currentChartType, String propertyName);

    /** Get search info. */
    SearchInfo getSearchInfo(String formid, String sessionid, String windowid) throws JRScheduleException;

    /** Get search info. */
    SearchInfo getSearchInfo(String formid, String sessionid, String windowid, String dsid) throws JRScheduleException;

    /** Update search info. */
    SearchInfo updateSearchInfo(String formid, String sessionid, String windowid) throws JRScheduleException;

    /** Get page comp count. */
    int getPageCompCount(String formid, String sessionid, String windowId, String compName);

    /** Get browser type. */
    int getBrowserType(String formid, String sessionid, String windowId);

    /** Has master. */
    boolean hasMaster(String formid, String sessionid, String windowId);

    /** Has prev detail. */
    boolean hasPrevDetail(String formid, String sessionid, String windowId);

    /** Has next detail. */
    boolean hasNextDetail(String formid, String sessionid, String windowId);

    /** Is link. */
    boolean isLink(String formid, String sessionid, String windowId);

    /** Copy octet. */
    byte[] copyOctet(String formid, String sessionid) throws IOException;

    /** Get dlg status. */
    Vector getDlgStatus(String formid, String sessionid, String windowid, String type) throws JRScheduleException;

    /** Get rpt sheet desc. */
    String getRptSheetDesc(String formid, String windowid);

    /** Get rpt sheet display name. */
    String getRptSheetDisplayName(String formid, String windowid);

    /** Check select parameters. */
    String checkSelectParameters(String formid, String sessionid, String windowid, Hashtable params);

    /** Get parameters info. */
    ParametersInfo getParametersInfo(String formid, String sessionid);

    /** Get parameter names. */
    String[] getParameterNames(String formid, String sessionid);

    /** Get parameter default values. */
    String[] getParameterDefaultValues(String formid, String sessionid, String name);

    /** Get parameter default value. */
    String getParameterDefaultValue(String formid, String sessionid, String name);

    /** Get parameter format. */
    String getParameterFormat(String formid, String sessionid, String name);

    /** Get parameter type. */
    String getParameterType(String formid, String sessionid, String name);

    /** Get parameter prompt. */
    String getParameterPrompt(String formid, String sessionid, String name);

    /** Is parameter required. */
    boolean isParameterRequired(String formid, String sessionid, String name);

    /** Is parameter only select. */
    boolean isParameterOnlySelect(String formid, String sessionid, String name);

    /** Is parameter refered by. */
    boolean isParameterReferedBy(String formid, String sessionid, String name);

    /** Get parameter display and real values. */
    String[][] getParameterDisplayAndRealValues(String formid, String sessionid, String name);

    /** Get refered by parameters info. */
    ParametersInfo getReferedByParametersInfo(String formid, String sessionid, String name, String value);

    /** Get refered by parameters. */
    Hashtable getReferedByParameters(String formid, String sessionid, String name, String value);

    /** Get refered by parameters. */
    Hashtable getReferedByParameters(String formid, String sessionid, String name, Object value);

    /** Get join path list. */
    String[] getJoinPathList(String formid, String sessionid);

    /** Get help root path. */
    String getHelpRootPath();

    /** Get help path. */
    String getHelpPath(String keyword);

    /** Get catalog resource name. */
    String getCatalogResourceName(String formid, String sessionid, String version);

    /** Get report resource name. */
    String getReportResourceName(String formid, String sessionid, String version);

    /** Get can undo. */
    boolean getCanUndo(String formid, String sessionid, String windowid);

    /** Get can redo. */
    boolean getCanRedo(String formid, String sessionid, String windowid);

    /** Get dhtmltoolkit. */
    DHTMLToolkit getDHTMLToolkit();

    /** Get dhtmltoolkit impl. */
    DHTMLToolkitImpl getDHTMLToolkitImpl();

    /** Set dhtmlrpt sheet byte array content. */
    void setDHTMLRptSheetByteArrayContent(String formid, String sessionid, String windowid, byte[] octets);

    /** Get sub report keys. */
    String[] getSubReportKeys(String formid, String sessionid);

    /** Get sub report key. */
    String getSubReportKey(String formid, String sessionid, String windowid, String objectName);

    /** Is saved. */
    boolean isSaved(String formid, String sessionid);

    /** Is rpt sheet saved. */
    boolean isRptSheetSaved(String formid, String sessionid, String windowid);

    /** Get report name. */
    String getReportName(String formid, int reportIndex);

    /** Copy text. */
    char[] copyText(String formid, String sessionid) throws IOException;

    /** Dispatch. */
    Vector dispatch(String formid, Hashtable info) throws RptServerException, IOException;

    /** Set close window. */
    void setCloseWindow(String formid, boolean canClose);

    /** Set close window. */
    void setCloseWindow(boolean canClose);

    /** Is close window. */
    boolean isCloseWindow(String formid);

    /** Get current style. */
    String getCurrentStyle(String formid, String sessionid, String windowid);

    /** Get page panels object. */
    String [][] getPagePanelsObject(String formid, String sessionid, String windowid);

    /** Is first open. */
    boolean isFirstOpen(String formid);

    /** Is show spalsh screen. */
    boolean isShowSpalshScreen(String formid);

    /** Is new report set. */
    boolean isNewReportSet(String formId, String reportSetId);

    /** Get usable report name. */
    String getUsableReportName(String sessionId);

    /** Can new report. */
    boolean canNewReport(String formId, String rptSetId, String windowId);

    /** Is report set first open. */
    boolean isReportSetFirstOpen(String formId, String reportSetId);

    /** Get render property info. */
    PropertyInfo getRenderPropertyInfo(String formid, String sessionid, String windowid, String objectName, int oldRenderType, String propertyName);

    /** Is taglib. */
    boolean isTaglib(String reportpageId, String rptSetId);

    /** Get catalog info. */
    CatalogInfo getCatalogInfo(String formId, String catalogName);

    /** Get catalog info. */
    CatalogInfo getCatalogInfo(String formId, String catalogName, String rootPath, String engine_keywordOrHashMap);

    /** Get new report info. */
    String[][][] getNewReportInfo(String sessionId, String bvName) throws DesignerErrorException;

    /** Get bvtree. */
    String getBVTree(String sessionId, String sourceHandle, String currentHandle, String bvHandle, boolean isGetRoot, String bvId) throws DesignerErrorException;

    /** Get chart type info. */
    ChartTypeInfo getChartTypeInfo();

    /** Get chart prim type name. */
    String[] getChartPrimTypeName();

    /** Get chart sub type name. */
    String[] getChartSubTypeName(int index);

    /** Get chart available combo type. */
    String[][][][] getChartAvailableComboType();

    /** Is designer view mode. */
    boolean isDesignerViewMode(String formid, String sessionid);

    /** Build property element. */
    String buildPropertyElement(String formid, String sessionid, String windowid, String objectName, String propertyName);

    /** Build property element. */
    String buildPropertyElement(String formid, String sessionid, String windowid, String objectName, String thirdName, String propertyName);

    /** Build render property element. */
    String buildRenderPropertyElement(String formid, String sessionid, String windowid, String objectName, int newRenderType, String propertyName);

    /** Build report property element. */
    String buildReportPropertyElement(String formid, String sessionid, String windowid, String propertyName);

    /** Build page property element. */
    String buildPagePropertyElement(String formid, String sessionid, String windowid, String objectName, String oName, String substr);

    /** Handle dhtmlrun time info. */
    Hashtable handleDHTMLRunTimeInfo(Hashtable inputs);

    /** Get property value. */
    String getPropertyValue(String formid, String sessionid, String windowid, String objectName, String thirdName, String propertyName);

    /** Get property value list. */
    String[] getPropertyValueList(String formid, String sessionid, String windowid, String objectName, String thirdName, String propertyName);

    /** Get temp file directories. */
    List getTempFileDirectories();

    /** Get runtime dhtmlreports status. */
    Vector getRuntimeDHTMLReportsStatus(String sessionid);

    /** Get background report info. */
    DHTMLRunTimeReportInfo getBackgroundReportInfo(String formid);

    /** Close background report. */
    void closeBackgroundReport(String formid, String sessionid);

    /** Stop processing background report. */
    boolean stopProcessingBackgroundReport(String formid, String sessionid);

    /** Re start run background report. */
    void reStartRunBackgroundReport(String formId);

    /** Open background report uri. */
    String openBackgroundReportURI(String sessionid, String formid) throws Exception;

    /** Is finish pipeline. */
    boolean isFinishPipeline(String formid, String sessionid, String windowid);

    /** Notify change engine dosort buffer size. */
    void notify_change_engine_dosort_buffer_size(int size);

    /** Get all fonts. */
    String[] getAllFonts();

    /** Is rsdfile. */
    boolean isRSDFile(String formid, String sessionid);

    /** Can do action. */
    int canDoAction(int act);

    /** Get propertis info. */
    PropertiesInfo getPropertisInfo(String formId, String sessionId, String reportsheetId, String objectName, String chartComponentNameOrCondition);

    /** Get propertis info. */
    PropertiesInfo getPropertisInfo(String formId, String sessionId, String reportsheetId, String objectName);

    /** Get render property info. */
    PropertiesInfo getRenderPropertyInfo(String formId, String sessionId, String reportsheetId, String objectName, int oldRenderType);

    /** Get page properties info. */
    PropertiesInfo getPagePropertiesInfo(String formId, String sessionId, String reportsheetId, String reportObject, String pageObject);

    /** Get report properties info. */
    PropertiesInfo getReportPropertiesInfo(String formId, String sessionId, String reportsheetId);

    /** Get cube tree node. */
    JNode getCubeTreeNode(String formId, String sessionId, String rootReport);

    /** Get cube tree node. */
    JNode getCubeTreeNode(String formId, String sessionId, String rootReport, HashMap asMap);

    /** Get fly formula. */
    FlyFormula getFlyFormula(String formId, DHTMLFlyResourceScope scope, String flyFormulaName);

    /** Get fly measure. */
    FlyMeasure getFlyMeasure(String formId, DHTMLFlyResourceScope scope, String flyMeasureName);

    /** Check fly formula syntax. */
    String checkFlyFormulaSyntax(String formId, DHTMLFlyResourceScope scope, String flyFormulaName, String formulaContent);

    /** Check fly resource name. */
    boolean checkFlyResourceName(String formId, DHTMLFlyResourceScope scope, String resourceName);

    /** Get auto refresh report data info. */
    Hashtable getAutoRefreshReportDataInfo(String reportpageId, String rptsetId, String rptsheetId);

    /** Get previous business cube name. */
    String getPreviousBusinessCubeName(String reportpageId, String rptSetId);
}
