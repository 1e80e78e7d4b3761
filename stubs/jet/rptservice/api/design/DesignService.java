package jet.rptservice.api.design;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import jet.bean.ReportInfo;
import jet.connect.DbValue;
import jet.dataengine.api.expression.IExpression;
import jet.dataengine.api.expression.IExpressionFactory;
import jet.datastream.Communicator;
import jet.report.JetRptField;
import jet.report.JetRptObject;
import jet.report.JetRptSortContainer;
import jet.reportLogic.objectInfo.IExpressionInfo;
import jet.reportset.JetRptReport;
import jet.reportset.JetRptReportSet;
import jet.rptservice.api.ParameterFormEnv;
import jet.rptservice.api.exception.JRScheduleException;
import jet.rptservice.design.DisplayName;
import jet.rptservice.design.DisplayNameInformation;
import jet.rptservice.design.FlyFormulaInfo;
import jet.rptservice.design.FlyMeasureInfo;
import jet.rptservice.design.ReportRst;
import jet.rptservice.design.ResourceListInfo;
import jet.rptservice.exception.JRSInvalidParameterException;
import jet.rptservice.util.ReportTools;
import jet.universe.businesslogic.BLNode;
import jet.universe.businesslogic.HierarchyInfo;
import jet.universe.businesslogic.impl.Category;
import jet.util.EngineErrorListener;
import jet.webreport.service.FlyResourceScopeImpl;

/**
 * Stand-in for the host class jet.rptservice.api.design.DesignService: the engine's design and run
 * service the viewer sends actions to. It keeps the open report sets, their reports and
 * communicators, the actions it was sent (with undo and redo stacks), the current values of
 * controls and the on-the-fly resources, and answers from them; questions about data it does not
 * hold get the plain empty answer.
 */
public class DesignService {

    /** Open report sets by id. */
    private final Map reportSets = new HashMap();

    /** Reports opened under a subreport key, by set id, report id and key. */
    private final Map subReports = new HashMap();

    /** Communicators of running reports, by set id and report id. */
    private final Map communicators = new HashMap();

    /** Every action sent, in order: {name or op, arguments}. */
    private final List actions = new ArrayList();

    /** Undoable actions by set id (a List each). */
    private final Map undoStacks = new HashMap();

    /** Undone actions by set id (a List each). */
    private final Map redoStacks = new HashMap();

    /** Current values of controls, by set, report, key and instance name. */
    private final Map currentValues = new HashMap();

    /** Style sheet file of each report, by set id and report id. */
    private final Map cssFileNames = new HashMap();

    /** Parameters of each set (report id to parameter list), by set id. */
    private final Map parameters = new HashMap();

    /** Record limit of each set, by set id. */
    private final Map limitedRecords = new HashMap();

    /** On-the-fly formulas and measures by set id (a Map of name to info each). */
    private final Map flyResources = new HashMap();

    /** Count of report set ids handed out. */
    private int lastReportId;

    /** Hands out a new report set id. */
    public synchronized String getReportId() {
        lastReportId++;
        return "rptset" + lastReportId;
    }

    /** Error code of an open whose report file cannot be read. */
    private static final int NO_REPORT = 1;

    /** Error code of an open whose catalog cannot be loaded. */
    private static final int NO_CATALOG = 2;

    /** Reports opened from their files, by set id. */
    private final Map runs = new HashMap();

    /**
     * Records an open-report request and answers with the set id ("rpt_set_id", else a new one)
     * and sheet. With a report file ("rpt_set_name") and its catalog ("catalog_path"), the catalog
     * is loaded and the report read and run: the set, its report and the pages built from its rows
     * are kept, and the sheet is the report's name; a file that cannot be read answers error code 1,
     * a catalog that cannot be loaded error code 2. Without a file the sheet is "report_name".
     */
    public ReportRst openReport(Hashtable params) {
        record("openReport", new Object[] {params});
        String rptSetId = (String) params.get("rpt_set_id");
        rptSetId = rptSetId == null ? getReportId() : rptSetId;
        String path = (String) params.get("rpt_set_name");
        if (path == null) {
            return new ReportRst(rptSetId, (String) params.get("report_name"));
        }
        String catalogPath = (String) params.get("catalog_path");
        try {
            ReportTools.loadUniverse(catalogPath == null ? "" : catalogPath);
        } catch (Exception e) {
            return new ReportRst(NO_CATALOG, e);
        }
        ReportRun run;
        try {
            run = new ReportRun(new File(path), (String) params.get("catalog_name"));
        } catch (Exception e) {
            return new ReportRst(NO_REPORT, e);
        }
        runs.put(rptSetId, run);
        openReportSet(rptSetId, run.reportSet);
        String rptId = run.report.getInstName();
        setCommunicator(rptSetId, rptId, run.run(getLimitedRecords(rptSetId)));
        return new ReportRst(rptSetId, rptId);
    }

    /** Opens a report set under the given id. */
    public void openReportSet(String rptSetId, JetRptReportSet reportSet) {
        reportSets.put(rptSetId, reportSet);
    }

    /** Closes a report set and forgets its state. */
    public void closeReportSet(String rptSetId) {
        reportSets.remove(rptSetId);
        ReportRun run = (ReportRun) runs.remove(rptSetId);
        if (run != null) {
            communicators.remove(key(rptSetId, run.report.getInstName()));
        }
        undoStacks.remove(rptSetId);
        redoStacks.remove(rptSetId);
        parameters.remove(rptSetId);
        limitedRecords.remove(rptSetId);
        flyResources.remove(rptSetId);
    }

    /** Returns the open report set of the given id, or null. */
    public JetRptReportSet getReportSetById(String rptSetId) {
        return (JetRptReportSet) reportSets.get(rptSetId);
    }

    /** Registers a report opened under a subreport key. */
    public void putReport(String rptSetId, String rptId, String subKey, JetRptReport report) {
        subReports.put(key(rptSetId, rptId, subKey), report);
    }

    /** Returns the report (or the subreport of the given key) of an open set, or null. */
    public JetRptReport getReport(String rptSetId, String rptId, String subKey) throws JRScheduleException {
        if (subKey != null && subReports.containsKey(key(rptSetId, rptId, subKey))) {
            return (JetRptReport) subReports.get(key(rptSetId, rptId, subKey));
        }
        JetRptReportSet set = getReportSetById(rptSetId);
        return set == null ? null : set.getReport(rptId);
    }

    /** Sets the communicator of a running report. */
    public void setCommunicator(String rptSetId, String rptId, Communicator communicator) {
        communicators.put(key(rptSetId, rptId), communicator);
    }

    /** Returns the communicator of a running report, or null. */
    public Communicator getCommunicator(String rptSetId, String rptId) {
        return (Communicator) communicators.get(key(rptSetId, rptId));
    }

    /** Returns every action sent so far, in order: {name or op, arguments}. */
    public List getRecordedActions() {
        return actions;
    }

    /** Sends a numbered action with its parameters; it can be undone. */
    public ReportRst doAction(int op, Hashtable params) {
        record(Integer.valueOf(op), new Object[] {params});
        if (op == 82)
            sortComponent(params);
        String rptSetId = params == null ? null : (String) params.get("rpt_set_id");
        if (rptSetId != null) {
            stack(undoStacks, rptSetId).add(new Object[] {Integer.valueOf(op), params});
            stack(redoStacks, rptSetId).clear();
        }
        return new ReportRst(rptSetId, params == null ? null : (String) params.get("rpt_name"));
    }

    /**
     * Action 82: records the sort container ("sort_container", none clears) on the component
     * ("comp_name") of the set's report and builds its pages again in the new row order.
     */
    private void sortComponent(Hashtable params) {
        String rptSetId = (String) params.get("rpt_set_id");
        ReportRun run = rptSetId == null ? null : (ReportRun) runs.get(rptSetId);
        if (run == null)
            return;
        run.sort((String) params.get("comp_name"), (JetRptSortContainer) params.get("sort_container"));
        setCommunicator(rptSetId, run.report.getInstName(), run.run(getLimitedRecords(rptSetId)));
    }

    /** Tells whether the set has an action to undo. */
    public boolean canUndo(String rptSetId) {
        return !stack(undoStacks, rptSetId).isEmpty();
    }

    /** Tells whether the set has an undone action to redo. */
    public boolean canRedo(String rptSetId) {
        return !stack(redoStacks, rptSetId).isEmpty();
    }

    /** Undoes the set's last action. */
    public ReportRst undo(String rptSetId) {
        record("undo", new Object[] {rptSetId});
        move(stack(undoStacks, rptSetId), stack(redoStacks, rptSetId));
        return new ReportRst(rptSetId, null);
    }

    /** Redoes the set's last undone action. */
    public ReportRst redo(String rptSetId) {
        record("redo", new Object[] {rptSetId});
        move(stack(redoStacks, rptSetId), stack(undoStacks, rptSetId));
        return new ReportRst(rptSetId, null);
    }

    /** Forgets the set's undo and redo history. */
    public void clearUndoRedoStack(String rptSetId) throws JRScheduleException {
        stack(undoStacks, rptSetId).clear();
        stack(redoStacks, rptSetId).clear();
    }

    /** Sets the current values of a control. */
    public void setCurrentValues(String rptSetId, String rptId, String subKey, String instName, List values) throws JRScheduleException {
        record("setCurrentValues", new Object[] {rptSetId, rptId, subKey, instName, values});
        currentValues.put(key(rptSetId, rptId, subKey, instName), values);
    }

    /** Returns the current values of a filter control, or null. */
    public String[] getFilterCtrlCurrValues(String rptSetId, String rptId, String subKey, String instName) {
        List values = (List) currentValues.get(key(rptSetId, rptId, subKey, instName));
        if (values == null) {
            return null;
        }
        String[] result = new String[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i) == null ? null : String.valueOf(values.get(i));
        }
        return result;
    }

    /** Sets the style sheet file of a report. */
    public void setCSSFileName(String rptSetId, String rptId, String cssFileName) {
        cssFileNames.put(key(rptSetId, rptId), cssFileName);
    }

    /** Returns the style sheet file of a report, or null. */
    public String getCSSFileName(String rptSetId, String rptId) throws JRSInvalidParameterException {
        return (String) cssFileNames.get(key(rptSetId, rptId));
    }

    /** Sets the parameters of a set: report id to its parameter list. */
    public void setParameters(String rptSetId, Map rptParameters) {
        parameters.put(rptSetId, rptParameters);
    }

    /** Returns the parameters of a set (report id to parameter list), or null. */
    public Map getParameters(String rptSetId) throws JRSInvalidParameterException {
        return (Map) parameters.get(rptSetId);
    }

    /** Sets the record limit of a set. */
    public void setLimitedRecords(String rptSetId, int limit) {
        record("setLimitedRecords", new Object[] {rptSetId, Integer.valueOf(limit)});
        limitedRecords.put(rptSetId, Integer.valueOf(limit));
        ReportRun run = (ReportRun) runs.get(rptSetId);
        if (run != null) {
            setCommunicator(rptSetId, run.report.getInstName(), run.run(limit));
        }
    }

    /** Returns the record limit of a set (0 none). */
    public int getLimitedRecords(String rptSetId) {
        Integer limit = (Integer) limitedRecords.get(rptSetId);
        return limit == null ? 0 : limit.intValue();
    }

    /** Tells whether no on-the-fly resource of the set has the given name. */
    public boolean checkFlyResourceName(String rptSetId, FlyResourceScopeImpl scope, String name) throws JRScheduleException {
        return !flyMap(rptSetId).containsKey(name);
    }

    /** Adds an on-the-fly formula to a set, under its display name. */
    public void addFlyFormula(String rptSetId, FlyResourceScopeImpl scope, FlyFormulaInfo formula) {
        record("addFlyFormula", new Object[] {rptSetId, scope, formula});
        flyMap(rptSetId).put(String.valueOf(formula.getDisplayName()), formula);
    }

    /** Adds an on-the-fly measure to a set, under its display name, and returns that name. */
    public DisplayName addFlyMeasure(String rptSetId, FlyResourceScopeImpl scope, FlyMeasureInfo measure) {
        record("addFlyMeasure", new Object[] {rptSetId, scope, measure});
        flyMap(rptSetId).put(String.valueOf(measure.getDisplayName()), measure);
        return null;
    }

    /** Replaces an on-the-fly formula of a set. */
    public void modifyFlyFormula(String rptSetId, FlyResourceScopeImpl scope, String oldName, FlyFormulaInfo formula, DisplayName newName) {
        record("modifyFlyFormula", new Object[] {rptSetId, scope, oldName, formula, newName});
        flyMap(rptSetId).remove(oldName);
        flyMap(rptSetId).put(String.valueOf(formula.getDisplayName()), formula);
    }

    /** Replaces an on-the-fly measure of a set. */
    public void modifyFlyMeasure(String rptSetId, FlyResourceScopeImpl scope, String oldName, FlyMeasureInfo measure, DisplayName newName) {
        record("modifyFlyMeasure", new Object[] {rptSetId, scope, oldName, measure, newName});
        flyMap(rptSetId).remove(oldName);
        flyMap(rptSetId).put(String.valueOf(measure.getDisplayName()), measure);
    }

    /** Removes an on-the-fly resource of a set. */
    public void removeFlyResource(String rptSetId, FlyResourceScopeImpl scope, String name) {
        record("removeFlyResource", new Object[] {rptSetId, scope, name});
        flyMap(rptSetId).remove(name);
    }

    /** Returns the on-the-fly formula of the given name, or null. */
    public FlyFormulaInfo getFlyFormulaInfo(String rptSetId, FlyResourceScopeImpl scope, String name) {
        Object info = flyMap(rptSetId).get(name);
        return info instanceof FlyFormulaInfo ? (FlyFormulaInfo) info : null;
    }

    /** Returns the on-the-fly measure of the given name, or null. */
    public FlyMeasureInfo getFlyMeasureInfo(String rptSetId, FlyResourceScopeImpl scope, String name) {
        Object info = flyMap(rptSetId).get(name);
        return info instanceof FlyMeasureInfo ? (FlyMeasureInfo) info : null;
    }

    /** Records the continueRunForFilterControl action. */
    public void continueRunForFilterControl(String rptSetId, String rptId, String subKey, String instName) throws JRScheduleException {
        record("continueRunForFilterControl", new Object[] {rptSetId, rptId, subKey, instName});
    }

    /**
     * Records the exportTo action and writes the pages of the report "rpt_name" of set "rpt_set_id"
     * in the format "export_type" (see ExportWriter); a write that fails answers error code 3 with
     * its cause.
     */
    public ReportRst exportTo(Hashtable params) {
        record("exportTo", new Object[] {params});
        String rptSetId = (String) params.get("rpt_set_id");
        try {
            ExportWriter.write(getCommunicator(rptSetId, (String) params.get("rpt_name")), params);
        } catch (Exception e) {
            return new ReportRst(NO_EXPORT, e);
        }
        return new ReportRst(rptSetId, null);
    }

    /** Error code of an export whose output cannot be written. */
    private static final int NO_EXPORT = 3;

    /** Records the goDown action. */
    public ReportRst goDown(String rptSetId, String rptId, String subKey, String compName, int groupTreeIdx, int[] cellCoord, DbValue[] cellValues, Properties props, EngineErrorListener[] listeners) {
        record("goDown", new Object[] {rptSetId, rptId, subKey, compName, groupTreeIdx, cellCoord, cellValues, props, listeners});
        return new ReportRst(rptSetId, null);
    }

    /** Records the goTo action. */
    public ReportRst goTo(String rptSetId, String rptId, String subKey, String compName, int groupTreeIdx, int[] cellCoord, DbValue[] cellValues, Properties props, EngineErrorListener[] listeners) {
        record("goTo", new Object[] {rptSetId, rptId, subKey, compName, groupTreeIdx, cellCoord, cellValues, props, listeners});
        return new ReportRst(rptSetId, null);
    }

    /** Records the goToDetail action. */
    public ReportRst goToDetail(String rptSetId, String rptId, String subKey, String compName, int groupTreeIdx, int[] cellCoord, DbValue[] cellValues, Properties props, EngineErrorListener[] listeners) {
        record("goToDetail", new Object[] {rptSetId, rptId, subKey, compName, groupTreeIdx, cellCoord, cellValues, props, listeners});
        return new ReportRst(rptSetId, null);
    }

    /** Records the goUp action. */
    public ReportRst goUp(String rptSetId, String rptId, String subKey, String compName, int groupTreeIdx, int[] cellCoord, DbValue[] cellValues, Properties props, EngineErrorListener[] listeners) {
        record("goUp", new Object[] {rptSetId, rptId, subKey, compName, groupTreeIdx, cellCoord, cellValues, props, listeners});
        return new ReportRst(rptSetId, null);
    }

    /** Records the refresh action. */
    public void refresh(String rptSetId) {
        record("refresh", new Object[] {rptSetId});
    }

    /** Records the refresh action. */
    public void refresh(String rptSetId, String rptId, String dataSetName, String subKey) {
        record("refresh", new Object[] {rptSetId, rptId, dataSetName, subKey});
    }

    /** Records the resumeRunReport action. */
    public ReportRst resumeRunReport(int sceneId, Object parameters) {
        record("resumeRunReport", new Object[] {sceneId, parameters});
        return new ReportRst(null, null);
    }

    /** Records the saveAs action. */
    public void saveAs(String rptSetId, boolean saveFilter, boolean saveSort, String path) {
        record("saveAs", new Object[] {rptSetId, saveFilter, saveSort, path});
    }

    /**
     * Records the saveRSD action and writes the open set, with its reports, as a report set data
     * file (PRSDLoadControler) to path, gzip-compressed when zip is set; a write that fails throws.
     */
    public void saveRSD(String rptSetId, boolean zip, String path) throws java.io.IOException {
        record("saveRSD", new Object[] {rptSetId, zip, path});
        JetRptReportSet set = getReportSetById(rptSetId);
        jet.ie.PRSDLoadControler rsd = new jet.ie.PRSDLoadControler(null);
        int index = rsd.addReportSet(new File(set.getFullFileName()).getName(), set);
        String[] reports = set.getAllReportsName();
        for (int i = 0; reports != null && i < reports.length; i++)
            rsd.addReport(index, reports[i], new String[0]);
        rsd.write(path, zip);
    }

    /** Records the toBusinessCubeComp action. */
    public void toBusinessCubeComp(String rptSetId, String rptId, String instName, String subKey) throws JRScheduleException {
        record("toBusinessCubeComp", new Object[] {rptSetId, rptId, instName, subKey});
    }

    /** Tells whether the report can go back in its browse history; the stand-in holds no such data: false. */
    public boolean canBack(String rptSetId, String rptId, String subKey) {
        return false;
    }

    /** Tells whether the report can go forward in its browse history; the stand-in holds no such data: false. */
    public boolean canForward(String rptSetId, String rptId, String subKey) {
        return false;
    }

    /** Tells whether the component can be turned into a chart; the stand-in holds no such data: false. */
    public boolean canConvertToChart(String rptSetId, String rptId, String instName, String subKey) throws JRScheduleException {
        return false;
    }

    /** Tells whether the component can be turned into a crosstab; the stand-in holds no such data: false. */
    public boolean canConvertToCrosstab(String rptSetId, String rptId, String instName, String subKey) throws JRScheduleException {
        return false;
    }

    /** Tells whether the component can be turned into a business-cube component; the stand-in holds no such data: false. */
    public boolean canConvertToRC(String rptSetId, String rptId, String instName, String subKey) throws JRScheduleException {
        return false;
    }

    /** Tells whether the group node can be drilled down; the stand-in holds no such data: false. */
    public boolean canGoDown(String rptSetId, String rptId, String subKey, String instName, int groupTreeIdx, int[][] groupPath) {
        return false;
    }

    /** Tells whether the group node can be drilled up; the stand-in holds no such data: false. */
    public boolean canGoUp(String rptSetId, String rptId, String subKey, String instName, int groupTreeIdx, int[][] groupPath) {
        return false;
    }

    /** Tells whether the component can be reset; the stand-in holds no such data: false. */
    public boolean canReset(String rptSetId, String rptId, String instName, String subKey) {
        return false;
    }

    /** Tells whether the component can sort on the group; the stand-in holds no such data: false. */
    public boolean canSortOnGroup(String rptSetId, String rptId, String mappingName, String instName, String subKey) {
        return false;
    }

    /** Tells whether a formula is well formed; the stand-in has no checker and accepts it. */
    public boolean checkFlyFormulaSyntax(String rptSetId, FlyResourceScopeImpl scope, String name, String expression) throws JRScheduleException {
        return true;
    }

    /** Tells whether the field can be inserted into the component; the stand-in has no checker and accepts it. */
    public boolean checkInsertDbfield(String rptSetId, String rptId, String compName, String dataSetName, String fieldName) {
        return true;
    }

    /** Returns the business view columns a data set can use; the stand-in holds no such data: null. */
    public String[] getAllAvailableBLColNamesForRsd(String rptSetId, String rptId, String subKey, String dataSetName) {
        return null;
    }

    /** Returns the predefined filters of a business view; the stand-in holds no such data: null. */
    public Object[] getAllPreFilterInfo(String rptSetId, String bvName) {
        return null;
    }

    /** Returns the business view elements the object can drill to; the stand-in holds no such data: null. */
    public Hashtable getAvailableDrillBLName(String rptSetId, String rptId, JetRptObject object) {
        return null;
    }

    /** Returns the resources of a business view; the stand-in holds no such data: null. */
    public ResourceListInfo getAvailableRscNames(String rptSetId, String bvName) throws JRScheduleException {
        return null;
    }

    /** Returns the resources of a business view used by a report; the stand-in holds no such data: null. */
    public ResourceListInfo getAvailableRscNames(String rptSetId, String rptId, String bvName) throws JRScheduleException {
        return null;
    }

    /** Returns the bottom N values of a column; the stand-in holds no such data: null. */
    public DbValue[] getBottomNValues(String rptSetId, String rptId, String subKey, String compName, int groupIdx, String colName, int n) {
        return null;
    }

    /** Returns the business view of the given name; the stand-in holds no such data: null. */
    public Category getBusinessLogicFromName(String rptSetId, String rptId, String bvName, String subKey) throws JRScheduleException {
        return null;
    }

    /** Returns the resources that can drive the property; the stand-in holds no such data: null. */
    public String[] getChangeByResourceNames(String rptSetId, String rptId, String subKey, String instName, String propertyName) {
        return null;
    }

    /** Returns the columns a conditional format can use; the stand-in holds no such data: null. */
    public DisplayName[] getColNamesForConditionFormat(String rptSetId, String rptId, String subKey, String instName) {
        return null;
    }

    /** Returns a block of the current values of a column; the stand-in holds no such data: null. */
    public List getCurrentValueListForComp(String rptSetId, String dataSetId, String fieldName, String dbFieldName, int offset, int blockSize, String compName) {
        return null;
    }

    /** Returns the data containers of the report; the stand-in holds no such data: null. */
    public String[] getDataContainerNames(String rptSetId, String rptId, String subKey, String type, String instName) throws JRScheduleException {
        return null;
    }

    /** Returns the data set of a component; the stand-in holds no such data: null. */
    public String getDataSetName(String rptSetId, String rptId, String subKey, String instName) {
        return null;
    }

    /** Returns the SQL type of a business view element; the stand-in holds no such data: 0. */
    public int getDataSqlType(String rptSetId, String rptId, String bvName, int type, BLNode node, String subKey) throws JRScheduleException {
        return 0;
    }

    /** Returns the business view elements a component uses; the stand-in holds no such data: null. */
    public List getDirectUsedBlNames(String rptSetId, String rptId, String subKey, String instName) {
        return null;
    }

    /** Returns the display names of a component of an opened report: the report's columns, each sortable and filterable. */
    public DisplayNameInformation getDisplayNameInfomationInComponent(String rptSetId, String rptId, String instName, String subKey) throws JRScheduleException {
        ReportRun run = (ReportRun) runs.get(rptSetId);
        if (run == null || getObjectByInstName(rptSetId, rptId, instName, subKey) == null)
            return null;
        Vector names = new Vector();
        for (Object column : run.getColumns()) {
            DisplayName name = new DisplayName((String) column, (String) column, DisplayName.NAME_TYPE_COLUMN, java.sql.Types.VARCHAR);
            name.setAbilities(true, true, true, true);
            name.setDataContainerResource(true);
            names.add(name);
        }
        return new DisplayNameInformation(names, false, false);
    }

    /** Returns the display names of a data set; the stand-in holds no such data: null. */
    public DisplayNameInformation getDisplayNameInfomationInDataSet(String rptSetId, String rptId, String instName, String subKey) {
        return null;
    }

    /** Returns the drill filters of a component; the stand-in holds no such data: null. */
    public DrillFilterInfo getDrillFilterInfo(String rptSetId, String rptId, String subKey, String instName) throws JRScheduleException {
        return null;
    }

    /** Returns the drill path of a data container; the stand-in holds no such data: null. */
    public Object getDrillPathInfo(String rptSetId, String rptId, String subKey, String instName) throws JRScheduleException {
        return null;
    }

    /** Returns the format patterns a field can use; the stand-in holds no such data: null. */
    public String[] getFormatTypes(String rptSetId, String rptId, JetRptField field) {
        return null;
    }

    /** Returns the branches a group node can drill down to; the stand-in holds no such data: null. */
    public BrowseInfo[] getGoDownBranches(String rptSetId, String rptId, String subKey, String instName, int groupTreeIdx, int[][] groupPath) {
        return null;
    }

    /** Returns the values a group node can drill down to; the stand-in holds no such data: null. */
    public BrowseInfo[] getGoDownValues(String rptSetId, String rptId, String subKey, String instName, int groupTreeIdx, int[][] groupPath, int branch) {
        return null;
    }

    /** Returns the values a group node can drill up to; the stand-in holds no such data: null. */
    public BrowseInfo[] getGoUpValues(String rptSetId, String rptId, String subKey, String instName, int groupTreeIdx, int[][] groupPath) {
        return null;
    }

    /** Returns the business view hierarchies of a group; the stand-in holds no such data: null. */
    public HierarchyInfo[] getHierarchy(JetRptObject groupPanel) {
        return null;
    }

    /** Returns the expression factory of a business view; the stand-in holds no such data: null. */
    public IExpressionFactory getIExpFactory(String rptSetId, String bvName) {
        return null;
    }

    /** Returns the filter expression browse actions set on a component; the stand-in holds no such data: null. */
    public IExpression getIExpressionForBrowseAction(String rptSetId, String dataSetId, String compName, String fieldName) {
        return null;
    }

    /** Returns the mapping names used in a component; the stand-in holds no such data: null. */
    public String[] getMappingNamesInComponent(String rptSetId, String dataSetId, String sourceName, String compName) {
        return null;
    }

    /** Returns the mapping names of a data set; the stand-in holds no such data: null. */
    public String[] getMappingNamesInDataSet(String rptSetId, String dataSetId, String sourceName, String compName) {
        return null;
    }

    /** Returns the component of the given instance name in the report (or subreport), or null. */
    public JetRptObject getObjectByInstName(String rptSetId, String rptId, String instName, String subKey) {
        try {
            JetRptReport report = getReport(rptSetId, rptId, subKey);
            return report == null ? null : (JetRptObject) report.nameToObject(instName);
        } catch (JRScheduleException e) {
            return null;
        }
    }

    /** Returns a block of the original values of a column; the stand-in holds no such data: null. */
    public List getOriginalValueListForComp(String rptSetId, String dataSetId, String fieldName, String dbFieldName, int offset, int blockSize, String compName) {
        return null;
    }

    /** Returns the run environment of a parameter form; the stand-in holds no such data: null. */
    public ParameterFormEnv getParameterFormEnv(String rptSetId, String rptId, String subKey, String instName) throws JRScheduleException {
        return null;
    }

    /** Returns the predefined filter of a component; the stand-in holds no such data: null. */
    public IExpressionInfo getPreFilter(String rptSetId, String rptId, String instName, String subKey) {
        return null;
    }

    /** Returns the category of a query; the stand-in holds no such data: null. */
    public QueryCategory getQueryCategory(String rptSetId, String dataSourceName, String queryName) {
        return null;
    }

    /** Returns the business-cube component name of a component; the stand-in holds no such data: null. */
    public String getRCNameForComp(String rptSetId, String rptId, String instName, String subKey) throws JRScheduleException {
        return null;
    }

    /** Returns the business view element a component refers to; the stand-in holds no such data: null. */
    public BLNode getRefDataElement(String rptSetId, String rptId, String compName, String name, String subKey) {
        return null;
    }

    /** Returns the business view element of the given name; the stand-in holds no such data: null. */
    public BLNode getRefDataElementWithScope(String rptSetId, String rptId, String bvName, int type, String name, String subKey) {
        return null;
    }

    /** Returns the description of a report of an open set (null when there is none): see getRuntimeReportSheetInfo. */
    public ReportInfo getReportInfo(String rptSetId, String rptId) {
        ReportInfo[] infos = getRuntimeReportSheetInfo(rptSetId);
        for (int i = 0; infos != null && i < infos.length; i++) {
            if (infos[i].getRptName().equals(rptId)) {
                return infos[i];
            }
        }
        return null;
    }

    /** Returns the sheets of a report set; the stand-in holds no such data: null. */
    public Hashtable getReportSheetInfo(String rptSetId) {
        return null;
    }

    /** Returns the default properties of a business view element; the stand-in holds no such data: null. */
    public Hashtable getResouceDefaultProps(String rptSetId, String rptId, String bvName, int type, String name, String subKey) {
        return null;
    }

    /** Returns the SQL type of a data set column; the stand-in holds no such data: 0. */
    public int getResourceSqlTypeForDataset(String rptSetId, String dataSetId, String sourceName, String mappingName, String compName) {
        return 0;
    }

    /** Returns the mapping names of the db fields of a component; the stand-in holds no such data: null. */
    public Vector getRptDbFieldMappingNames(String rptSetId, String rptId, String compName) {
        return null;
    }

    /** Returns the descriptions of the reports of an open set (null when it is not open): status 0 when open, else 1; no bursting. */
    public ReportInfo[] getRuntimeReportSheetInfo(String rptSetId) {
        JetRptReportSet set = getReportSetById(rptSetId);
        if (set == null) {
            return null;
        }
        String[] names = set.getAllReportsName();
        List opened = java.util.Arrays.asList(set.getOpenedRptNames());
        ReportInfo[] infos = new ReportInfo[names.length];
        for (int i = 0; i < names.length; i++) {
            infos[i] = new ReportInfo(names[i], set.getReport(names[i]).getDisplayName(), "", opened.contains(names[i]) ? 0 : 1, null);
        }
        return infos;
    }

    /** Returns the sort last applied to a component of an opened report (set, report, key, component), or null. */
    public JetRptSortContainer getSortContainerForBrowseAction(String rptSetId, String dataSetId, String compName, String colName) {
        ReportRun run = (ReportRun) runs.get(rptSetId);
        return run == null ? null : run.getSort(colName);
    }

    /** Returns the display names of each column of a table; the stand-in holds no such data: null. */
    public List getTableDisplayNameInfomationInComponent(String rptSetId, String rptId, String instName, String subKey) {
        return null;
    }

    /** Returns the top N values of a column; the stand-in holds no such data: null. */
    public DbValue[] getTopNValues(String rptSetId, String rptId, String subKey, String compName, int groupIdx, String colName, int n) {
        return null;
    }

    /** Returns a free business-cube component name for a component; the stand-in holds no such data: null. */
    public String getUsableRCNameForComp(String rptSetId, String rptId, String instName, String subKey) throws JRScheduleException {
        return null;
    }

    /** Returns the values of a business view element; the stand-in holds no such data: null. */
    public List getValueList(String rptSetId, String bvName, String resource, boolean distinct) {
        return null;
    }

    /** Returns the values of a business view element used by a component; the stand-in holds no such data: null. */
    public List getValueList(String rptSetId, String rptId, String subKey, String compName, String bvName, String resource, boolean distinct) {
        return null;
    }

    /** Tells whether the detail report has a next record; the stand-in holds no such data: false. */
    public boolean hasNextRecordForDetail(String rptSetId, String rptId) {
        return false;
    }

    /** Tells whether the detail report has a previous record; the stand-in holds no such data: false. */
    public boolean hasPrevRecordForDetail(String rptSetId, String rptId) {
        return false;
    }

    /** Tells whether a data set column holds arrays; the stand-in holds no such data: false. */
    public boolean isArray(String rptSetId, String dataSetId, String sourceName, String mappingName, String compName) {
        return false;
    }

    /** Tells whether a component is based on a business view; the stand-in holds no such data: false. */
    public boolean isBaseOnBusinessLogic(String rptSetId, String rptId, String subKey, String instName) throws JRScheduleException {
        return false;
    }

    /** Tells whether a component has no data bound; the stand-in holds no such data: false. */
    public boolean isBlankDataComponent(String rptSetId, String rptId, String instName, String subKey) throws JRScheduleException {
        return false;
    }

    /** Tells whether a mapping name is a db field; the stand-in holds no such data: false. */
    public boolean isDbFiled(String rptSetId, String dataSetId, String mappingName) {
        return false;
    }

    /** Tells whether a mapping name is a formula; the stand-in holds no such data: false. */
    public boolean isFormula(String rptSetId, String dataSetId, String mappingName) {
        return false;
    }

    /** Tells whether a component is the main banded object of its report; the stand-in holds no such data: false. */
    public boolean isMainBandedObject(String rptSetId, String rptId, String instName, String subKey) throws JRScheduleException {
        return false;
    }

    /** Records an action sent to the service. */
    private void record(Object action, Object[] args) {
        actions.add(new Object[] {action, args});
    }

    /** Returns the stack of the set in the given map, making it on first use. */
    private static List stack(Map stacks, String rptSetId) {
        List stack = (List) stacks.get(rptSetId);
        if (stack == null) {
            stack = new ArrayList();
            stacks.put(rptSetId, stack);
        }
        return stack;
    }

    /** Moves the top of one stack onto the other. */
    private static void move(List from, List to) {
        if (!from.isEmpty()) {
            to.add(from.remove(from.size() - 1));
        }
    }

    /** Returns the on-the-fly resources of a set, making the map on first use. */
    private Map flyMap(String rptSetId) {
        Map map = (Map) flyResources.get(rptSetId);
        if (map == null) {
            map = new HashMap();
            flyResources.put(rptSetId, map);
        }
        return map;
    }

    /** Joins names into one map key. */
    private static String key(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            sb.append(parts[i]).append('\u0000');
        }
        return sb.toString();
    }
}
