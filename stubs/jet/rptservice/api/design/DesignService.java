package jet.rptservice.api.design;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import com.jinfonet.security.api.exception.NoPermissionException;

import jet.ReportEnv;
import jet.bean.ReportInfo;
import jet.connect.DbValue;
import jet.controls.JetContainable;
import jet.controls.JetProperty;
import jet.dataengine.api.expression.IExpression;
import jet.dataengine.api.expression.IExpressionFactory;
import jet.datastream.Communicator;
import jet.report.JetRptField;
import jet.report.JetRptObject;
import jet.report.JetRptSortContainer;
import jet.report.JetRptTextField;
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

    /** Business-view filters (action 103) by set, report, key and component. */
    private final Map preFilters = new HashMap();

    /** Error code of a filter (action 84, 47 or 103) with an unknown column or operator or a missing value. */
    private static final int BAD_FILTER = 5;

    /** Error code of a table, group or crosstab edit naming an unknown component, column, group or index. */
    private static final int BAD_EDIT = 6;

    /** Reports opened from their files, by set id. */
    private final Map runs = new HashMap();

    /**
     * Records an open-report request and answers with the set id ("rpt_set_id", else a new one)
     * and sheet. With a report file ("rpt_set_name") and its catalog ("catalog_path"), the catalog
     * is loaded and the report read and run: the set, its report and the pages built from its rows
     * are kept, and the sheet is the report's name (a run still lacking parameter values answers the
     * prompt, as an action on it does, with the set and sheet); a file that cannot be read answers
     * error code 1, a catalog that cannot be loaded error code 2. Without a file the sheet is "report_name". A
     * result file (".rsd") is read through its provider of row rights for the user "username".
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
            run = !path.toLowerCase().endsWith(".rsd") ? new ReportRun(new File(path), (String) params.get("catalog_name"))
                    : new ReportRun(new File(path), (String) params.get("catalog_name"), ReportRun.rsdLines(path, (String) params.get("username")));
        } catch (Exception e) {
            return new ReportRst(NO_REPORT, e);
        }
        runs.put(rptSetId, run);
        run.openParams = params;
        openReportSet(rptSetId, run.reportSet);
        String rptId = run.report.getInstName();
        setParameters(rptSetId, java.util.Collections.singletonMap(rptId, paramDescs(run, true)));
        return applyParameters(rptSetId, (Map) params.get("param_properties")) ? new ReportRst(rptSetId, rptId) : prompt(rptSetId);
    }

    /** Reads a report file (as openReport does) and returns its report set. */
    public static JetRptReportSet readReportSet(File file) throws java.io.IOException {
        return new ReportRun(file, null).reportSet;
    }

    /** The scene id of each set whose run waits for parameter values, by set id. */
    private final Map scenes = new HashMap();

    /** Count of scene ids handed out. */
    private int lastSceneId;

    /** Error code of an action on a run waiting for parameter values; its exception is the prompt. */
    private static final int PROMPT = 4;

    /**
     * Gives the set's report the parameter values (a value, or a ParamDesc's first value) and runs
     * it when every parameter has one; else the run waits under a scene id and false is answered.
     */
    private boolean applyParameters(String rptSetId, Map values) {
        ReportRun run = (ReportRun) runs.get(rptSetId);
        for (Object name : run.paramColumns.keySet()) {
            Object value = values == null ? null : values.get(name);
            if (value instanceof jet.formula.ParamDesc)
                value = ((jet.formula.ParamDesc) value).getValues().isEmpty() ? null : ((jet.formula.ParamDesc) value).getValues().get(0);
            if (value != null)
                run.paramValues.put(name, String.valueOf(value));
        }
        if (run.paramValues.size() < run.paramColumns.size()) {
            if (!scenes.containsKey(rptSetId))
                scenes.put(rptSetId, Integer.valueOf(++lastSceneId));
            return false;
        }
        scenes.remove(rptSetId);
        run.drill(null);
        setCommunicator(rptSetId, run.report.getInstName(), run.run(getLimitedRecords(rptSetId)));
        return true;
    }

    /** Returns the parameters of the report (all of them, or those still without a value). */
    private static List paramDescs(ReportRun run, boolean all) {
        List list = new ArrayList();
        for (Object name : run.paramColumns.keySet())
            if (all || !run.paramValues.containsKey(name))
                list.add(new jet.formula.ParamDesc((String) name, "String", (String) name, null, null, null, 0, null));
        return list;
    }

    /**
     * Answers an action on a waiting run: error PROMPT on its set and sheet with the prompt (type 1)
     * for the parameters without a value; its listener answers a new value with the other parameters
     * as cascade does.
     */
    private ReportRst prompt(String rptSetId) {
        int scene = ((Integer) scenes.get(rptSetId)).intValue();
        final ReportRun run = (ReportRun) runs.get(rptSetId);
        return new ReportRst(rptSetId, run.report.getInstName(), PROMPT, new jet.rptservice.api.exception.JRInteractionException(1, scene, paramDescs(run, false),
                (name, value) -> new Vector(java.util.Arrays.asList(run.cascade(name, value)))));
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
        if (params != null && scenes.containsKey(params.get("rpt_set_id")))
            return prompt((String) params.get("rpt_set_id"));
        if (op == 87)
            return linkInPlace(params);
        ReportRun ran = params == null ? null : (ReportRun) runs.get(params.get("rpt_set_id"));
        Integer before = Integer.valueOf(inserted);
        if (op == 82)
            sortComponent(params);
        if (op == 48 && ran != null) {
            JetRptSortContainer sort = new JetRptSortContainer();
            try {
                String[][] conditions = jet.web.dhtml.DExpression.toSortConditions((IExpression) params.get("filter_expression"));
                for (int i = 0; conditions != null && i < conditions.length; i++)
                    sort.add(new jet.report.JetRptSort(conditions[i][0], jet.web.dhtml.DHTMLConstant.ASCENDING.equals(conditions[i][1])));
            } catch (jet.dataengine.api.expression.ConditionException e) {
                return new ReportRst(BAD_FILTER, new JRSInvalidParameterException(e.getMessage()));
            }
            ran.sort((String) params.get("comp_name"), sort);
            setCommunicator((String) params.get("rpt_set_id"), ran.report.getInstName(), ran.run(getLimitedRecords((String) params.get("rpt_set_id"))));
        }
        if ((op == 84 || op == 47) && runs.get(params.get("rpt_set_id")) != null) {
            ReportRun run = (ReportRun) runs.get(params.get("rpt_set_id"));
            try {
                run.filter((String) params.get("comp_name"), (IExpression) params.get("filter_expression"));
            } catch (IllegalArgumentException e) {
                return new ReportRst(BAD_FILTER, new JRSInvalidParameterException(e.getMessage()));
            }
            setCommunicator((String) params.get("rpt_set_id"), run.report.getInstName(), run.run(getLimitedRecords((String) params.get("rpt_set_id"))));
        }
        if (op == 127 && ran != null && params.get("comp_name").equals(ran.dataContainer)) {
            ran.drillValues.clear();
            for (jet.rptservice.api.IDrillFilter filter : (jet.rptservice.api.IDrillFilter[]) params.get("filter"))
                ran.drillValues.add(filter.getValue());
            ran.drill(null);
            setCommunicator((String) params.get("rpt_set_id"), ran.report.getInstName(), ran.run(getLimitedRecords((String) params.get("rpt_set_id"))));
        }
        if (op == 103 && ran != null) {
            IExpressionInfo info = (IExpressionInfo) params.get("pre_expression");
            preFilters.put(key((String) params.get("rpt_set_id"), (String) params.get("rpt_name"),
                    (String) params.get("engine_keyword"), (String) params.get("comp_name")), info);
            try {
                ran.filter("business-view filter of " + params.get("comp_name"), info == null ? null : info.getIExp());
            } catch (IllegalArgumentException e) {
                return new ReportRst(BAD_FILTER, new JRSInvalidParameterException(e.getMessage()));
            }
            setCommunicator((String) params.get("rpt_set_id"), ran.report.getInstName(), ran.run(getLimitedRecords((String) params.get("rpt_set_id"))));
        }
        if (LAYOUT_OPS.indexOf("," + op + ",") >= 0 && !ReportEnv.isWebAdHoc())
            return new ReportRst(NOT_AD_HOC, new NoPermissionException("Web ad hoc mode is off"));
        if (op == 88 && params.get("style_name") != null)
            cssFileNames.put(key((String) params.get("rpt_set_id"), (String) params.get("rpt_name")), params.get("style_name"));
        control(op, params);
        try {
            editLayout(op, params);
            if (ran != null && ran.edit(op, params))
                setCommunicator((String) params.get("rpt_set_id"), ran.report.getInstName(), ran.run(getLimitedRecords((String) params.get("rpt_set_id"))));
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            return new ReportRst(BAD_EDIT, new JRSInvalidParameterException(e.getMessage()));
        }
        String rptSetId = params == null ? null : (String) params.get("rpt_set_id");
        ReportRst rst = drill(op, params, new ReportRst(rptSetId, params == null ? null : (String) params.get("rpt_name")));
        if (rptSetId != null) {
            stack(undoStacks, rptSetId).add(new Object[] {Integer.valueOf(op), params, before, rst});
            stack(redoStacks, rptSetId).clear();
        }
        return rst;
    }

    /**
     * Filter-control actions on the set's report: 133 keeps the rows whose control column holds one
     * of the values selected ("value"; none keeps the selection), 134 clears the selection (and the
     * control's current values), 138 sets
     * the properties of the control info ("object_info") on the control; the pages are built again.
     */
    private void control(int op, Hashtable params) {
        ReportRun run = params == null ? null : (ReportRun) runs.get(params.get("rpt_set_id"));
        Object name = params == null ? null : params.get("comp_name");
        if (run == null || !run.controls.containsKey(name) || op != 133 && op != 134 && op != 138)
            return;
        if (op == 133 && params.get("value") != null)
            run.controlValues.put(name, params.get("value"));
        if (op == 134) {
            run.controlValues.remove(name);
            currentValues.remove(key((String) params.get("rpt_set_id"), (String) params.get("rpt_name"), (String) params.get("engine_keyword"), (String) name));
        }
        Map props = op == 138 ? ((jet.reportLogic.objectInfo.FilterControlInfo) params.get("object_info")).getProperties() : new HashMap();
        for (Object key : props.keySet())
            if (((JetRptObject) run.controls.get(name)).nameToProperty((String) key) != null)
                ((JetRptObject) run.controls.get(name)).nameToProperty((String) key).setObject(props.get(key));
        run.drill(null);
        setCommunicator((String) params.get("rpt_set_id"), run.report.getInstName(), run.run(getLimitedRecords((String) params.get("rpt_set_id"))));
    }

    /**
     * Drill actions on the set's report group: 31-39 with a clicked value ("value_info") keep the
     * rows of that value and group them on the column "drill_destination", 126 drills up one step, 102 goes back to the step of the drill path holding
     * the value (none: the top). The pages are built again and the result names the group's table as
     * the data container whose drill path the viewer keeps.
     */
    private ReportRst drill(int op, Hashtable params, ReportRst rst) {
        ReportRun run = params == null ? null : (ReportRun) runs.get(params.get("rpt_set_id"));
        if (run == null || run.dataContainer == null || !(op >= 31 && op <= 39 || op == 126 || op == 102))
            return rst;
        Object value = params.get("value_info");
        if (value instanceof com.jinfonet.web.modules.component.service.util.EngineDrillValueInfo) {
            List levels = ((com.jinfonet.web.modules.component.service.util.EngineDrillValueInfo) value).getValueList();
            value = levels.isEmpty() ? null : ((com.jinfonet.web.modules.component.service.util.EngineDrillValue) levels.get(levels.size() - 1)).getValue();
        }
        value = value instanceof DbValue ? ((DbValue) value).getValue() : value;
        List drilled = run.drillValues;
        if (op == 126 && !drilled.isEmpty())
            drilled.remove(drilled.size() - 1);
        if (op == 102)
            drilled.subList(value == null ? 0 : drilled.lastIndexOf(String.valueOf(value)) + 1, drilled.size()).clear();
        run.drill(op == 126 || op == 102 ? null : value, (String) params.get("drill_destination"));
        setCommunicator((String) params.get("rpt_set_id"), run.report.getInstName(), run.run(getLimitedRecords((String) params.get("rpt_set_id"))));
        rst.getDataContainerNamesForDrillPath().put(params.get("engine_keyword"), new String[] {run.dataContainer});
        return rst;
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

    /** Engine ops of the ad hoc insert (92-96, 104, 105, 128-131) and remove (99) edits, which need web ad hoc mode. */
    private static final String LAYOUT_OPS = ",92,93,94,95,96,99,104,105,128,129,130,131,";

    /** Error code of an ad hoc edit refused because web ad hoc mode is off. */
    private static final int NOT_AD_HOC = 4;

    /** Count of components inserted, for their names. */
    private int inserted;

    /**
     * Layout edits of an opened report's component tree, by engine op kind: an insert adds a
     * component (a label for 104) under "parent_container" at "x", "y" (sized by "width", "height"
     * when given); move (56) shifts its X and Y by "horizontal_size" and "vertical_size"; resize (57)
     * sets its Width and Height to them; 11 sets its "properties"; 88 its StyleName to "style_name";
     * 107 the ConditionalFormats of "field_name"; 99 removes it; 53 merges the tabular's "cell_ids"
     * into the first (taking their contents), 54 splits "cell_id" into "row_num" by "col_num" cells;
     * 90 and 91 put a chart or crosstab of the same name in the place of it, 97 sets its
     * "chart_infomation"; a table (92) or section (96) gets the fields of its detail. An insert on a business view
     * ("bl_name") other than the report's throws. Then the pages are built again. Other ops leave
     * the tree as it is.
     */
    private void editLayout(int op, Hashtable params) {
        ReportRun run = params == null ? null : (ReportRun) runs.get(params.get("rpt_set_id"));
        if (run == null || (LAYOUT_OPS + "11,53,54,56,57,88,90,91,97,107,").indexOf("," + op + ",") < 0)
            return;
        if (params.get("bl_name") != null && !params.get("bl_name").equals(run.businessView))
            throw new IllegalArgumentException("No business view " + params.get("bl_name"));
        boolean insert = op != 99 && LAYOUT_OPS.indexOf("," + op + ",") >= 0;
        Object name = params.get(insert ? "parent_container" : op == 107 ? "field_name" : "comp_name");
        JetRptObject comp = run.report.nameToObject(name instanceof String[] ? ((String[]) name)[0] : (String) name);
        if (comp == null)
            return;
        Hashtable props = new Hashtable();
        if (op == 11 && params.get("properties") != null)
            props.putAll((Map) params.get("properties"));
        else if (op == 56 || op == 57) {
            String[] keys = op == 56 ? new String[] {"X", "Y"} : new String[] {"Width", "Height"};
            String[] sizes = {"horizontal_size", "vertical_size"};
            for (int i = 0; i < 2; i++) {
                JetProperty old = comp.nameToProperty(keys[i]);
                double base = op == 56 && old != null ? Double.parseDouble(String.valueOf(old.getValue())) : 0;
                props.put(keys[i], String.valueOf(Math.round(base + Double.parseDouble((String) params.get(sizes[i])))));
            }
        } else if (op == 99) {
            comp.getParent().remove(comp);
        } else if (op == 88 || op == 107) {
            props.put(op == 88 ? "StyleName" : "ConditionalFormats", params.get(op == 88 ? "style_name" : "condition_format_info"));
        } else if (op == 53 || op == 54) {
            JetRptObject first = null;
            for (Object id : op == 53 ? (Object[]) params.get("cell_ids") : new Object[] {params.get("cell_id")}) {
                if (!(comp.getChild((String) id) instanceof jet.report.tabular.JetRptTabularCell))
                    throw new IllegalArgumentException("No cell " + id);
                JetRptObject cell = (JetRptObject) comp.getChild((String) id);
                if (first == null) {
                    first = cell;
                    continue;
                }
                for (Object part : new ArrayList(cell.getChildren()))
                    first.add((JetRptObject) part);
                comp.remove(cell);
            }
            if (op == 54)
                cells(comp, Integer.parseInt((String) params.get("row_num")) * Integer.parseInt((String) params.get("col_num")) - 1);
        } else if (op == 90 || op == 91 || op == 97) {
            JetRptObject made = op == 97 ? comp : component(op == 90 ? 95 : 94, comp.getInstName(), params);
            Vector siblings = comp.getParent().getChildren();
            siblings.set(siblings.indexOf(comp), made);
            made.setParent(comp.getParent());
            if (op == 97)
                ((jet.report.chart.JetRptChartPlatform) comp).setChartDefinition((chart.ChartDefinition) params.get("chart_infomation"));
            comp = made;
            if (params.get("style_name") != null)
                props.put("StyleName", params.get("style_name"));
        } else if (insert) {
            JetRptObject child = component(op, (op == 104 ? "Label" : "Component") + ++inserted, params);
            child.setObjectType(op);
            ((JetContainable) comp).add(child);
            comp = child;
            String[] keys = {"x", "X", "y", "Y", "position_x", "X", "position_y", "Y", "width", "Width", "height", "Height"};
            for (int i = 0; i < keys.length; i += 2)
                if (params.get(keys[i]) != null)
                    props.put(keys[i + 1], params.get(keys[i]));
            if (op == 104)
                props.put("Text", child.getInstName());
            Hashtable columns = new Hashtable();
            columns.put("comp_name", child.getInstName() + (op == 96 ? "Detail" : ""));
            columns.put("field_names", new ArrayList());
            for (Object band : op == 92 || op == 96 ? ((jet.reportLogic.objectInfo.ContainerInfo) params.get(op == 92 ? "table_infomation" : "sectionobject_infomation")).getChildren() : new Vector())
                for (Object field : band instanceof jet.reportLogic.objectInfo.DetailInfo ? ((jet.reportLogic.objectInfo.DetailInfo) band).getDisplayInfos() : new Vector())
                    ((List) columns.get("field_names")).add(((jet.reportLogic.objectInfo.DisplayFieldInfo) field).getResourceName());
            if (op == 92 || op == 96)
                run.edit(73, columns);
        }
        for (Object key : props.keySet()) {
            if (comp.nameToProperty((String) key) == null)
                comp.addProperty(new JetProperty((String) key, null));
            comp.nameToProperty((String) key).setValue(props.get(key));
        }
        setCommunicator((String) params.get("rpt_set_id"), run.report.getInstName(), run.run(getLimitedRecords((String) params.get("rpt_set_id"))));
    }

    /**
     * Returns a new component of the insert op, named: a tabular (93) of "row_num" by "col_num"
     * cells, a chart (95) of "chart_infomation", a crosstab (94) with the ColumnDimensions,
     * RowDimensions and Measures of "crosstab_infomation", a table (92), a section (96) with its
     * detail panel, a label (104), else a plain one.
     */
    private JetRptObject component(int op, String name, Hashtable params) {
        JetRptObject made = op == 104 ? new JetRptTextField(name) : op == 93 ? new jet.report.tabular.JetRptTabular(name)
                : op == 95 ? new jet.report.chart.JetRptChartPlatform(name) : op == 94 ? new jet.report.JetRptCTCrossTab(name)
                : op == 92 ? new jet.report.table.JetRptNewTable(name) : op == 96 ? new jet.report.JetRptSectionObject(name) : new JetRptObject(name);
        if (op == 96)
            made.add(new jet.report.JetRptDetailPanel(name + "Detail"));
        if (op == 93)
            cells(made, Integer.parseInt((String) params.get("row_num")) * Integer.parseInt((String) params.get("col_num")));
        if (op == 95)
            ((jet.report.chart.JetRptChartPlatform) made).setChartDefinition((chart.ChartDefinition) params.get("chart_infomation"));
        jet.reportLogic.objectInfo.CrosstableInfo info = (jet.reportLogic.objectInfo.CrosstableInfo) params.get("crosstab_infomation");
        for (int axis = 0; op == 94 && info != null && axis < 3; axis++) {
            List names = new ArrayList();
            for (Object f : axis == 0 ? info.getColumns() : axis == 1 ? info.getRows() : info.getSummaries())
                names.add(f instanceof jet.reportLogic.objectInfo.CTHdFldInfo ? ((jet.reportLogic.objectInfo.CTHdFldInfo) f).get_blColumnName()
                        : ((jet.reportLogic.objectInfo.CTSumFldInfo) f).get_blColumnName());
            made.addProperty(new JetProperty(new String[] {"ColumnDimensions", "RowDimensions", "Measures"}[axis], null)).setValue(names);
        }
        return made;
    }

    /** Adds the given number of empty cells to the tabular. */
    private void cells(JetRptObject tabular, int count) {
        for (int i = 0; i < count; i++)
            tabular.add(new jet.report.tabular.JetRptTabularCell(tabular.getInstName() + "Cell" + ++inserted));
    }

    /** Tells whether the set has an action to undo. */
    public boolean canUndo(String rptSetId) {
        return !stack(undoStacks, rptSetId).isEmpty();
    }

    /** Tells whether the set has an undone action to redo. */
    public boolean canRedo(String rptSetId) {
        return !stack(redoStacks, rptSetId).isEmpty();
    }

    /** Undoes the set's last action; answers with the action's result (its drill paths). */
    public ReportRst undo(String rptSetId) {
        record("undo", new Object[] {rptSetId});
        return step(rptSetId, stack(undoStacks, rptSetId), stack(redoStacks, rptSetId));
    }

    /** Redoes the set's last undone action; answers with the action's result (its drill paths). */
    public ReportRst redo(String rptSetId) {
        record("redo", new Object[] {rptSetId});
        return step(rptSetId, stack(redoStacks, rptSetId), stack(undoStacks, rptSetId));
    }

    /**
     * Moves the top action of one stack onto the other, then reads the set's report file again
     * (keeping its parameter values) and sends the actions left to undo again, in order, so that the
     * report is as those actions left it (components, columns, groups, filters, sorts, drill).
     */
    private ReportRst step(String rptSetId, List from, List to) {
        if (from.isEmpty())
            return new ReportRst(rptSetId, null);
        Object[] entry = (Object[]) from.remove(from.size() - 1);
        to.add(entry);
        ReportRun old = (ReportRun) runs.get(rptSetId);
        if (old == null)
            return (ReportRst) entry[3];
        ReportRun run;
        try {
            run = new ReportRun(new File(old.reportSet.getFullFileName()), (String) old.openParams.get("catalog_name"));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        run.openParams = old.openParams;
        run.paramValues.putAll(old.paramValues);
        for (Object info : flyMap(rptSetId).values())
            if (info instanceof FlyMeasureInfo)
                run.measure(((FlyMeasureInfo) info).getDisplayName(), String.valueOf(((FlyMeasureInfo) info).getBasedResource()), ((FlyMeasureInfo) info).getFunction());
        runs.put(rptSetId, run);
        openReportSet(rptSetId, run.reportSet);
        cssFileNames.remove(key(rptSetId, run.report.getInstName()));
        run.drill(null);
        setCommunicator(rptSetId, run.report.getInstName(), run.run(getLimitedRecords(rptSetId)));
        List undo = stack(undoStacks, rptSetId);
        List redo = stack(redoStacks, rptSetId);
        int count = inserted;
        int size = actions.size();
        undoStacks.put(rptSetId, new ArrayList());
        redoStacks.put(rptSetId, new ArrayList());
        for (Object done : undo) {
            inserted = ((Integer) ((Object[]) done)[2]).intValue();
            doAction(((Integer) ((Object[]) done)[0]).intValue(), (Hashtable) ((Object[]) done)[1]);
        }
        inserted = count;
        actions.subList(size, actions.size()).clear();
        undoStacks.put(rptSetId, undo);
        redoStacks.put(rptSetId, redo);
        return (ReportRst) entry[3];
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

    /** Returns the style sheet file of a report (the style last applied to it by action 88), or null. */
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

    /** Adds an on-the-fly measure to a set, under its display name, and as a column of its report's rows (see ReportRun.measure); returns that name. */
    public DisplayName addFlyMeasure(String rptSetId, FlyResourceScopeImpl scope, FlyMeasureInfo measure) {
        record("addFlyMeasure", new Object[] {rptSetId, scope, measure});
        flyMap(rptSetId).put(String.valueOf(measure.getDisplayName()), measure);
        if (runs.get(rptSetId) != null)
            ((ReportRun) runs.get(rptSetId)).measure(measure.getDisplayName(), String.valueOf(measure.getBasedResource()), measure.getFunction());
        DisplayName name = new DisplayName(measure.getDisplayName(), measure.getDisplayName(), DisplayName.NAME_TYPE_DYNAMIC_MEASURE, java.sql.Types.DOUBLE);
        name.setBl(measure.getDisplayName(), measure.getDisplayName());
        return name;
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

    /**
     * Opens the report of a go-to action as a new set: the report's link target (goTo, goToDetail)
     * or the report itself drilled into the values (goUp, goDown); the values clicked, less the
     * last drop of them, are the new report's parameter values in order. A report without a link
     * target throws.
     */
    private ReportRst browse(String rptSetId, boolean toLink, DbValue[] values, int drop) {
        ReportRun run = (ReportRun) runs.get(rptSetId);
        if (run == null || toLink && run.link == null)
            throw new IllegalArgumentException("No report to go to from " + rptSetId);
        Hashtable open = new Hashtable(run.openParams);
        open.remove("rpt_set_id");
        open.remove("param_properties");
        File file = new File(run.reportSet.getFullFileName());
        open.put("rpt_set_name", toLink ? new File(file.getParentFile(), run.link).getPath() : file.getPath());
        ReportRst rst = openReport(open);
        browsedFrom.put(rst.getReportId(), rptSetId);
        ReportRun opened = (ReportRun) runs.get(rst.getReportId());
        if (opened == null)
            return rst;
        Map given = new HashMap();
        java.util.Iterator names = opened.paramColumns.keySet().iterator();
        for (int i = 0; values != null && i < values.length - drop; i++) {
            if (names.hasNext())
                given.put(names.next(), values[i].getValue());
            if (!toLink && opened.groupColumn != null)
                opened.drill(values[i].getValue());
        }
        return applyParameters(rst.getReportId(), given) ? new ReportRst(rst.getReportId(), rst.getRptSheetName()) : prompt(rst.getReportId());
    }

    /**
     * Action 87: shows in place, on the sheet "rpt_name", the report's link target for the row
     * clicked ("value_info", the row index its first group node index), as browse opens it.
     */
    private ReportRst linkInPlace(Hashtable params) {
        String rptSetId = (String) params.get("rpt_set_id");
        ReportRun run = (ReportRun) runs.get(rptSetId);
        LinkToDetailValueInfo info = (LinkToDetailValueInfo) ((List) params.get("value_info")).get(0);
        detailRows.put(key(rptSetId, (String) params.get("rpt_name")), Integer.valueOf(info.getGroupNodeIndex()[0][0]));
        ReportRst rst = browse(rptSetId, true, run == null ? null : run.sectionValues(info.getGroupNodeIndex()[0][0]), 0);
        ReportRun detail = (ReportRun) runs.get(rst.getReportId());
        if (detail == null)
            return rst;
        setCommunicator(rptSetId, (String) params.get("rpt_name"), getCommunicator(rst.getReportId(), detail.report.getInstName()));
        closeReportSet(rst.getReportId());
        return new ReportRst(rptSetId, (String) params.get("rpt_name"));
    }

    /** The row whose linked detail a sheet shows in place (action 87), by set id and sheet. */
    private final Map detailRows = new HashMap();

    /** Error code of an export whose output cannot be written. */
    private static final int NO_EXPORT = 3;

    /** Records the goDown action and opens its report as a new set (see browse). */
    public ReportRst goDown(String rptSetId, String rptId, String subKey, String compName, int groupTreeIdx, int[] cellCoord, DbValue[] cellValues, Properties props, EngineErrorListener[] listeners) {
        record("goDown", new Object[] {rptSetId, rptId, subKey, compName, groupTreeIdx, cellCoord, cellValues, props, listeners});
        return browse(rptSetId, false, cellValues, 0);
    }

    /** Records the goTo action and opens its report as a new set (see browse). */
    public ReportRst goTo(String rptSetId, String rptId, String subKey, String compName, int groupTreeIdx, int[] cellCoord, DbValue[] cellValues, Properties props, EngineErrorListener[] listeners) {
        record("goTo", new Object[] {rptSetId, rptId, subKey, compName, groupTreeIdx, cellCoord, cellValues, props, listeners});
        return browse(rptSetId, true, cellValues, 0);
    }

    /** Records the goToDetail action and opens its report as a new set (see browse). */
    public ReportRst goToDetail(String rptSetId, String rptId, String subKey, String compName, int groupTreeIdx, int[] cellCoord, DbValue[] cellValues, Properties props, EngineErrorListener[] listeners) {
        record("goToDetail", new Object[] {rptSetId, rptId, subKey, compName, groupTreeIdx, cellCoord, cellValues, props, listeners});
        return browse(rptSetId, true, cellValues, 0);
    }

    /** Records the goUp action and opens its report as a new set (see browse). */
    public ReportRst goUp(String rptSetId, String rptId, String subKey, String compName, int groupTreeIdx, int[] cellCoord, DbValue[] cellValues, Properties props, EngineErrorListener[] listeners) {
        record("goUp", new Object[] {rptSetId, rptId, subKey, compName, groupTreeIdx, cellCoord, cellValues, props, listeners});
        return browse(rptSetId, false, cellValues, 1);
    }

    /** Records the refresh action and runs the set's report again (new pages). */
    public void refresh(String rptSetId) {
        record("refresh", new Object[] {rptSetId});
        ReportRun run = (ReportRun) runs.get(rptSetId);
        if (run != null)
            setCommunicator(rptSetId, run.report.getInstName(), run.run(getLimitedRecords(rptSetId)));
    }

    /** Records the refresh action of one data set and runs the set's report again. */
    public void refresh(String rptSetId, String rptId, String dataSetName, String subKey) {
        record("refresh", new Object[] {rptSetId, rptId, dataSetName, subKey});
        refresh(rptSetId);
    }

    /** Records the resumeRunReport action. */
    public ReportRst resumeRunReport(int sceneId, Object parameters) {
        record("resumeRunReport", new Object[] {sceneId, parameters});
        for (Object rptSetId : scenes.keySet())
            if (scenes.get(rptSetId).equals(sceneId) && parameters instanceof Map)
                return applyParameters((String) rptSetId, (Map) parameters)
                        ? new ReportRst((String) rptSetId, ((ReportRun) runs.get(rptSetId)).report.getInstName()) : prompt((String) rptSetId);
        return new ReportRst(null, null);
    }

    /**
     * Records the saveAs action and writes the set's report as it now stands to path (see
     * ReportRun.save; a set not read from a report file: that file as it is). Written over the set's
     * own file, the file holds the edits done so far: they are no longer undone or redone.
     */
    public void saveAs(String rptSetId, boolean saveFilter, boolean saveSort, String path) throws java.io.IOException {
        record("saveAs", new Object[] {rptSetId, saveFilter, saveSort, path});
        File from = new File(getReportSetById(rptSetId).getFullFileName());
        boolean same = from.getCanonicalFile().equals(new File(path).getCanonicalFile());
        if (runs.get(rptSetId) != null)
            ((ReportRun) runs.get(rptSetId)).save(new File(path), saveFilter, saveSort);
        else if (!same)
            java.nio.file.Files.copy(from.toPath(), new File(path).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        if (same && runs.get(rptSetId) != null) {
            stack(undoStacks, rptSetId).clear();
            stack(redoStacks, rptSetId).clear();
        }
    }

    /**
     * Records the saveRSD action and writes the open set, with its reports, as a report set data
     * file (PRSDLoadControler) to path, gzip-compressed when zip is set: owned by the user who
     * opened it, with its catalog, its parameter values and its report's rows as a data set; a
     * write that fails throws.
     */
    public void saveRSD(String rptSetId, boolean zip, String path) throws Exception {
        record("saveRSD", new Object[] {rptSetId, zip, path});
        JetRptReportSet set = getReportSetById(rptSetId);
        ReportRun run = (ReportRun) runs.get(rptSetId);
        Hashtable open = run == null ? new Hashtable() : run.openParams;
        jet.ie.PRSDLoadControler rsd = new jet.ie.PRSDLoadControler((String) open.get("username"));
        if (open.get("catalog_path") != null)
            rsd.setCatalog(ReportTools.loadUniverse((String) open.get("catalog_path")));
        if (open.get("param_properties") != null)
            rsd.setParameterValues((Map) open.get("param_properties"));
        int index = rsd.addReportSet(new File(set.getFullFileName()).getName(), set);
        String[] reports = set.getAllReportsName();
        for (int i = 0; reports != null && i < reports.length; i++)
            rsd.addReport(index, reports[i], new String[0]);
        if (run != null)
            run.addDataSet(rsd, index, rsd.getUserID());
        rsd.write(path, zip);
    }

    /** Records the toBusinessCubeComp action and keeps the component as a business-cube component. */
    public void toBusinessCubeComp(String rptSetId, String rptId, String instName, String subKey) throws JRScheduleException {
        record("toBusinessCubeComp", new Object[] {rptSetId, rptId, instName, subKey});
        businessCubes.add(key(rptSetId, rptId, subKey, instName));
    }

    /** The set each report set was opened from by a go-to action (browse), by set id. */
    private final Map browsedFrom = new HashMap();

    /** Tells whether the set was opened by a go-to action from a set still open. */
    public boolean canBack(String rptSetId, String rptId, String subKey) {
        return reportSets.containsKey(browsedFrom.get(rptSetId));
    }

    /** Tells whether a set opened by a go-to action from this one is still open. */
    public boolean canForward(String rptSetId, String rptId, String subKey) {
        for (Object opened : browsedFrom.keySet())
            if (rptSetId != null && rptSetId.equals(browsedFrom.get(opened)) && reportSets.containsKey(opened))
                return true;
        return false;
    }

    /** Tells whether the component is a crosstab (action 90 turns it into a chart). */
    public boolean canConvertToChart(String rptSetId, String rptId, String instName, String subKey) throws JRScheduleException {
        return getObjectByInstName(rptSetId, rptId, instName, subKey) instanceof jet.report.JetRptCTCrossTab;
    }

    /** Tells whether the component is a chart (action 91 turns it into a crosstab). */
    public boolean canConvertToCrosstab(String rptSetId, String rptId, String instName, String subKey) throws JRScheduleException {
        return getObjectByInstName(rptSetId, rptId, instName, subKey) instanceof jet.report.chart.JetRptChartPlatform;
    }

    /** Components turned into business-cube components (toBusinessCubeComp), by set, report, key and name. */
    private final java.util.Set businessCubes = new java.util.HashSet();

    /** Tells whether the component is a data component of a report on a business view, not yet a business-cube component. */
    public boolean canConvertToRC(String rptSetId, String rptId, String instName, String subKey) throws JRScheduleException {
        ReportRun run = (ReportRun) runs.get(rptSetId);
        return run != null && run.businessView != null && getObjectByInstName(rptSetId, rptId, instName, subKey) instanceof jet.report.JetRptDataContainer
                && !businessCubes.contains(key(rptSetId, rptId, subKey, instName));
    }

    /** Tells whether the node of a section's groups at the path (the index of each group's value, outermost first) has a group inside it to go down to. */
    public boolean canGoDown(String rptSetId, String rptId, String subKey, String instName, int groupTreeIdx, int[][] groupPath) {
        return groupPath != null && groupPath.length > 0 && groupPath[0].length < ReportRun.sectionGroups(getObjectByInstName(rptSetId, rptId, instName, subKey)).size();
    }

    /** Tells whether the node of a section's groups at the path lies inside another one to go up to. */
    public boolean canGoUp(String rptSetId, String rptId, String subKey, String instName, int groupTreeIdx, int[][] groupPath) {
        return groupPath != null && groupPath.length > 0 && groupPath[0].length > 1 && runs.get(rptSetId) != null;
    }

    /** Tells whether the component has a sort or a filter to clear. */
    public boolean canReset(String rptSetId, String rptId, String instName, String subKey) {
        ReportRun run = (ReportRun) runs.get(rptSetId);
        return run != null && (run.getSort(instName) != null || run.getFilter(instName) != null);
    }

    /** Tells whether the component can sort on the group; the stand-in holds no such data: false. */
    public boolean canSortOnGroup(String rptSetId, String rptId, String mappingName, String instName, String subKey) {
        return false;
    }

    /**
     * Checks a formula's syntax (operands: numbers, quoted text, names, @names, calls name(args) and
     * bracketed formulas, after any - + !; arithmetic, comparison and logical operators between)
     * and throws saying where it fails; name is the formula being edited (null for a new one).
     */
    public boolean checkFlyFormulaSyntax(String rptSetId, FlyResourceScopeImpl scope, String expression, String name) throws JRScheduleException {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\s*(\\d+(\\.\\d+)?|\"[^\"]*\"|'[^']*'|@?[A-Za-z_][\\w.]*|<=|>=|==|!=|<>|&&|\\|\\||\\S)")
                .matcher(expression == null ? "" : expression);
        List tokens = new ArrayList();
        while (m.find())
            tokens.add(m.group(1));
        int end = formula(tokens, 0);
        if (end < tokens.size())
            throw new JRScheduleException("Syntax error in formula at \"" + tokens.get(end) + "\"");
        return true;
    }

    /** Reads a formula from token i; returns the index after it. */
    private static int formula(List tokens, int i) throws JRScheduleException {
        while (true) {
            String token = token(tokens, i++);
            if (token.matches("[-+!]"))
                continue;
            if (token.equals("(")) {
                i = close(tokens, formula(tokens, i));
            } else if (token.matches("[A-Za-z_].*") && token(tokens, i).equals("(")) {
                i = token(tokens, i + 1).equals(")") ? i + 1 : formula(tokens, i + 1);
                while (token(tokens, i).equals(","))
                    i = formula(tokens, i + 1);
                i = close(tokens, i);
            } else if (!token.matches("[\\w@\"'].*")) {
                throw new JRScheduleException("Syntax error in formula at \"" + token + "\"");
            }
            if (!token(tokens, i).matches("<=|>=|==|!=|<>|&&|\\|\\||and|or|[-+*/%<>=]"))
                return i;
            i++;
        }
    }

    /** Returns token i, or "" past the end. */
    private static String token(List tokens, int i) {
        return i < tokens.size() ? (String) tokens.get(i) : "";
    }

    /** Checks that token i closes a bracket; returns the index after it. */
    private static int close(List tokens, int i) throws JRScheduleException {
        if (!token(tokens, i).equals(")"))
            throw new JRScheduleException("Missing \")\" in formula");
        return i + 1;
    }

    /** Tells whether a field can be inserted: the set's report has rows with the column. */
    public boolean checkInsertDbfield(String rptSetId, String rptId, String compName, String dataSetName, String fieldName) {
        ReportRun run = (ReportRun) runs.get(rptSetId);
        return run != null && run.getColumns().contains(fieldName);
    }

    /** Returns the business view columns a data set can use; the stand-in holds no such data: null. */
    public String[] getAllAvailableBLColNamesForRsd(String rptSetId, String rptId, String subKey, String dataSetName) {
        return null;
    }

    /** Returns the predefined filters of a business view; the stand-in holds no such data: null. */
    public Object[] getAllPreFilterInfo(String rptSetId, String bvName) {
        return null;
    }

    /** Returns the business view elements the object can drill to: each column of the report's business view, to its display name (the column); a report on none: null. */
    public Hashtable getAvailableDrillBLName(String rptSetId, String rptId, JetRptObject object) {
        ReportRun run = (ReportRun) runs.get(rptSetId);
        if (run == null || run.businessView == null)
            return null;
        Hashtable names = new Hashtable();
        for (Object column : run.getColumns())
            names.put(column, column);
        return names;
    }

    /** Returns the resources of the business view of an opened report: a detail resource per column of its rows; another view: null. */
    public ResourceListInfo getAvailableRscNames(String rptSetId, String bvName) throws JRScheduleException {
        ReportRun run = (ReportRun) runs.get(rptSetId);
        if (run == null || bvName == null || !bvName.equals(run.businessView))
            return null;
        ResourceListInfo info = new ResourceListInfo();
        for (Object column : run.getColumns())
            info.getDetailInfos().add(new jet.rptservice.design.ResourceNameInfo((String) column, (String) column, (String) column, (String) column, java.sql.Types.VARCHAR, false));
        return info;
    }

    /** Returns the resources of a business view used by a report; the stand-in holds no such data: null. */
    public ResourceListInfo getAvailableRscNames(String rptSetId, String rptId, String bvName) throws JRScheduleException {
        return null;
    }

    /** Returns the N least distinct values of a column in the rows an opened report shows, or null. */
    public DbValue[] getBottomNValues(String rptSetId, String rptId, String subKey, String compName, int groupIdx, String colName, int n) {
        ReportRun run = (ReportRun) runs.get(rptSetId);
        return run == null ? null : run.extremes(colName, n, false);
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

    /** Returns a block of the distinct values of a column in the rows an opened report shows, after {"1", their count}; null when not open. */
    public List getCurrentValueListForComp(String rptSetId, String dataSetId, String fieldName, String dbFieldName, int offset, int blockSize, String compName) {
        ReportRun run = (ReportRun) runs.get(rptSetId);
        if (run == null)
            return null;
        List values = new ArrayList();
        for (DbValue value : run.extremes(dbFieldName, Integer.MAX_VALUE, false))
            values.add(value.getValue());
        List block = new ArrayList(java.util.Arrays.asList("1", String.valueOf(values.size())));
        block.addAll(values.subList(Math.min(offset, values.size()), Math.min(offset + blockSize, values.size())));
        return block;
    }

    /** Returns the names of the report's data containers bound to a data set of data source type and query instName, in tree order. */
    public String[] getDataContainerNames(String rptSetId, String rptId, String subKey, String type, String instName) throws JRScheduleException {
        List names = new ArrayList();
        List todo = new ArrayList();
        JetRptReport report = getReport(rptSetId, rptId, subKey);
        if (report != null)
            todo.add(report);
        while (!todo.isEmpty()) {
            if (!(todo.get(0) instanceof JetRptObject)) {
                todo.remove(0);
                continue;
            }
            JetRptObject object = (JetRptObject) todo.remove(0);
            jet.reportset.DataSet set = jet.rptservice.util.ReportTools.getDataSet(object);
            if (object instanceof jet.report.JetRptDataContainer && set != null && set.getDataSourceName().equals(type)
                    && String.valueOf(set.getQueryName()).equals(instName))
                names.add(object.getInstName());
            todo.addAll(0, object.getChildren());
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    /** Returns the name of the data set the component is bound to (its own, or its report's), or null. */
    public String getDataSetName(String rptSetId, String rptId, String subKey, String instName) {
        JetRptObject object = getObjectByInstName(rptSetId, rptId, instName, subKey);
        jet.reportset.DataSet set = object == null ? null : ReportTools.getDataSet(object);
        return set == null ? null : set.getName();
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

    /** Returns the drill filters of a data container (the group's table): one on the group column per value drilled to, else none. */
    public DrillFilterInfo getDrillFilterInfo(String rptSetId, String rptId, String subKey, String instName) throws JRScheduleException {
        ReportRun run = (ReportRun) runs.get(rptSetId);
        if (run == null || instName == null || !instName.equals(run.dataContainer))
            return new DrillFilterInfo(null);
        return new DrillFilterInfo(run.groupColumn, run.drillValues);
    }

    /** Returns the drill path of a data container (the group's table): a List of {group column, value} per step drilled, else null. */
    public Object getDrillPathInfo(String rptSetId, String rptId, String subKey, String instName) throws JRScheduleException {
        ReportRun run = (ReportRun) runs.get(rptSetId);
        if (run == null || instName == null || !instName.equals(run.dataContainer))
            return null;
        List path = new ArrayList();
        for (Object value : run.drillValues)
            path.add(new String[] {run.groupColumn, (String) value});
        return path;
    }

    /** Returns the format patterns a field can use; the stand-in holds no such data: null. */
    public String[] getFormatTypes(String rptSetId, String rptId, JetRptField field) {
        return null;
    }

    /** Returns the branch the node of a section's groups at the path can go down to: the group inside it (its name, level and the path). */
    public BrowseInfo[] getGoDownBranches(String rptSetId, String rptId, String subKey, String instName, int groupTreeIdx, int[][] groupPath) {
        List groups = ReportRun.sectionGroups(getObjectByInstName(rptSetId, rptId, instName, subKey));
        return new BrowseInfo[] {new BrowseInfo(((JetRptObject) groups.get(groupPath[0].length)).getInstName(), groupPath[0].length, groupPath[0].length, 0, groupPath, null)};
    }

    /** Returns the nodes the node of a section's groups at the path can go down to: each value of the group inside it in the node's rows. */
    public BrowseInfo[] getGoDownValues(String rptSetId, String rptId, String subKey, String instName, int groupTreeIdx, int[][] groupPath, int branch) {
        return browseNodes(rptSetId, getObjectByInstName(rptSetId, rptId, instName, subKey), groupPath[0], groupPath[0].length, branch);
    }

    /** Returns the node the node of a section's groups at the path can go up to: the one holding it. */
    public BrowseInfo[] getGoUpValues(String rptSetId, String rptId, String subKey, String instName, int groupTreeIdx, int[][] groupPath) {
        BrowseInfo[] all = browseNodes(rptSetId, getObjectByInstName(rptSetId, rptId, instName, subKey), groupPath[0], groupPath[0].length - 2, 0);
        return new BrowseInfo[] {all[groupPath[0][groupPath[0].length - 2]]};
    }

    /** Returns the nodes of the section's group at the level inside the node at the path (its first level values), each with its path and value. */
    private BrowseInfo[] browseNodes(String rptSetId, JetRptObject section, int[] path, int level, int branch) {
        ReportRun run = (ReportRun) runs.get(rptSetId);
        List groups = ReportRun.sectionGroups(section), given = new ArrayList();
        for (int k = 0; k < level; k++)
            given.add(run.groupValues(groups, given).get(path[k]));
        List values = run.groupValues(groups, given);
        BrowseInfo[] nodes = new BrowseInfo[values.size()];
        for (int i = 0; i < nodes.length; i++) {
            int[] at = java.util.Arrays.copyOf(path, level + 1);
            at[level] = i;
            nodes[i] = new BrowseInfo(((JetRptObject) groups.get(level)).getInstName(), i, i, branch, new int[][] {at}, new DbValue(new jet.connect.DbColDesc(
                    ((jet.report.JetRptGroupPanel) groups.get(level)).blColumnName.get(), java.sql.Types.VARCHAR), values.get(i)));
        }
        return nodes;
    }

    /** Returns the hierarchies of a group of a section: one, its levels the columns of the section's groups, each inside the one before, outermost first; other components: null. */
    public HierarchyInfo[] getHierarchy(JetRptObject groupPanel) {
        if (!(groupPanel instanceof jet.report.JetRptGroupPanel))
            return null;
        JetRptObject group = groupPanel;
        while (group.getParent() instanceof jet.report.JetRptGroupPanel)
            group = (JetRptObject) group.getParent();
        List levels = new ArrayList();
        while (group != null) {
            levels.add(((jet.report.JetRptGroupPanel) group).blColumnName.get());
            JetRptObject inner = null;
            for (Object child : group.getChildren())
                if (inner == null && child instanceof jet.report.JetRptGroupPanel)
                    inner = (JetRptObject) child;
            group = inner;
        }
        jet.universe.businesslogic.impl.Hierarchy hierarchy = new jet.universe.businesslogic.impl.Hierarchy();
        hierarchy.setDimensions((String[]) levels.toArray(new String[0]));
        return new HierarchyInfo[] {hierarchy};
    }

    /** Returns the expression factory of a business view; the stand-in holds no such data: null. */
    public IExpressionFactory getIExpFactory(String rptSetId, String bvName) {
        return null;
    }

    /** Returns the filter last applied to a component (set, report, key, component) of an opened report, or null. */
    public IExpression getIExpressionForBrowseAction(String rptSetId, String dataSetId, String compName, String fieldName) {
        ReportRun run = (ReportRun) runs.get(rptSetId);
        return run == null ? null : run.getFilter(fieldName);
    }

    /** Returns the mapping names used in a component; the stand-in holds no such data: null. */
    public String[] getMappingNamesInComponent(String rptSetId, String dataSetId, String sourceName, String compName) {
        return null;
    }

    /** Returns the mapping names of a data set of an opened report: the columns of its rows, or null. */
    public String[] getMappingNamesInDataSet(String rptSetId, String dataSetId, String sourceName, String compName) {
        ReportRun run = (ReportRun) runs.get(rptSetId);
        return run == null ? null : (String[]) run.getColumns().toArray(new String[0]);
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

    /**
     * Returns the run environment of a parameter form of an opened report (null for none): its
     * parameters with their values; a new value of one (or a list of them) answers the others
     * with the values left in the rows holding it.
     */
    public ParameterFormEnv getParameterFormEnv(String rptSetId, String rptId, String subKey, String instName) throws JRScheduleException {
        final ReportRun run = (ReportRun) runs.get(rptSetId);
        if (run == null || !(getObjectByInstName(rptSetId, rptId, instName, subKey) instanceof jet.report.JetRptParamForm))
            return null;
        return new ParameterFormEnv(run.cascade(null, null)) {
            public jet.formula.ParamDesc[] paramValueChanged(String name, Object value) throws jet.exception.InvalidParameterException {
                super.paramValueChanged(name, value);
                return run.cascade(name, value);
            }
        };
    }

    /** Returns the predefined filter last set on a component (set, report, key, component), or null. */
    public IExpressionInfo getPreFilter(String rptSetId, String rptId, String instName, String subKey) {
        return (IExpressionInfo) preFilters.get(key(rptSetId, rptId, subKey, instName));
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

    /** Returns the reports of an open set (each name to its ReportInformation, its display name), or null. */
    public Hashtable getReportSheetInfo(String rptSetId) {
        JetRptReportSet set = getReportSetById(rptSetId);
        if (set == null)
            return null;
        Hashtable sheets = new Hashtable();
        for (String name : set.getAllReportsName())
            sheets.put(name, new jet.rptservice.design.ReportInformation(set.getReport(name).getDisplayName()));
        return sheets;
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

    /** Returns the N greatest distinct values of a column in the rows an opened report shows, or null. */
    public DbValue[] getTopNValues(String rptSetId, String rptId, String subKey, String compName, int groupIdx, String colName, int n) {
        ReportRun run = (ReportRun) runs.get(rptSetId);
        return run == null ? null : run.extremes(colName, n, true);
    }

    /** Returns a free business-cube component name for a component; the stand-in holds no such data: null. */
    public String getUsableRCNameForComp(String rptSetId, String rptId, String instName, String subKey) throws JRScheduleException {
        return null;
    }

    /** Returns the values of a business view element; the stand-in holds no such data: null. */
    public List getValueList(String rptSetId, String bvName, String resource, boolean distinct) {
        return null;
    }

    /** Returns the distinct values of a column (the resource) in the rows an opened report shows, or null. */
    public List getValueList(String rptSetId, String rptId, String subKey, String compName, String bvName, String resource, boolean distinct) {
        ReportRun run = (ReportRun) runs.get(rptSetId);
        return run == null ? null : java.util.Arrays.asList(run.extremes(resource, Integer.MAX_VALUE, false));
    }

    /** Tells whether a row follows the one whose detail the sheet shows in place (action 87). */
    public boolean hasNextRecordForDetail(String rptSetId, String rptId) {
        Integer row = (Integer) detailRows.get(key(rptSetId, rptId));
        return row != null && runs.get(rptSetId) != null && row.intValue() + 1 < ((ReportRun) runs.get(rptSetId)).rowCount();
    }

    /** Tells whether a row comes before the one whose detail the sheet shows in place (action 87). */
    public boolean hasPrevRecordForDetail(String rptSetId, String rptId) {
        Integer row = (Integer) detailRows.get(key(rptSetId, rptId));
        return row != null && row.intValue() > 0;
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

    /** Tells whether a mapping name is a column of the set's report rows other than an on-the-fly resource. */
    public boolean isDbFiled(String rptSetId, String dataSetId, String mappingName) {
        ReportRun run = (ReportRun) runs.get(rptSetId);
        return run != null && run.getColumns().contains(mappingName) && !flyMap(rptSetId).containsKey(mappingName);
    }

    /** Tells whether a mapping name is an on-the-fly formula of the set. */
    public boolean isFormula(String rptSetId, String dataSetId, String mappingName) {
        return flyMap(rptSetId).get(mappingName) instanceof FlyFormulaInfo;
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
