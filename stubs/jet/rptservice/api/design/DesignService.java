package jet.rptservice.api.design;

/** Stand-in for the host class jet.rptservice.api.design.DesignService (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLSaveResult.java, jet/web/dhtml/DHTMLService.java, jet/web/dhtml/DisplayNames.java, jet/web/dhtml/ExportRuntimeInfo.java, jet/web/dhtml/RptToolkit.java, jet/web/dhtml/RunTimeReportInfo.java, jet/web/dhtml/scene/bcfilter/BCFilterScene.java, jet/webreport/service/action/ExportSheetAction.java). */
public class DesignService {

    public void addFlyFormula(String a0, jet.webreport.service.FlyResourceScopeImpl a1, jet.rptservice.design.FlyFormulaInfo a2) {
    }

    public jet.rptservice.design.DisplayName addFlyMeasure(String a0, jet.webreport.service.FlyResourceScopeImpl a1, jet.rptservice.design.FlyMeasureInfo a2) {
        return null;
    }

    public boolean canBack(String a0, String a1, String a2) {
        return false;
    }

    public boolean canConvertToChart(String a0, String a1, String a2, String a3) {
        return false;
    }

    public boolean canConvertToCrosstab(String a0, String a1, String a2, String a3) {
        return false;
    }

    public boolean canConvertToRC(String a0, String a1, String a2, String a3) {
        return false;
    }

    public boolean canForward(String a0, String a1, String a2) {
        return false;
    }

    public Object canGoDown(String a0, String a1, String a2, String a3, int a4, int[][] a5) {
        return null;
    }

    public boolean canGoUp(String a0, String a1, String a2, String a3, int a4, int[][] a5) {
        return false;
    }

    public boolean canRedo(String a0) {
        return false;
    }

    public boolean canReset(String a0, String a1, String a2, String a3) {
        return false;
    }

    public boolean canSortOnGroup(String a0, String a1, String a2, String a3, String a4) {
        return false;
    }

    public boolean canUndo(String a0) {
        return false;
    }

    public boolean checkFlyFormulaSyntax(String a0, jet.webreport.service.FlyResourceScopeImpl a1, String a2, String a3) {
        return false;
    }

    public boolean checkFlyResourceName(String a0, jet.webreport.service.FlyResourceScopeImpl a1, String a2) {
        return false;
    }

    public boolean checkInsertDbfield(String a0, String a1, String a2, String a3, String a4) {
        return false;
    }

    public void clearUndoRedoStack(String a0) {
    }

    public void continueRunForFilterControl(String a0, String a1, String a2, String a3) {
    }

    public jet.rptservice.design.ReportRst doAction(int a0, java.util.Hashtable a1) {
        return null;
    }

    public jet.rptservice.design.ReportRst exportTo(java.util.Hashtable a0) {
        return null;
    }

    public String[] getAllAvailableBLColNamesForRsd(String a0, String a1, String a2, String a3) {
        return null;
    }

    public Object[] getAllPreFilterInfo(String a0, String a1) {
        return null;
    }

    public java.util.Hashtable getAvailableDrillBLName(String a0, String a1, jet.report.JetRptObject a2) {
        return null;
    }

    public jet.rptservice.design.ResourceListInfo getAvailableRscNames(String a0, String a1) {
        return null;
    }

    public jet.rptservice.design.ResourceListInfo getAvailableRscNames(String a0, String a1, String a2) {
        return null;
    }

    public jet.connect.DbValue[] getBottomNValues(String a0, String a1, String a2, String a3, int a4, String a5, int a6) {
        return null;
    }

    public jet.universe.businesslogic.impl.Category getBusinessLogicFromName(String a0, Object a1, Object a2, Object a3) {
        return null;
    }

    public String getCSSFileName(String a0, String a1) {
        return null;
    }

    public String[] getChangeByResourceNames(String a0, String a1, Object a2, String a3, String a4) {
        return null;
    }

    public String[] getChangeByResourceNames(String a0, String a1, String a2, String a3, String a4) {
        return null;
    }

    public jet.rptservice.design.DisplayName[] getColNamesForConditionFormat(String a0, String a1, String a2, String a3) {
        return null;
    }

    public jet.datastream.Communicator getCommunicator(Object a0, Object a1) {
        return null;
    }

    public jet.datastream.Communicator getCommunicator(String a0, String a1) {
        return null;
    }

    public java.util.List getCurrentValueListForComp(String a0, String a1, String a2, String a3, int a4, int a5, String a6) {
        return null;
    }

    public String[] getDataContainerNames(String a0, String a1, String a2, String a3, String a4) {
        return null;
    }

    public String getDataSetName(String a0, String a1, String a2, String a3) {
        return null;
    }

    public Object getDataSqlType(String a0, Object a1, Object a2, int a3, jet.universe.businesslogic.BLNode a4, Object a5) {
        return null;
    }

    public java.util.List getDirectUsedBlNames(String a0, String a1, String a2, String a3) {
        return null;
    }

    public jet.rptservice.design.DisplayNameInformation getDisplayNameInfomationInComponent(String a0, String a1, String a2, String a3) {
        return null;
    }

    public jet.rptservice.design.DisplayNameInformation getDisplayNameInfomationInDataSet(String a0, String a1, String a2, String a3) {
        return null;
    }

    public jet.rptservice.api.design.DrillFilterInfo getDrillFilterInfo(String a0, String a1, String a2, String a3) {
        return null;
    }

    public Object getDrillPathInfo(String a0, String a1, String a2, String a3) {
        return null;
    }

    public String[] getFilterCtrlCurrValues(String a0, String a1, String a2, String a3) {
        return null;
    }

    public jet.rptservice.design.FlyFormulaInfo getFlyFormulaInfo(String a0, jet.webreport.service.FlyResourceScopeImpl a1, Object a2) {
        return null;
    }

    public jet.rptservice.design.FlyFormulaInfo getFlyFormulaInfo(String a0, jet.webreport.service.FlyResourceScopeImpl a1, String a2) {
        return null;
    }

    public jet.rptservice.design.FlyMeasureInfo getFlyMeasureInfo(String a0, jet.webreport.service.FlyResourceScopeImpl a1, String a2) {
        return null;
    }

    public String[] getFormatTypes(String a0, String a1, jet.report.JetRptField a2) {
        return null;
    }

    public jet.rptservice.api.design.BrowseInfo[] getGoDownBranches(String a0, String a1, String a2, String a3, int a4, int[][] a5) {
        return null;
    }

    public jet.rptservice.api.design.BrowseInfo[] getGoDownValues(String a0, String a1, String a2, String a3, int a4, int[][] a5, int a6) {
        return null;
    }

    public jet.rptservice.api.design.BrowseInfo[] getGoUpValues(String a0, String a1, String a2, String a3, int a4, int[][] a5) {
        return null;
    }

    public jet.universe.businesslogic.HierarchyInfo[] getHierarchy(jet.report.JetRptObject a0) {
        return null;
    }

    public jet.dataengine.api.expression.IExpressionFactory getIExpFactory(String a0, String a1) {
        return null;
    }

    public jet.dataengine.api.expression.IExpression getIExpressionForBrowseAction(String a0, String a1, String a2, String a3) {
        return null;
    }

    public String[] getMappingNamesInComponent(String a0, String a1, String a2, String a3) {
        return null;
    }

    public String[] getMappingNamesInDataSet(String a0, String a1, String a2, String a3) {
        return null;
    }

    public jet.report.JetRptObject getObjectByInstName(String a0, String a1, String a2, String a3) {
        return null;
    }

    public java.util.List getOriginalValueListForComp(String a0, String a1, String a2, String a3, int a4, int a5, String a6) {
        return null;
    }

    public jet.rptservice.api.ParameterFormEnv getParameterFormEnv(String a0, String a1, Object a2, String a3) {
        return null;
    }

    public jet.rptservice.api.ParameterFormEnv getParameterFormEnv(String a0, String a1, String a2, Object a3) {
        return null;
    }

    public jet.rptservice.api.ParameterFormEnv getParameterFormEnv(String a0, String a1, String a2, String a3) {
        return null;
    }

    public java.util.Map getParameters(String a0) {
        return null;
    }

    public jet.reportLogic.objectInfo.IExpressionInfo getPreFilter(String a0, String a1, String a2, String a3) {
        return null;
    }

    public jet.rptservice.api.design.QueryCategory getQueryCategory(String a0, String a1, String a2) {
        return null;
    }

    public String getRCNameForComp(String a0, String a1, String a2, String a3) {
        return null;
    }

    public Object getRefDataElement(String a0, String a1, String a2, Object a3, String a4) {
        return null;
    }

    public jet.universe.businesslogic.BLNode getRefDataElement(jet.reportset.DataSet a0, String a1) {
        return null;
    }

    public jet.universe.businesslogic.BLNode getRefDataElementWithScope(String a0, String a1, String a2, int a3, String a4, String a5) {
        return null;
    }

    public Object getReport(String a0, String a1, Object a2) {
        return null;
    }

    public jet.rptservice.design.ReportRst getReport(String a0, String a1, String a2) {
        return null;
    }

    public String getReportId() {
        return null;
    }

    public jet.bean.ReportInfo getReportInfo(String a0, String a1) {
        return null;
    }

    public jet.reportset.JetRptReportSet getReportSetById(String a0) {
        return null;
    }

    public java.util.Hashtable getReportSheetInfo(String a0) {
        return null;
    }

    public java.util.Hashtable getResouceDefaultProps(String a0, String a1, String a2, int a3, String a4, String a5) {
        return null;
    }

    public int getResourceSqlTypeForDataset(String a0, String a1, String a2, String a3, String a4) {
        return 0;
    }

    public java.util.Vector getRptDbFieldMappingNames(String a0, String a1, String a2) {
        return null;
    }

    public jet.bean.ReportInfo[] getRuntimeReportSheetInfo(String a0) {
        return null;
    }

    public jet.report.JetRptSortContainer getSortContainerForBrowseAction(String a0, String a1, String a2, String a3) {
        return null;
    }

    public java.util.List getTableDisplayNameInfomationInComponent(String a0, String a1, Object a2, String a3) {
        return null;
    }

    public jet.connect.DbValue[] getTopNValues(String a0, String a1, String a2, String a3, int a4, String a5, int a6) {
        return null;
    }

    public String getUsableRCNameForComp(String a0, String a1, String a2, String a3) {
        return null;
    }

    public java.util.List getValueList(String a0, String a1, String a2, boolean a3) {
        return null;
    }

    public java.util.List getValueList(String a0, String a1, String a2, String a3, String a4, String a5, boolean a6) {
        return null;
    }

    public jet.rptservice.design.ReportRst goDown(String a0, String a1, String a2, String a3, int a4, int[] a5, jet.connect.DbValue[] a6, java.util.Properties a7, jet.util.EngineErrorListener[] a8) {
        return null;
    }

    public jet.rptservice.design.ReportRst goTo(String a0, String a1, String a2, String a3, int a4, int[] a5, jet.connect.DbValue[] a6, java.util.Properties a7, jet.util.EngineErrorListener[] a8) {
        return null;
    }

    public jet.rptservice.design.ReportRst goToDetail(String a0, String a1, String a2, String a3, int a4, int[] a5, jet.connect.DbValue[] a6, java.util.Properties a7, jet.util.EngineErrorListener[] a8) {
        return null;
    }

    public jet.rptservice.design.ReportRst goUp(String a0, String a1, String a2, String a3, int a4, int[] a5, jet.connect.DbValue[] a6, java.util.Properties a7, jet.util.EngineErrorListener[] a8) {
        return null;
    }

    public boolean hasNextRecordForDetail(String a0, String a1) {
        return false;
    }

    public boolean hasPrevRecordForDetail(String a0, String a1) {
        return false;
    }

    public boolean isArray(String a0, String a1, String a2, String a3, String a4) {
        return false;
    }

    public boolean isBaseOnBusinessLogic(String a0, String a1, String a2, String a3) {
        return false;
    }

    public boolean isBlankDataComponent(String a0, String a1, String a2, String a3) {
        return false;
    }

    public boolean isDbFiled(String a0, String a1, Object a2) {
        return false;
    }

    public boolean isFormula(String a0, String a1, Object a2) {
        return false;
    }

    public boolean isFormula(String a0, String a1, String a2) {
        return false;
    }

    public boolean isMainBandedObject(String a0, String a1, String a2, String a3) {
        return false;
    }

    public void modifyFlyFormula(String a0, jet.webreport.service.FlyResourceScopeImpl a1, String a2, jet.rptservice.design.FlyFormulaInfo a3, jet.rptservice.design.DisplayName a4) {
    }

    public void modifyFlyMeasure(String a0, jet.webreport.service.FlyResourceScopeImpl a1, String a2, jet.rptservice.design.FlyMeasureInfo a3, jet.rptservice.design.DisplayName a4) {
    }

    public jet.rptservice.design.ReportRst redo(String a0) {
        return null;
    }

    public void refresh(String a0) {
    }

    public void refresh(String a0, String a1, String a2, String a3) {
    }

    public void removeFlyResource(String a0, jet.webreport.service.FlyResourceScopeImpl a1, String a2) {
    }

    public jet.rptservice.design.ReportRst resumeRunReport(Object a0, java.util.Hashtable a1) {
        return null;
    }

    public void saveAs(String a0, boolean a1, boolean a2, String a3) {
    }

    public Object saveRSD(String a0, boolean a1, String a2) {
        return null;
    }

    public void setCurrentValues(String a0, String a1, String a2, String a3, java.util.List a4) {
    }

    public void setLimitedRecords(String a0, int a1) {
    }

    public void toBusinessCubeComp(String a0, String a1, String a2, String a3) {
    }

    public jet.rptservice.design.ReportRst undo(String a0) {
        return null;
    }
}
