package jet.web.dhtml;

import chart.ChartDefinition;

import com.jinfonet.util.JDLog;
import com.jinfonet.web.beans.FilterControlDef;
import com.jinfonet.web.beans.ParamControlDef;
import com.jinfonet.web.beans.ParamFormControlDef;
import com.jinfonet.web.beans.ParameterInfo;
import com.jinfonet.web.modules.component.service.util.EngineDrillValue;
import com.jinfonet.web.modules.component.service.util.EngineDrillValueInfo;
import com.jinfonet.web.modules.component.service.util.TemplateKit;
import com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.resource.data.sql.Type;
import com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.template.properties.render.type.DefaultRenderType;
import com.jinfonet.web.util.FileUtil;
import com.jinfonet.web.util.json.JSONException;
import com.jinfonet.web.util.json.JSONObject;

import guitools.toolkit.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import jet.JDException;
import jet.ReportEnv;
import jet.connect.DbValue;
import jet.dataengine.api.expression.ConditionException;
import jet.dataengine.api.expression.IExpression;
import jet.datastream.Communicator;
import jet.datastream.DSArea;
import jet.datastream.DSChartPlatform;
import jet.datastream.DSDBField;
import jet.datastream.DSSection;
import jet.datastream.DSSubReport;
import jet.datastream.DSTableRow;
import jet.datastream.JRObjectResult;
import jet.naming.PropertyNameConstant;
import jet.report.JetRptCTCrossTab;
import jet.report.JetRptDBField;
import jet.report.JetRptDetailPanel;
import jet.report.JetRptGroupFooterPanel;
import jet.report.JetRptGroupHeaderPanel;
import jet.report.JetRptGroupPanel;
import jet.report.JetRptObject;
import jet.report.JetRptReportPanel;
import jet.report.JetRptSectionFooter;
import jet.report.JetRptSectionHeader;
import jet.report.JetRptSectionObject;
import jet.report.JetRptSectionPageHeader;
import jet.report.JetRptSectionPagePanel;
import jet.report.onTheFlyFormula.JetRptFlyFormula;
import jet.report.table.JetRptNewTable;
import jet.report.table.JetRptTableCell;
import jet.report.table.JetRptTableColumn;
import jet.report.table.JetRptTableDetailColumn;
import jet.report.table.JetRptTableGroup;
import jet.report.table.JetRptTableGroupColumn;
import jet.report.table.JetRptTableGroupFooter;
import jet.report.table.JetRptTableGroupHeader;
import jet.reportLogic.objectInfo.CTHdFldInfo;
import jet.reportLogic.objectInfo.CTSumFldInfo;
import jet.reportLogic.objectInfo.CrosstableInfo;
import jet.reportLogic.objectInfo.DetailInfo;
import jet.reportLogic.objectInfo.DisplayFieldInfo;
import jet.reportLogic.objectInfo.FilterControlInfo;
import jet.reportLogic.objectInfo.FooterInfo;
import jet.reportLogic.objectInfo.GroupInfo;
import jet.reportLogic.objectInfo.HeaderInfo;
import jet.reportLogic.objectInfo.IExpressionInfo;
import jet.reportLogic.objectInfo.ParamFormInfo;
import jet.reportLogic.objectInfo.SectionObjectInfo;
import jet.reportLogic.objectInfo.SortInfo;
import jet.reportLogic.objectInfo.TableInfo;
import jet.rptengine.JCommunicator;
import jet.rptservice.api.design.DesignService;
import jet.rptservice.api.exception.JRScheduleException;
import jet.rptservice.design.DisplayName;
import jet.rptservice.design.DisplayNameInformation;
import jet.universe.businesslogic.BLNode;
import jet.universe.businesslogic.MeasureInfo;
import jet.universe.businesslogic.impl.Dimension;
import jet.web.dhtml.drillpath.ComponentDrillPath;
import jet.web.dhtml.drillpath.DrillPath;
import jet.web.dhtml.drillpath.DrillPathNode;
import jet.web.dhtml.exception.ActionJump;
import jet.web.dhtml.exception.AlertMessage;
import jet.web.dhtml.exception.ConfirmGCasDC;
import jet.web.dhtml.exception.InsertBetweenSameLevelGCS;
import jet.web.dhtml.filter.FilterCondition;
import jet.web.dhtml.filter.FilterConditionException;
import jet.web.dhtml.filter.FilterLogic;
import jet.web.dhtml.filter.FilterToolkit;
import jet.web.dhtml.noise.DataContainerWizardInformation;
import jet.web.dhtml.scene.UIScene;
import jet.web.dhtml.scene.bcfilter.BCFilterScene;

/**
 * Every builder returns a java.util.Hashtable, which throws NullPointerException on a null value.
 * So each request key that is copied straight into a result must be present in reqHT, or the put
 * call fails.
 */
public class DHTMLAssembler {

    /**
     * The private constructor keeps the class from being instantiated; all members are static and
     * are called directly.
     */
    private DHTMLAssembler() {
    }

    /**
     * get the operation information according to the parameters
     *
     * @param reqHT the parameters
     * @return the type of operation
     */
    public static int getOP(Hashtable reqHT) {
        // -1 is the fallback op. If "op" is missing, is not a String, or does not parse as an int,
        // the exception is logged at level 2 and -1 is returned. For example, "70" yields 70 and a
        // missing key yields -1.
        int op = -1;
        try {
            op = Integer.parseInt((String) reqHT.get("op"));
        } catch (Exception e) {
            if (JDLog.isError(2))
                JDLog.error(2, e);
        }
        return op;
    }

    /**
     * assemble requested parameters using ReportEngine API
     *
     * @param engine
     * @param reqHT  the parameters
     * @return the parameters send to ReportEngine
     */
    static Hashtable getDrillDownParams(DesignService engine, Hashtable reqHT) {
        // The request must carry the sheet under "rptsheet". Either "inst_name" or "dsid" locates
        // the clicked component through getComponent, and the result object for "dsid" supplies
        // the group values later sent as value_info.
        DHTMLRptSheet sheet = (DHTMLRptSheet) reqHT.get("rptsheet");
        String inst = (String) reqHT.get("inst_name");
        String dsID = (String) reqHT.get("dsid");
        JRObjectResult jroResult = sheet.getRstObj(dsID);
        JetRptObject comp = getComponent(engine, sheet, inst, dsID);

        String rptSetID = (String) reqHT.get("rptsetid");
        String rptID = (String) reqHT.get("rptname");
        String drillColName = (String) reqHT.get("col");

        // If the client named no target column, the service is asked for the drill-down columns of
        // the component and the first element of the first entry is used. If the service offers no
        // column, no parameters are built and null is returned.
        if (drillColName == null) {
            Vector vDDCs = new Vector();
            DHTMLService.getInstance().getDrillDownColumns(vDDCs, rptSetID, rptID, comp);
            if (vDDCs.size() <= 0)
                return null;
            drillColName = ((String[]) vDDCs.get(0))[0];
        }

        int op = -1;
        JetRptObject junk = comp;
        // Climbs from the component toward the report panel. The first table group or group panel
        // met on the way replaces comp as the drill source, and the first table, crosstab or
        // section object stops the climb. Example: a field inside a table group inside a table
        // becomes drill source = group, stop at the table, op 38.
        while (!(junk instanceof JetRptReportPanel)) {
            if (junk instanceof JetRptTableGroup && !(comp instanceof JetRptTableGroup))
                comp = junk;
            if (junk instanceof JetRptGroupPanel && !(comp instanceof JetRptGroupPanel))
                comp = junk;

            // A table gives op 38 only when a table group was found below it. A crosstab always
            // gives 37. A section object gives 39 only when a group panel was found below it.
            if (junk instanceof JetRptNewTable) {
                if (comp instanceof JetRptTableGroup) {
                    op = 38;
                }
                break;
            } else if (junk instanceof JetRptCTCrossTab) {
                op = 37;
                break;
            } else if (junk instanceof JetRptSectionObject) {
                if (comp instanceof JetRptGroupPanel)
                    op = 39;
                break;
            } else {
                junk = (JetRptObject) junk.getParent();
            }
        }

        // Any other stop leaves op at -1, and the caller receives null instead of a parameter
        // table.
        if (op == -1)
            return null;
        Hashtable ht = new Hashtable();
        ht.put("op", String.valueOf(op));
        ht.put("rpt_set_id", rptSetID);
        ht.put("rpt_name", rptID);
        // drill_source is the group level found during the climb, not necessarily the clicked
        // field. value_info carries that result object's group-value chain, built by addChild and
        // labelled with the drill source's name.
        ht.put("drill_source", comp.getInstName());
        ht.put("drill_destination", drillColName);
        ht.put("value_info", addChild(jroResult, comp.getInstName()));

        // Only a sub-report result yields a keyword; for the main report the key stays unset.
        String keyword = DToolkit.getSubReportKey(sheet, dsID);
        if (null != keyword)
            ht.put("engine_keyword", keyword);

        return ht;
    }

    /**
     * assemble requested parameters using ReportEngine API
     *
     * @param engine
     * @param reqHT  the parameters
     * @return the parameters send to ReportEngine
     */
    static Hashtable getDrillUpParams(DesignService engine, Hashtable reqHT) {
        DHTMLRptSheet sheet = (DHTMLRptSheet) reqHT.get("rptsheet");
        String inst = (String) reqHT.get("inst_name");
        String dsID = (String) reqHT.get("dsid");
        String rptSetID = (String) reqHT.get("rptsetid");
        String rptID = (String) reqHT.get("rptname");
        String drillColName = (String) reqHT.get("col");
        // Drill up always uses op 126, with no parent-chain climb. The clicked component itself is
        // the drill source.
        int op = 126;
        JetRptObject comp = getComponent(engine, sheet, inst, dsID);

        // Same column fallback as drill down, but the service is asked for drill-up columns.
        if (drillColName == null) {
            Vector vDUCs = new Vector();
            DHTMLService.getInstance().getDrillUpColumns(vDUCs, rptSetID, rptID, comp);
            if (vDUCs.size() <= 0)
                return null;
            drillColName = ((String[]) vDUCs.get(0))[0];
        }
        Hashtable ht = new Hashtable();
        ht.put("op", String.valueOf(op));
        ht.put("rpt_set_id", rptSetID);
        ht.put("rpt_name", rptID);
        // Unlike drill down, no value_info is sent, so the engine receives only the source and
        // destination names.
        ht.put("drill_source", comp.getInstName());
        ht.put("drill_destination", drillColName);
        // the keyword for engine
        String keyword = DToolkit.getSubReportKey(sheet, dsID);
        if (null != keyword)
            ht.put("engine_keyword", keyword);

        return ht;
    }

    /**
     * assemble requested parameters using ReportEngine API
     *
     * @param engine
     * @param dynParams the parameters
     * @param IsOpKey   true if using the parameter: op
     * @return the parameters send to ReportEngine
     */
    static Hashtable getDrillDownViewParams(DesignService engine, Hashtable dynParams, boolean IsOpKey) {
        // This value is sent unchanged as "if_new_report".
        String noUsed = "false";

        DHTMLRptSheet sheet = (DHTMLRptSheet) dynParams.get("rptsheet");
        String rptSetID = (String) dynParams.get("rptsetid");
        String rptID = (String) dynParams.get("rptname");
        String inst = (String) dynParams.get("inst_name");
        String dsID = (String) dynParams.get("dsid");
        String drillColName = (String) dynParams.get("col");
        String fromDhtmlView = (String) dynParams.get("dhtmlview");

        JRObjectResult jroResult = sheet.getRstObj(dsID);
        JetRptObject comp = getComponent(engine, sheet, inst, dsID);

        JetRptObject junk = comp;
        int op = -1;
        // Same climb as getDrillDownParams. IsOpKey picks between two op sets: 35/34/36 when true,
        // 32/31/33 when false, for table group, crosstab and section group respectively. A table
        // with no group below it, or a section with no group panel below it, leaves op at -1.
        while (!(junk instanceof JetRptReportPanel)) {
            if (junk instanceof JetRptTableGroup && !(comp instanceof JetRptTableGroup))
                comp = junk;
            if (junk instanceof JetRptGroupPanel && !(comp instanceof JetRptGroupPanel))
                comp = junk;
            if (junk instanceof JetRptNewTable) {
                if (comp instanceof JetRptTableGroup) {
                    if (IsOpKey) {
                        op = 35;
                    } else {
                        op = 32;
                    }
                }
                break;
            } else if (junk instanceof JetRptCTCrossTab) {
                if (IsOpKey) {
                    op = 34;
                } else {
                    op = 31;
                }
                break;
            } else if (junk instanceof JetRptSectionObject) {
                if (comp instanceof JetRptGroupPanel) {
                    if (IsOpKey) {
                        op = 36;
                    } else {
                        op = 33;
                    }
                }
                break;
            } else {
                junk = (JetRptObject) junk.getParent();
            }
        }
        if (op == -1) {
            return null;
        }

        Hashtable ht = new Hashtable();
        ht.put("op", String.valueOf(op));
        ht.put("rpt_set_id", rptSetID);
        ht.put("rpt_name", rptID);
        // comp_name is the container where the climb stopped (table, crosstab or section object),
        // while drill_source is the group level below it.
        ht.put("comp_name", junk.getInstName());
        ht.put("drill_source", comp.getInstName());
        ht.put("drill_destination", drillColName);
        ht.put("if_new_report", noUsed);
        // A missing "dhtmlview" parameter is sent as "true".
        ht.put("from_dhtml_view", fromDhtmlView == null ? "true" : fromDhtmlView); // the default value is "true"
        // Group values are attached only in the IsOpKey variant.
        if (IsOpKey) {
            ht.put("value_info", addChild(jroResult, comp.getInstName()));
        }
        // the keyword for engine
        String keyword = DToolkit.getSubReportKey(sheet, dsID);
        if (null != keyword)
            ht.put("engine_keyword", keyword);

        return ht;
    }

    /**
     * Reads the bl column name property from a DB field or a group panel. Any other component type
     * yields an empty string.
     */
    private static String getBlColumnName(JetRptObject jro_comp) {
        String blColumnName = "";
        if (jro_comp instanceof JetRptDBField) {
            blColumnName = ((JetRptDBField) jro_comp).blColumnName.get();
        } else if (jro_comp instanceof JetRptGroupPanel) {
            blColumnName = ((JetRptGroupPanel) jro_comp).blColumnName.get();
        }
        return blColumnName;
    }

    /**
     * assemble requested parameters using ReportEngine API
     *
     * @param engine
     * @param reqHT  the parameters
     * @return the parameters send to ReportEngine
     */
    static Hashtable getCrosstabDrillParams(DesignService engine, Hashtable reqHT) {
        DHTMLRptSheet sheet = (DHTMLRptSheet) reqHT.get("rptsheet");
        String rptSetID = (String) reqHT.get("rptsetid");
        String rptID = (String) reqHT.get("rptname");
        String inst = (String) reqHT.get("inst_name");
        String dsID = (String) reqHT.get("dsid");
        JRObjectResult jroResult = sheet.getRstObj(dsID);
        JetRptObject comp = getComponent(engine, sheet, inst, dsID);

        int op = -1;
        // Searches for a CrossTab-level component that owns the clicked object. Op 40 is used only
        // when a crosstab is found, otherwise null is returned.
        JetRptObject junk = RptToolkit.getCrosstabLevelComponentBySubObject(comp, new String[]{"CrossTab"});
        if (junk != null && junk instanceof JetRptCTCrossTab)
            op = 40;

        if (op == -1)
            return null;
        Hashtable ht = new Hashtable();
        ht.put("op", String.valueOf(op));
        ht.put("rpt_set_id", rptSetID);
        ht.put("rpt_name", rptID);
        // Only the group-value chain is sent. The engine gets no drill source or destination for a
        // crosstab drill.
        ht.put("value_info", addChild(jroResult, comp.getInstName()));
        // the keyword for engine
        String keyword = DToolkit.getSubReportKey(sheet, dsID);
        if (null != keyword)
            ht.put("engine_keyword", keyword);

        return ht;
    }

    /**
     * assemble requested parameters using ReportEngine API
     *
     * @param engine
     * @param reqHT  the parameters
     * @return the parameters send to ReportEngine
     */
    static Hashtable getPathDrillParams(DesignService engine, Hashtable reqHT) throws JDException, ConditionException {
        DHTMLRptSheet sheet = (DHTMLRptSheet) reqHT.get("rptsheet");
        String rptSetID = (String) reqHT.get("rptsetid");
        String rptID = (String) reqHT.get("rptname");

        // Both indexes must be numeric strings, or parseInt throws NumberFormatException before
        // the sheet is touched.
        int iGroupIndex = Integer.parseInt((String) reqHT.get("groupIndex"));
        int iActionIndex = Integer.parseInt((String) reqHT.get("actionIndex"));
        // The selected group and action indexes are stored on the sheet before the drill path is
        // read, so later browse calls see this action.
        sheet.setBrowseAction(new int[]{iGroupIndex, iActionIndex});

        ComponentDrillPath cDrillPath = sheet.getComponentDrillPath();
        // The component drill path is indexed first by group, then by action, to get the node
        // chosen in the client.
        DrillPath drillPath = cDrillPath.getDrillPath(iGroupIndex);
        DrillPathNode drillNode = drillPath.getNode(iActionIndex);

        Hashtable ht = new Hashtable();
        ht.put("op", String.valueOf(102));
        ht.put("rpt_set_id", rptSetID);
        ht.put("rpt_name", rptID);
        ht.put("comp_name", cDrillPath.getInstName());
        ht.put("field_name", drillNode.getName());
        // value_info is sent only when the chosen node holds a value, so a node without a value
        // drills by field name alone.
        if (drillNode.hasValue()){
            ht.put("value_info", drillNode.getFullValue());
        }
        ht.put("group_name", drillPath.getGroupName());
        // the keyword for engine
        String keyword = sheet.getBrowseKeyword();
        if (null != keyword)
            ht.put("engine_keyword", keyword);
        return ht;
    }

    /**
     * Builds an AND chain of equality conditions from the drill-path nodes 0..index that carry a
     * value. Each condition matches a node's value against the dimension named by the node before
     * it.
     */
    private static IExpression buildChartFilter(DesignService engine,
                                                DrillPath drillPath,
                                                int index,
                                                DHTMLRptSheet sheet,
                                                String compName,
                                                String keyword) throws JDException, ConditionException, FilterConditionException {
        Vector vecFilter = new Vector();
        // index of the last node that carries a value; its condition closes the expression
        int person=index;
        // Example: nodes 0..2 where only 1 and 2 carry values gives person = 2. If no node carries
        // a value, person stays at index but no condition is built.
        for(int a=0;a<=index;a++)
        {
            DrillPathNode drillNode = drillPath.getNode(a);
            if(drillNode.hasValue())
                person=a;
        }

        try {
            for (int i = 0; i <= index; i++) {
                DrillPathNode drillNode = drillPath.getNode(i);
                if (!drillNode.hasValue())
                    continue;
                // The dimension for node i is looked up from node i-1's name, so the value of node
                // i is compared with the mapping name of its parent level.
                DrillPathNode preNode = drillPath.getNode(i - 1);
                Dimension dimension_tmp = (Dimension) engine.getRefDataElement(sheet.getRptSetId(), sheet.getRptId(), compName, preNode.getName(), keyword);
                String dataset = RptToolkit.getDatasetIdByComName(engine, sheet.getRptSetId(), sheet.getRptId(), keyword, compName);
                // A mapping that the engine reports as neither a DB field nor a formula is typed
                // "parameter".
                String type = "parameter";
                if (engine.isDbFiled(sheet.getRptSetId(), dataset, dimension_tmp.getRefMappingName()))
                    type = "dbfiled";
                else if (engine.isFormula(sheet.getRptSetId(), dataset, dimension_tmp.getRefMappingName()))
                    type = "formula";
                // The last condition is marked "END" and the others "AND". For the example above,
                // node 1 gives an AND condition and node 2 gives an END condition.
                vecFilter.add(new FilterCondition(dimension_tmp.getRefMappingName(),
                        "eq",
                        drillNode.getValue(),
                        i == person ? "END" : "AND",
                        type));
            }
        } catch (JRScheduleException e) {
            // A scheduling failure is logged at level 2. The conditions collected before it are
            // still turned into an expression.
            if (JDLog.isError(2))
                JDLog.error(2, e);
        }
        return FilterToolkit.getFilterExpression(vecFilter);
    }

    /**
     * assembling parameters of operation: moving a component.
     *
     * @param reqHT request HashTable
     * @return HashTable of parameters
     */
    public static Hashtable getMoveParams(Hashtable reqHT) {
        DHTMLRptSheet sheet = (DHTMLRptSheet) reqHT.get("rptsheet");
        Hashtable ht = new Hashtable();

        // The client sends offsets in zoomed page pixels; they are scaled to engine pixels before
        // they are sent.
        String x = transActualPixel(reqHT.get("offsetX"), sheet);
        String y = transActualPixel(reqHT.get("offsetY"), sheet);
        String comp_name = (String) reqHT.get("com_inst_name");
        // Without an explicit component name, the template behind "dsid" is the component that
        // moves, so one of the two keys must be present.
        if (null == comp_name || comp_name.equals("")) {
            JRObjectResult jroResult = sheet.getRstObj((String) reqHT.get("dsid"));
            JetRptObject comp = (JetRptObject) jroResult.getTemplate();
            comp_name = comp.getInstName();
        }

        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        // The move operation takes an array of names, here with a single element.
        ht.put("comp_name", new String[]{comp_name});
        putSubReportKey(reqHT, ht);

        ht.put("horizontal_size", x);
        ht.put("vertical_size", y);
        // The container is told to grow if the moved component no longer fits.
        ht.put("is_increase_container", new Boolean(true));

        return ht;
    }

    /**
     * assembling parameters of operation: removing a component.
     *
     * @param reqHT request HashTable
     * @return HashTable of parameters
     */
    public static Hashtable getRemoveParams(Hashtable reqHT) {
        DHTMLRptSheet sheet = (DHTMLRptSheet) reqHT.get("rptsheet");
        Hashtable ht = new Hashtable();

        // Uses the same name fallback as getMoveParams: an empty or missing name uses the template
        // behind "dsid".
        String comp_name = (String) reqHT.get("com_inst_name");
        if (null == comp_name || comp_name.equals("")) {
            JRObjectResult jroResult = sheet.getRstObj((String) reqHT.get("dsid"));
            JetRptObject comp = (JetRptObject) jroResult.getTemplate();
            comp_name = comp.getInstName();
        }
        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        // Unlike the move and resize builders, comp_name is a plain String here.
        ht.put("comp_name", comp_name);
        putSubReportKey(reqHT, ht);

        // 消除路径
        if (sheet.hasDrillPath(comp_name)) {
            sheet.clearDrillPath(comp_name);
        }

        return ht;
    }

    public static Hashtable getMergeTabularParams(Hashtable reqHT) {
        Hashtable ht = new Hashtable();
        // The cell ids must arrive as a String[] (a multi-valued request parameter), because the
        // cast does not accept a single String.
        String[] cellids = (String[]) reqHT.get("cellid");

        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        ht.put("comp_name", reqHT.get("com_inst_name"));
        putSubReportKey(reqHT, ht);

        ht.put("cell_ids", cellids);
        return ht;
    }

    public static Hashtable getSplitTabularParams(Hashtable reqHT) {
        Hashtable ht = new Hashtable();
        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        ht.put("comp_name", reqHT.get("com_inst_name"));
        putSubReportKey(reqHT, ht);

        // The split target and the new row and column counts pass through as the client's strings.
        ht.put("cell_id", reqHT.get("cellid"));
        ht.put("row_num", reqHT.get("rownum"));
        ht.put("col_num", reqHT.get("colnum"));
        return ht;
    }

    public static Hashtable getResizeComParams(Hashtable reqHT) {
        DHTMLRptSheet sheet = (DHTMLRptSheet) reqHT.get("rptsheet");
        Hashtable ht = new Hashtable();

        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        JRObjectResult jroResult = null;
        JetRptObject comp = null;
        String compName = null;
        // The resized component always comes from the "dsid" template; "com_inst_name" is not
        // consulted here.
        jroResult = sheet.getRstObj((String) reqHT.get("dsid"));
        comp = (JetRptObject) jroResult.getTemplate();
        compName = comp.getInstName();

        ht.put("comp_name", new String[]{compName});
        putSubReportKey(reqHT, ht);

        // New and original sizes are both scaled to engine pixels, so the engine receives old and
        // new values in the same units.
        String width = transActualPixel(reqHT.get("width"), sheet);
        String oldWidth = transActualPixel(reqHT.get("oriWidth"), sheet);
        String height = transActualPixel(reqHT.get("height"), sheet);
        String oldHeight = transActualPixel(reqHT.get("oriHeight"), sheet);

        ht.put("horizontal_size", width);
        ht.put("vertical_size", height);
        ht.put("horizontal_old_size", oldWidth);
        ht.put("vertical_old_size", oldHeight);

        ht.put("is_increase_container", new Boolean(true));
        // The reference point is sent as the string "1".
        ht.put("reference_point", String.valueOf(1));

        return ht;
    }

    public static Hashtable getResizePanelParams(Hashtable reqHT) {
        // Edits the request table in place and returns it. "height" is removed and converted from
        // pixels to inches without any zoom scaling. The value is then re-added under "Height", or
        // under "Width" when "isHorizontal" is "true".
        String value = String.valueOf(Unit.convertPixelToInch(Integer.parseInt((String) reqHT.remove("height"))));
        String dimension = "Height";
        String isH = (String) reqHT.get("isHorizontal");
        if (isH != null && isH.equals("true")) {
            dimension = "Width";
        }

        // The value travels as {inches, "false"}. For example, a horizontal panel with height 96
        // is stored as Width = {inches for 96 pixels, "false"}.
        reqHT.put(dimension, new String[]{value, "false"});

        return reqHT;
    }

    public static Hashtable getResizeCellParams(Hashtable reqHT) {
        DHTMLRptSheet sheet = (DHTMLRptSheet) reqHT.get("rptsheet");
        Hashtable ht = new Hashtable();

        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        ht.put("comp_name", reqHT.get("com_inst_name"));
        putSubReportKey(reqHT, ht);

        // row or column index
        if (reqHT.containsKey("colIndex")) {
            ht.put("column_index", reqHT.get("colIndex"));
        }
        if (reqHT.containsKey("rowIndex")) {
            ht.put("row_index", reqHT.get("rowIndex"));
        }
        // Both the table and its container may grow to take the new size.
        ht.put("is_increase_table", new Boolean(true));
        ht.put("is_increase_container", new Boolean(true));

        // The new size is scaled from zoomed page pixels to engine pixels.
        String size = transActualPixel(reqHT.get("size"), sheet);
        ht.put("size", size);

        return ht;
    }

    public static Hashtable getPivotOnCrossTabParams(Hashtable reqHT) {
        Hashtable ht = new Hashtable();
        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        ht.put("comp_name", reqHT.get("com_inst_name"));
        putSubReportKey(reqHT, ht);

        // The pivot API takes a Vector of dimensions; this request moves exactly one, so it is
        // wrapped alone.
        Vector v_dim = new Vector();
        v_dim.add(reqHT.get("dimname"));
        ht.put("dimensions", v_dim);
        ht.put("position_index", reqHT.get("depth"));

        ht.put("if_row", reqHT.get("ifrow"));
        return ht;
    }

    public static Hashtable getChangeTableColParams(Hashtable reqHT) {
        Hashtable ht = new Hashtable();
        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        ht.put("comp_name", reqHT.get("com_inst_name"));
        putSubReportKey(reqHT, ht);

        ht.put("from_index", reqHT.get("fromindex"));
        ht.put("to_index", reqHT.get("toindex"));
        ht.put("is_before", reqHT.get("is_before"));
        return ht;
    }

    public static Hashtable getInsertDimsOnCrossTabParams(Hashtable reqHT) {
        Hashtable ht = new Hashtable();
        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        ht.put("comp_name", reqHT.get("com_inst_name"));
        putSubReportKey(reqHT, ht);

        String[] v_dim = null;
        // "dimname" may arrive as one String or as a String[]; both are normalised to an array.
        // The names are not unescaped, unlike the view name.
        if (reqHT.get("dimname") instanceof String[]) {
            v_dim = (String[]) reqHT.get("dimname");
        } else if (reqHT.get("dimname") instanceof String) {
            v_dim = new String[1];
            v_dim[0] = (String) reqHT.get("dimname");
        }
        ht.put("dimension_names", v_dim);
        ht.put("position_index", reqHT.get("depth"));
        // The view instance name arrives escaped from the client and is unescaped before it is
        // sent.
        String dhtml_view = DHTMLUtil.unescape((String) reqHT.get("dhtmlviewinstname"));
        ht.put("dhtml_view", dhtml_view);

        ht.put("if_row", reqHT.get("ifrow"));
        return ht;
    }

    /**
     * Maps the column-kind letters to codes: "GC" 0, "DC" 1, "SC" 2, "CC" 3, and anything else -1.
     * A null argument throws NullPointerException.
     */
    private static int chartTypeCode(String s) {
        int result = -1;
        if (s.equals("DC"))
            result = 1;
        else if (s.equals("SC"))
            result = 2;
        else if (s.equals("CC"))
            result = 3;
        else if (s.equals("GC"))
            result = 0;
        return result;
    }

    private static void putColumnType(Hashtable ht, String s) {
        // Stores the code as a decimal string, for example "DC" becomes "1".
        ht.put("column_type",
                "" + chartTypeCode(s));
    }

    /**
     * These predicates put the literal first, so a null node type simply yields false.
     */
    private static boolean isDimensionKey(String s) {
        return "dimension".equals(s);
    }

    private static boolean isDetail(String s) {
        return "detail".equals(s);
    }

    /**
     * A plain measure and both dynamic measure variants ("dynamic.measure",
     * "dynamic.measure.used") share the measure column handling.
     */
    private static boolean isMeasureType(String s) {
        return "measure".equals(s) ||
                "dynamic.measure".equals(s) ||
                "dynamic.measure.used".equals(s);
    }

    private static boolean isDynamicFormula(String s) {
        return "dynamic.formula".equals(s) ||
                "dynamic.formula.used".equals(s);
    }

    public static Hashtable getInsertTableColumnParams(Hashtable reqHT,
                                                       String sessionID,
                                                       String lan,
                                                       DHTMLRptSheet s)
            throws ConfirmGCasDC, ActionJump, AlertMessage, JRScheduleException {
        // The request must point "dsid" at a table template, since that result's template is cast
        // to JetRptNewTable further down.
        Hashtable ht = new Hashtable();
        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        ht.put("comp_name", reqHT.get("com_inst_name"));
        boolean is_before = Boolean.valueOf((String) reqHT.get("is_before")).booleanValue();

        // The returned keyword is kept for the neighbour and formula checks below.
        String keyword = putSubReportKey(reqHT, ht);
        String comp_inst_name = (String) reqHT.get("com_inst_name");
        String[] field_names = null;
        // Field names are unescaped in place, which changes the array held in reqHT as well.
        if (reqHT.get("fieldname") instanceof String[]) {
            field_names = (String[]) reqHT.get("fieldname");
            for (int i = 0; i < field_names.length; i++) {
                field_names[i] = DHTMLUtil.unescape(field_names[i]);
            }
        } else if (reqHT.get("fieldname") instanceof String) {
            field_names = new String[1];
            field_names[0] = DHTMLUtil.unescape((String) reqHT.get("fieldname"));
        }
        String nodetype = (String) reqHT.get("nodetype");
        String type = (String) reqHT.get("type");
        int colindex = Integer.parseInt((String) reqHT.get("colindex"));
        String dhtml_view = DHTMLUtil.unescape((String) reqHT.get("dhtmlviewinstname"));
        ht.put("dhtml_view", dhtml_view);

        // An empty array replaces a missing field list so that the put does not receive null.
        if (field_names != null)
            ht.put("field_names", field_names);
        else ht.put("field_names", new String[]{});

        ht.put("column_index", reqHT.get("colindex"));
        ht.put("is_before", reqHT.get("is_before"));

        JRObjectResult jroResult = s.getRstObj((String) reqHT.get("dsid"));
        JetRptNewTable table = (JetRptNewTable) jroResult.getTemplate();
        // With no explicit "type", the column kind is derived from the dropped node's type.
        if (type == null ||
                type.equals("null") ||
                type.equals("")) {
            // Dimension drops never return normally: the method ends by throwing either
            // ConfirmGCasDC, AlertMessage or ActionJump.
            if (isDimensionKey(nodetype)) {
                boolean should_clear = false;
                try {
                    should_clear = checkFilterClear(table,
                            is_before,
                            colindex,
                            keyword,
                            comp_inst_name);
                } catch (InsertBetweenSameLevelGCS e) {
                    // A drop between two group columns of the same level is rejected with the
                    // localized message "31013243" for this session and language.
                    String dhtmlXMessage =
                            WebActLogic.getMsgFactory(sessionID,
                                    lan,
                                    DHTMLService.getInstance()).getMessage("31013243");
                    throw new AlertMessage(sessionID, lan, dhtmlXMessage);
                }
                // A drop next to a group column makes it a "GC" column. Otherwise, a drop on or
                // beside a detail column asks for confirmation through ConfirmGCasDC, which
                // carries the prepared parameters. In all other cases the column is "GC".
                if (should_clear) {
                    putColumnType(ht, "GC");
                } else if (isDetailNeighbor(table,
                        is_before,
                        colindex,
                        keyword,
                        comp_inst_name)) {
                    putColumnType(ht, "DC");
                    throw new ConfirmGCasDC(ht, sessionID, lan);
                } else {
                    putColumnType(ht, "GC");
                }
                // The request is re-routed as op 70 with the value-list keys that
                // getInsertGroupOnTabParams reads. The first field name becomes the group name, so
                // a dimension drop with no field name fails here.
                ActionJump aj = new ActionJump();
                reqHT.put("op", "70");
                putValueListParams(table, reqHT, is_before, colindex);
                reqHT.put("groupname", field_names[0]);
                aj.setModifiedParam(reqHT);
                throw aj;
            } else if (isMeasureType(nodetype)) {
                putColumnType(ht, "SC");
            } else if (isDetail(nodetype)) {
                putColumnType(ht, "DC");
            } else if (isDynamicFormula(nodetype)) {
                if (isGroupByFormula(nodetype,
                        field_names[0],
                        lan,
                        s.getRptId(),
                        keyword,
                        dhtml_view)) {
                    putColumnType(ht, "SC");
                } else
                    putColumnType(ht, "DC");
            }
        } else {
            // An explicit type is used as given; an unrecognised letter is sent as "-1".
            putColumnType(ht, type);
            if (colindex == -1)
                getLastColumnIndex(table, -1);
        }
        return ht;
    }

    /**
     * Returns the table-wide index of the last column of the requested kind. 1 means detail
     * columns and 2 means summary columns, and each falls back to all columns when that list is
     * empty. Types 0 and 3, and any other value, return 0.
     */
    private static int getLastColumnIndex(JetRptNewTable table, int type) {
        int lastColumnIndex = 0;
        switch (type) {
            case 0:
                break;
            case 1: {
                // detail 列
                Vector v_col = table.getTableDetailColumns();
                if (v_col.size() == 0)
                    v_col = table.getTableColumns();
                lastColumnIndex = table.getColumnIndex((JetRptTableColumn) v_col.elementAt(v_col.size() - 1));
                break;
            }
            case 2: {
                Vector v_col = table.getTableSummaryColumns();
                if (v_col.size() == 0)
                    v_col = table.getTableColumns();
                lastColumnIndex = table.getColumnIndex((JetRptTableColumn) v_col.elementAt(v_col.size() - 1));
                break;
            }
            case 3: {
                break;
            }
        }
        return lastColumnIndex;
    }

    private static void putValueListParams(JetRptNewTable table,
                                           Hashtable ht,
                                           boolean is_left,
                                           int targetColIndex) {
        // Finds the group that the new group column should follow. It scans left from the
        // insertion point to the nearest group column and takes the table group bound to that
        // column's level.
        Vector columns = table.getTableColumns();
        JetRptTableColumn column;
        // Inserting left of index i starts at i-1, inserting right starts at i. Example: columns
        // [group level 0, detail, detail], inserting right of 2, scans 2,1,0 and finds the level-0
        // group. Inserting left of 0 scans nothing.
        int start = is_left ? targetColIndex - 1 : targetColIndex;
        JetRptTableGroup group = null;
        for (int i = start; i >= 0; i--) {
            column = (JetRptTableColumn) columns.get(i);
            if (column instanceof JetRptTableGroupColumn) {
                group = table.getTableGroup((((JetRptTableGroupColumn) column).
                        getBindGroupLevel()));
                break;
            }
        }
        // When no group column lies to the left, no target group is named, and the new group is
        // placed without "target_tablegroupname".
        if (group != null) {
            ht.put("target_tablegroupname", group.getInstName());
            ht.put("ifup", "false");
        }
        // These keys mirror the ones that getInsertGroupOnTabParams copies into
        // group_column_reference_index, ..._direction_if_before and create_group_column. The
        // misspelled key name must match on both sides.
        ht.put("g_r_idx", "" + targetColIndex);
        ht.put("g_r_is_left", "" + is_left);
        ht.put("create_group_colum", "true");
    }

    public static Hashtable getConvertTableColumnParams(Hashtable reqHT, String sessionID, String lan) throws JDException {
        Hashtable ht = new Hashtable();
        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        ht.put("comp_name", reqHT.get("com_inst_name"));
        putSubReportKey(reqHT, ht);
        String comp_inst_name = (String) reqHT.get("com_inst_name");

        // Maps "Above" to "0", "Left" to "1" and "LeftAbove" to "2". A missing or other style
        // sends no location.
        String style = (String) reqHT.get("groupStyle");
        // parseInt throws NumberFormatException if "colindex" is missing or not numeric, before
        // anything is returned.
        int colindex = Integer.parseInt((String) reqHT.get("colindex"));
        ht.put("column_index", reqHT.get("colindex"));
        if (style != null) {
            if (style.equals("Above"))
                ht.put("group_name_location", "0");
            else if (style.equals("LeftAbove"))
                ht.put("group_name_location", "2");
            else if (style.equals("Left"))
                ht.put("group_name_location", "1");

        }
        return ht;
    }

    private static boolean isGroupByFormula(String nodetype,
                                            String mappingName,
                                            String lan,
                                            String rptid,
                                            String subKey,
                                            String dhtmlViewName) throws JRScheduleException {
        // Looks up the field through the service singleton's design service as an on-the-fly
        // formula in scope 1. The result is true when that formula groups. A non-formula element
        // fails the cast.
        DHTMLService service = DHTMLService.getInstance();
        DesignService rptService = service.ds;
        JetRptFlyFormula formula = (JetRptFlyFormula)
                rptService.getRefDataElementWithScope(lan,
                        rptid,
                        dhtmlViewName,
                        1,
                        mappingName,
                        subKey);
        return formula.getJetUFormula().isGroupBy();
    }

    private static boolean isDetailNeighbor(JetRptNewTable table,
                                            boolean is_left,
                                            int targetColIndex,
                                            String subKey,
                                            String comp_inst_name) {
        // True when the target column, or its neighbour on the insertion side, is a detail column.
        // Example: inserting left of index 0 has no neighbour, so only the target column decides.
        Vector colv = table.getTableColumns();
        JetRptTableColumn c = (JetRptTableColumn) colv.elementAt(targetColIndex);
        JetRptTableColumn peer_c = null;
        if ((is_left ? (targetColIndex - 1 >= 0) : (targetColIndex + 1 < colv.size()))) {
            peer_c = (JetRptTableColumn) colv.elementAt(is_left ? targetColIndex - 1 : (targetColIndex + 1));
        }
        return (((c instanceof JetRptTableDetailColumn) ||
                (peer_c != null && (peer_c instanceof JetRptTableDetailColumn))));
    }

    private static boolean checkFilterClear(JetRptNewTable table,
                                            boolean is_left,
                                            int colindex,
                                            String subKey,
                                            String comp_inst_name)
            throws InsertBetweenSameLevelGCS {
        // Delegates to checkGroupColumnInsert, and a true result means the new column is treated
        // as a group column.
        boolean rtval = false;
        rtval = checkGroupColumnInsert(table,
                is_left,
                colindex,
                subKey,
                comp_inst_name);

        return rtval;
    }

    private static boolean checkGroupColumnInsert(JetRptNewTable table,
                                                  boolean is_left,
                                                  int colindex,
                                                  String subKey,
                                                  String comp_inst_name)
            throws InsertBetweenSameLevelGCS {
        // Throws InsertBetweenSameLevelGCS if the new column would land between two group columns
        // of the same level. It returns true when the target column, or its neighbour on the
        // insertion side, is a group column, and false otherwise.
        Vector colv = table.getTableColumns();
        JetRptTableColumn c = (JetRptTableColumn) colv.elementAt(colindex);
        // If the target is a group column, any same-level group column further out on the
        // insertion side means the drop splits that level.
        if (c instanceof JetRptTableGroupColumn) {
            if (is_left) {
                for (int i = colindex - 1; i >= 0; i--) {
                    JetRptTableColumn c_table = (JetRptTableColumn)
                            colv.elementAt(i);
                    if (isSameGroupLevel(c_table, c)) {
                        throw new InsertBetweenSameLevelGCS();
                    }
                }
            } else {
                for (int i = colindex + 1; i < colv.size(); i++) {
                    JetRptTableColumn c_table = (JetRptTableColumn)
                            colv.elementAt(i);
                    if (isSameGroupLevel(c_table, c)) {
                        throw new InsertBetweenSameLevelGCS();
                    }
                }
            }
            return true;
        } else {
            // Otherwise the neighbour on the insertion side is checked. If it is a group column,
            // same-level group columns on the far side of the target would be split.
            JetRptTableColumn peer_c = null;
            if ((is_left ? (colindex - 1 >= 0) : (colindex + 1 < colv.size()))) {
                peer_c = (JetRptTableColumn) colv.elementAt(is_left ? colindex - 1 : (colindex + 1));
            }

            if (peer_c != null && (peer_c instanceof JetRptTableGroupColumn)) {
                // Example: [level 0 at 0, detail at 1, level 0 at 2] with a left insert at 1. The
                // neighbour is index 0, the scan from 2 finds the same level, and the method
                // throws.
                if (is_left) {
                    for (int i = colindex + 1; i < colv.size(); i++) {
                        JetRptTableColumn c_table = (JetRptTableColumn)
                                colv.elementAt(i);
                        if (isSameGroupLevel(c_table, peer_c)) {
                            throw new InsertBetweenSameLevelGCS();
                        }
                    }
                } else {
                    for (int i = colindex - 1; i >= 0; i--) {
                        JetRptTableColumn c_table = (JetRptTableColumn)
                                colv.elementAt(i);
                        if (isSameGroupLevel(c_table, peer_c)) {
                            throw new InsertBetweenSameLevelGCS();
                        }
                    }
                }
                return true;
            }
            // A drop between non-group columns needs no group handling.
            return false;
        }
    }

    private static boolean isSameGroupLevel(JetRptTableColumn c1,
                                            JetRptTableColumn c2) {
        // Only two group columns can share a level; any detail or summary column compares unequal.
        if ((c1 instanceof JetRptTableGroupColumn) &&
                (c2 instanceof JetRptTableGroupColumn) &&
                (((JetRptTableGroupColumn) c1).getBindGroupLevel() ==
                        ((JetRptTableGroupColumn) c2).getBindGroupLevel())) {
            return true;
        } else return false;
    }

    private static boolean isLogicMatch(String type,
                                        boolean is_left,
                                        int targetColIndex,
                                        String subKey,
                                        String comp_inst_name) {
        return false;
    }

    public static Hashtable getReplaceTableColumnParams(Hashtable reqHT) {
        Hashtable ht = new Hashtable();
        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        ht.put("comp_name", reqHT.get("com_inst_name"));
        putSubReportKey(reqHT, ht);

        // Only the field and view names are unescaped; the column index passes through as the
        // client's string.
        String field_name = DHTMLUtil.unescape((String) reqHT.get("fieldname"));
        String colindex = (String) reqHT.get("colindex");
        String dhtml_view = DHTMLUtil.unescape((String) reqHT.get("dhtmlviewinstname"));

        ht.put("dhtml_view", dhtml_view);
        ht.put("column_index", colindex);
        ht.put("field_name", field_name);
        return ht;
    }

    public static Hashtable getRemoveTableColumnParams(Hashtable reqHT) {
        Hashtable ht = new Hashtable();
        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        ht.put("comp_name", reqHT.get("com_inst_name"));
        putSubReportKey(reqHT, ht);

        ht.put("column_index", reqHT.get("colindex"));
        return ht;
    }

    public static Hashtable getHidenTableColumnParams(Hashtable reqHT) {
        Hashtable ht = new Hashtable();
        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        ht.put("comp_name", reqHT.get("com_inst_name"));
        putSubReportKey(reqHT, ht);

        // Expands a start column and a span into consecutive indexes. For example, colindex 3 with
        // colspan 2 gives {"3","4"}, and a span of 0 gives an empty array.
        int begin_index = Integer.parseInt(
                (String) reqHT.get("colindex"));
        int n_col = Integer.parseInt((String) reqHT.get("colspan"));
        String[] cols = new String[n_col];
        for (int i = 0; i < n_col; i++) {
            cols[i] = String.valueOf(begin_index + i);
        }
        ht.put("column_index", cols);
        return ht;
    }

    public static Hashtable getInsertGroupOnTabParams(DesignService engine,
                                                      Hashtable reqHT,
                                                      DHTMLRptSheet sheet) {
        Hashtable ht = new Hashtable();
        DHTMLRptSheet s = (DHTMLRptSheet) reqHT.get("rptsheet");
        String rptid = (String) reqHT.get("rptsetid");
        String rptname = (String) reqHT.get("rptname");
        String hdrinst = (String) reqHT.get("com_inst_name");
        ht.put("rpt_set_id", rptid);
        ht.put("rpt_name", rptname);
        ht.put("comp_name", hdrinst);
        putSubReportKey(reqHT, ht);

        String tableGroupName = (String) reqHT.get("target_tablegroupname");
        // Two modes. Without "tablegroupname", the value-list keys written by putValueListParams
        // position the new group, and they are copied only when a target group was found. With it,
        // the group is placed after the named header's group.
        if (reqHT.get("tablegroupname") == null || ((String) reqHT.get("tablegroupname")).equals("")) {
            if (tableGroupName != null) {
                if (tableGroupName != null) {
                    ht.put("group_panel_name",
                            tableGroupName);
                    ht.put("if_up", reqHT.get("ifup"));
                }
                ht.put("group_column_reference_index",
                        reqHT.get("g_r_idx"));
                ht.put("group_column_reference_direction_if_before",
                        reqHT.get("g_r_is_left"));
                ht.put("create_group_column",
                        reqHT.get("create_group_colum"));
            }
        } else {
            // The named header is looked up inside the table behind "dsid", and its parent group
            // becomes the panel to insert next to.
            JRObjectResult jroResult = sheet.getRstObj((String) reqHT.get("dsid"));
            JetRptNewTable dt = (JetRptNewTable) jroResult.getTemplate();
            JetRptTableGroupHeader group = (JetRptTableGroupHeader) dt.nameToObject((String) reqHT.get("tablegroupname"));
            String target_group_name = ((JetRptObject) group.getParent()).getInstName();

            ht.put("header_name",
                    reqHT.get("tablegroupname"));
            ht.put("group_panel_name",
                    target_group_name);
            ht.put("if_up",
                    reqHT.get("ifup"));
            JetRptObject target_group = (JetRptObject) group.getParent();

            // The reference column is the last column bound to that group, and the new column goes
            // after it. For example, a group with columns at 0 and 1 gives reference index 1 and
            // before = "false".
            int maxIndex = 0;
            if (target_group instanceof JetRptTableGroup) {
                Vector col_v = dt.getTableGroupColumns(((JetRptTableGroup) target_group));
                maxIndex = dt.getColumnIndex((JetRptObject) col_v.get(col_v.size() - 1));
            }
            ht.put("group_column_reference_index",
                    String.valueOf(maxIndex));
            ht.put("group_column_reference_direction_if_before",
                    "false");

            ht.put("create_group_column", "true");
        }
        // The group name location is always "2" for this insertion, whichever mode placed the
        // column.
        ht.put("group_name_location", "2");
        ht.put("group_name", reqHT.get("groupname"));
        // The vertical-to-detail flag is forwarded only when the client sent it.
        if (reqHT.get("isVGH") != null)
            ht.put("vertical_to_detail", reqHT.get("isVGH"));

        String dhtm_view = DHTMLUtil.unescape((String) reqHT.get("dhtmlviewinstname"));
        ht.put("dhtml_view", dhtm_view);

        DHTMLService dhtmlService = DHTMLService.getInstance();
        String username = (String) reqHT.get("username");
        // Indent settings come from the user's preferences. The size preference must parse as a
        // float in inches and is converted to report units through Unit.
        Properties p_dhtml_user_preference = dhtmlService.dhtmlupm.getUserPreference(username);

        boolean customize_indent = Boolean.valueOf(p_dhtml_user_preference.getProperty("dhtml.customize_indent")).booleanValue();
        float customize_indent_size_inch = Float.valueOf(p_dhtml_user_preference.getProperty("dhtml.customize_indent_size")).floatValue();
        int customize_indent_size_twip = Unit.convertInchToUnit(customize_indent_size_inch);

        ht.put("indent_group_name", new Boolean(customize_indent).toString());
        ht.put("indent_size", new Integer(customize_indent_size_twip).toString());

        return ht;
    }

    public static Hashtable getPivotTableGroupParams(DesignService engine,
                                                     Hashtable reqHT) {
        Hashtable ht = new Hashtable();

        DHTMLRptSheet s = (DHTMLRptSheet) reqHT.get("rptsheet");
        String rptid = (String) reqHT.get("rptsetid");
        String rptname = (String) reqHT.get("rptname");
        String hdrinst = (String) reqHT.get("com_inst_name");

        ht.put("rpt_set_id", rptid);
        ht.put("rpt_name", rptname);
        ht.put("comp_name", hdrinst);
        putSubReportKey(reqHT, ht);

        // "ifup" must be present. The value "true" sends direction 97 and anything else sends 96.
        if (((String) reqHT.get("ifup")).equals("true")) {
            ht.put("direction",
                    String.valueOf(97));
        } else {
            ht.put("direction",
                    String.valueOf(96));
        }

        ht.put("source_group_header_name",
                reqHT.get("srcInstName"));
        ht.put("destination_group_header_name",
                reqHT.get("tarInstName"));

        return ht;
    }

    public static Hashtable getInsertGroupOnSectionParams(DesignService engine,
                                                          Hashtable reqHT) {
        Hashtable ht = new Hashtable();

        DHTMLRptSheet s = (DHTMLRptSheet) reqHT.get("rptsheet");
        String rptid = (String) reqHT.get("rptsetid");
        String rptname = (String) reqHT.get("rptname");
        String hdrinst = (String) reqHT.get("com_inst_name");

        ht.put("rpt_set_id", rptid);
        ht.put("rpt_name", rptname);
        ht.put("comp_name", hdrinst);
        putSubReportKey(reqHT, ht);

        String headerName = (String) reqHT.get("headername");
        // "headername" must be present. An empty name inserts the group without a reference
        // header, so "if_up" is also left out.
        if (!headerName.equals("")) {
            ht.put("header_name", reqHT.get("headername"));
            ht.put("if_up", reqHT.get("ifup"));
        }
        ht.put("group_name", reqHT.get("groupname"));
        String dhtm_view = DHTMLUtil.unescape((String) reqHT.get("dhtmlviewinstname"));
        ht.put("dhtml_view", dhtm_view);

        DHTMLService dhtmlService = DHTMLService.getInstance();
        String username = (String) reqHT.get("username");
        Properties p_dhtml_user_preference = dhtmlService.dhtmlupm.getUserPreference(username);

        boolean customize_indent = Boolean.valueOf(p_dhtml_user_preference.getProperty("dhtml.customize_indent")).booleanValue();
        float customize_indent_size_inch = Float.valueOf(p_dhtml_user_preference.getProperty("dhtml.customize_indent_size")).floatValue();
        int customize_indent_size_twip = Unit.convertInchToUnit(customize_indent_size_inch);

        ht.put("indent_group_name", new Boolean(customize_indent).toString());
        ht.put("indent_size", new Integer(customize_indent_size_twip).toString());

        return ht;
    }

    public static Hashtable getInsertDBFieldsParams(DesignService engine, Hashtable reqHT) {
        DHTMLRptSheet sheet = (DHTMLRptSheet) reqHT.get("rptsheet");
        Hashtable ht = new Hashtable();
        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        String comp_inst_name = (String) reqHT.get("com_inst_name");
        ht.put("comp_name", comp_inst_name);
        // The keyword is resolved only when "dsid" is present; it is reused below to load the
        // report holding the target container.
        String keyword = null;
        String dsid = (String) reqHT.get("dsid");
        if (dsid != null) {
            keyword = DToolkit.getSubReportKey(sheet, dsid);
            if (null != keyword) {
                ht.put("engine_keyword", keyword);
            }
        }
        // Field names are not unescaped here, unlike in the table column insert.
        String[] field_names = null;
        if (reqHT.get("fieldname") instanceof String[]) {
            field_names = (String[]) reqHT.get("fieldname");
        } else if (reqHT.get("fieldname") instanceof String) {
            field_names = new String[1];
            field_names[0] = (String) reqHT.get("fieldname");
        }
        ht.put("field_names", field_names);

        String dhtm_view = DHTMLUtil.unescape((String) reqHT.get("dhtmlviewinstname"));
        ht.put("dhtml_view", dhtm_view);

        // These keys are lowercase ("offsetx", "offsety"), unlike the move request's "offsetX" and
        // "offsetY".
        String x = transActualPixel(reqHT.get("offsetx"), sheet);
        String y = transActualPixel(reqHT.get("offsety"), sheet);
        ht.put("position_x", x);
        ht.put("position_y", y);

        String rptID = sheet.getRptSetId();
        String tplID = sheet.getRptId();
        try {
            // Works out comp_title, the name of the header or footer that the new fields belong
            // to. The target container is looked up by name in the report, which is loaded with
            // the keyword.
            JetRptObject jroComponent = RptToolkit.getComponentByName(engine.getReport(rptID, tplID, keyword), comp_inst_name);
            if (jroComponent instanceof JetRptDetailPanel) {
                // For a detail panel, the owning section object's section page panels are searched
                // for a page header. When several are found, the last one wins.
                JetRptObject jroTmp = RptToolkit.getCrosstabLevelComponentBySubObject(jroComponent, new String[]{"SectionObject"});
                if (jroTmp != null) {
                    Vector vChildren = jroTmp.getChildren();
                    for (int i = 0; i < vChildren.size(); i++) {
                        Object xChildren = vChildren.get(i);
                        if (xChildren instanceof JetRptSectionPagePanel) {
                            Vector vSectionPageCmp = ((JetRptSectionPagePanel) xChildren).getChildren();
                            for (int j = 0; j < vSectionPageCmp.size(); j++) {
                                Object xSectionPageCmp = vSectionPageCmp.get(j);
                                if (xSectionPageCmp instanceof JetRptSectionPageHeader) {
                                    ht.put("comp_title", ((JetRptSectionPageHeader) xSectionPageCmp).getInstName());
                                }
                            }
                        }
                    }
                }

            }
            // Group and section header and footer panels title themselves.
            if (jroComponent instanceof JetRptGroupFooterPanel ||
                    jroComponent instanceof JetRptGroupHeaderPanel) {
                ht.put("comp_title", jroComponent.getInstName());
            }
            if (jroComponent instanceof JetRptSectionHeader ||
                    jroComponent instanceof JetRptSectionFooter) {
                ht.put("comp_title", jroComponent.getInstName());
            }
            // A table cell takes its own name only when it sits in a table group header or footer.
            if (jroComponent instanceof JetRptTableCell) {
                JetRptObject jroParent = (JetRptObject) jroComponent.getParent();
                if (jroParent instanceof JetRptTableGroupFooter ||
                        jroParent instanceof JetRptTableGroupHeader) {
                    ht.put("comp_title", jroComponent.getInstName());
                }
            }
        } catch (JRScheduleException e) {
        }
        // If loading the report fails, the exception is swallowed and the parameters go out
        // without comp_title.
        return ht;
    }

    public static Hashtable getRemoveDBFieldsParams(Hashtable reqHT) {
        Hashtable ht = new Hashtable();
        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        ht.put("comp_name", reqHT.get("com_inst_name"));
        putSubReportKey(reqHT, ht);

        String[] field_names = null;
        if (reqHT.get("fieldname") instanceof String[]) {
            field_names = (String[]) reqHT.get("fieldname");
        } else if (reqHT.get("fieldname") instanceof String) {
            field_names = new String[1];
            field_names[0] = (String) reqHT.get("fieldname");
        }
        ht.put("field_names", field_names);
        return ht;
    }

    public static Hashtable getInsertMeasOnCrossTabParams(Hashtable reqHT) {
        Hashtable ht = new Hashtable();
        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        ht.put("comp_name", reqHT.get("com_inst_name"));
        putSubReportKey(reqHT, ht);

        String[] v_mea = null;
        if (reqHT.get("meaname") instanceof String[]) {
            // Measure names are unescaped in place; "index" becomes the position of the first
            // inserted measure.
            v_mea = (String[]) reqHT.get("meaname");
            for (int i = 0; i < v_mea.length; i++)
                v_mea[i] = DHTMLUtil.unescape(v_mea[i]);
        } else if (reqHT.get("meaname") instanceof String) {
            v_mea = new String[1];
            v_mea[0] = DHTMLUtil.unescape((String) reqHT.get("meaname"));
        }
        ht.put("position_index", reqHT.get("index"));
        ht.put("measure_name", v_mea);
        String dhtml_view = DHTMLUtil.unescape((String) reqHT.get("dhtmlviewinstname"));
        ht.put("dhtml_view", dhtml_view);
        return ht;
    }

    public static Hashtable getRemoveDimsOnCrossTabParams(Hashtable reqHT) {
        Hashtable ht = new Hashtable();
        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        ht.put("comp_name", reqHT.get("com_inst_name"));
        putSubReportKey(reqHT, ht);

        String[] v_dim = null;
        // Dimension names are sent as received, without unescaping.
        if (reqHT.get("dimname") instanceof String[]) {
            v_dim = (String[]) reqHT.get("dimname");
        } else if (reqHT.get("dimname") instanceof String) {
            v_dim = new String[1];
            v_dim[0] = (String) reqHT.get("dimname");
        }
        ht.put("dimension_names", v_dim);
        ht.put("if_row", reqHT.get("ifrow"));
        return ht;
    }

    public static Hashtable getRemoveGroupOnTableParams(DesignService engine,
                                                        Hashtable reqHT) {
        Hashtable ht = new Hashtable();

        DHTMLRptSheet s = (DHTMLRptSheet) reqHT.get("rptsheet");
        String rptid = (String) reqHT.get("rptsetid");
        String rptname = (String) reqHT.get("rptname");
        String hdrinst = (String) reqHT.get("com_inst_name");

        ht.put("rpt_set_id", rptid);
        ht.put("rpt_name", rptname);
        ht.put("comp_name", hdrinst);
        putSubReportKey(reqHT, ht);

        // The group to remove is named by the client's "panel_inst_name" header.
        ht.put("header_name", reqHT.get("panel_inst_name"));

        // 缩排风格
        DHTMLService dhtmlService = DHTMLService.getInstance();
        String username = (String) reqHT.get("username");
        Properties p_dhtml_user_preference = dhtmlService.dhtmlupm.getUserPreference(username);

        boolean customize_indent = Boolean.valueOf(p_dhtml_user_preference.getProperty("dhtml.customize_indent")).booleanValue();
        float customize_indent_size_inch = Float.valueOf(p_dhtml_user_preference.getProperty("dhtml.customize_indent_size")).floatValue();
        int customize_indent_size_twip = Unit.convertInchToUnit(customize_indent_size_inch);

        ht.put("indent_group_name", new Boolean(customize_indent).toString());
        ht.put("indent_size", new Integer(customize_indent_size_twip).toString());

        return ht;
    }

    public static Hashtable getRemoveGroupOnSectionParams(DesignService engine,
                                                          Hashtable reqHT) {
        Hashtable ht = new Hashtable();

        DHTMLRptSheet s = (DHTMLRptSheet) reqHT.get("rptsheet");
        String rptid = (String) reqHT.get("rptsetid");
        String rptname = (String) reqHT.get("rptname");
        String hdrinst = (String) reqHT.get("com_inst_name");

        ht.put("rpt_set_id", rptid);
        ht.put("rpt_name", rptname);
        ht.put("comp_name", hdrinst);
        putSubReportKey(reqHT, ht);

        ht.put("header_name",
                reqHT.get("panel_inst_name"));
        // Children of the removed section group are kept, so only the group level itself goes
        // away.
        ht.put("if_remove_children", "false");

        // 缩排风格
        DHTMLService dhtmlService = DHTMLService.getInstance();
        String username = (String) reqHT.get("username");
        Properties p_dhtml_user_preference = dhtmlService.dhtmlupm.getUserPreference(username);

        boolean customize_indent = Boolean.valueOf(p_dhtml_user_preference.getProperty("dhtml.customize_indent")).booleanValue();
        float customize_indent_size_inch = Float.valueOf(p_dhtml_user_preference.getProperty("dhtml.customize_indent_size")).floatValue();
        int customize_indent_size_twip = Unit.convertInchToUnit(customize_indent_size_inch);

        ht.put("indent_group_name", new Boolean(customize_indent).toString());
        ht.put("indent_size", new Integer(customize_indent_size_twip).toString());

        return ht;
    }

    public static Hashtable getRemoveMeasOnCrossTabParams(Hashtable reqHT) {
        Hashtable ht = new Hashtable();
        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        ht.put("comp_name", reqHT.get("com_inst_name"));
        putSubReportKey(reqHT, ht);

        String[] v_mea = null;
        if (reqHT.get("meaname") instanceof String[]) {
            v_mea = (String[]) reqHT.get("meaname");
        } else if (reqHT.get("meaname") instanceof String) {
            v_mea = new String[1];
            v_mea[0] = (String) reqHT.get("meaname");
        }
        ht.put("measure_name", v_mea);
        return ht;
    }

    public static Hashtable getNavigatorParams(Hashtable reqHT) {
        Hashtable ht = new Hashtable();
        int part_number = Integer.parseInt(
                (String) reqHT.get("partnumber"));
        // -1 asks for the last part and is sent as Integer.MAX_VALUE, for example "2147483647".
        // This builder sends no sub-report key.
        if (part_number == -1)
            part_number = Integer.MAX_VALUE;
        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        ht.put("comp_name", reqHT.get("com_inst_name"));
        ht.put("value", String.valueOf(part_number));
        return ht;
    }

    public static Hashtable getRotateCrossTabParams(Hashtable reqHT) {
        Hashtable ht = new Hashtable();
        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        ht.put("comp_name", reqHT.get("com_inst_name"));
        putSubReportKey(reqHT, ht);
        return ht;
    }

    public static Hashtable getRotateTableParams(Hashtable reqHT) {
        Hashtable ht = new Hashtable();
        ht.put("rpt_set_id", reqHT.get("rptsetid"));
        ht.put("rpt_name", reqHT.get("rptname"));
        ht.put("comp_name", reqHT.get("com_inst_name"));
        putSubReportKey(reqHT, ht);
        return ht;
    }

    public static Hashtable getDoFilterParams(DesignService engine, Hashtable reqHT) throws Exception {
        // Each of these may be a single String or a String[] for several conditions, and the shape
        // of "column" decides which branch runs.
        Object column = reqHT.get(DHTMLConstant.URI_COLUMN);
        Object operate = reqHT.get(DHTMLConstant.URI_OPERATE);
        Object value = reqHT.get(DHTMLConstant.URI_VALUE);
        Object isInput = reqHT.get(DHTMLConstant.URI_IS_INPUT);
        Object logicalOperator = reqHT.get(DHTMLConstant.URI_LOGIC);

        String componentName = DHTMLUtil.unescape((String) reqHT.get(DHTMLConstant.URI_COMPONENT));

        String filterClear = (String) reqHT.get(DHTMLConstant.URI_FILTERCLEAR);

        String sessionId = (String)reqHT.get("sessionid");
        String rptSetId = (String) reqHT.get("rptsetid");
        String rptId = (String) reqHT.get("rptname");
        String subKey = null;

        boolean isBiFilter = false;
        String dsid = (String) reqHT.get("dsid");
        // With "dsid" the request comes from a rendered component. The sheet resolves the key, and
        // the filter is built through FilterLogic.addContextFilter with session and component.
        // Otherwise the explicit key is used, and the main-report marker counts as no key.
        if (dsid != null) {
            subKey = DToolkit.getSubReportKey((DHTMLRptSheet) reqHT.get("rptsheet"),
                    dsid);
            isBiFilter = true;
        } else {
            subKey = (String) reqHT.get(DHTMLConstant.URI_SUBREPORTKEY);
            if (subKey == null || subKey.equals(DHTMLConstant.FILTER_MAIN_REPORT_KEY)) {
                subKey = null;
            }
        }

        String datasetName = null;
        // When the client says the component name is already a dataset, it is used directly;
        // otherwise the component's dataset is looked up.
        String isSubSubKey = (String) reqHT.get(DHTMLConstant.URI_ISDATASET);
        if (isSubSubKey != null && isSubSubKey.equals("true")) {
            datasetName = componentName;
        } else {
            datasetName = RptToolkit.getDatasetIdByComName(engine, rptSetId, rptId, subKey, componentName);
        }

        Hashtable ht = new Hashtable();
        ht.put("rpt_set_id", rptSetId);
        ht.put("rpt_name", rptId);

        ht.put("comp_name", componentName);
        if (null != subKey)
            ht.put("engine_keyword", subKey);

        IExpression filterIExp = null;
        // A clear request for a single column builds the expression that removes that column's
        // filter, ignoring operator and value.
        if (null != filterClear && filterClear.equals("true") && null != componentName
                && null != column && column instanceof String) {
            filterIExp = RptToolkit.filterClearByCol(engine,
                    sessionId,
                    rptSetId,
                    rptId,
                    subKey,
                    componentName,
                    (String) DHTMLUtil.unescape((String) column));
        } else {
            boolean isArray = false;
            boolean checkError = false;

            // All four of column, operator, value and logic are required. If any is missing, no
            // expression is built and the result has no "filter_expression".
            if (null != column && null != operate && null != value && null != logicalOperator) {
                if (column instanceof String) {
                    isArray = false;
                } else if (column instanceof String[]) {
                    isArray = true;
                }
            } else {
                checkError = true;
            }

            if (checkError) {
                filterIExp = null;
            } else if (isArray) {
                // In the array form, "value" and "isInput" must be String[] parallel to "column".
                String[] values = ((String[]) value);
                String[] isInputs = ((String[]) isInput);
                Object[] converted = new Object[values.length];
                for (int i = 0; i < values.length; i++) {
                    // For a value-list marker at position i, the real values are taken from the
                    // extra parameters suffixed with i and removed from the request. Each value is
                    // converted according to its own input flag.
                    if (DHTMLConstant.ISVALUELIST.equals(values[i])) {
                        // the values of a value list come in separate indexed parameters
                        Object valueObject = reqHT.remove(DHTMLConstant.URI_VALUE + i);
                        Object isInputObject = reqHT.remove(DHTMLConstant.URI_IS_INPUT + i);
                        if (valueObject instanceof String) {
                            boolean input = isInputObject == null ? false : (((String) isInputObject).equals("true") ? true : false);
                            valueObject = DHTMLUtil.get_filter_StringValue_fromeUI((String) valueObject, input);
                        } else if (valueObject instanceof String[]) {
                            String[] valueArray = ((String[]) valueObject);
                            for (int j = 0; j < valueArray.length; j++) {
                                boolean input = isInputObject == null ? false : (((String[]) isInputObject)[j].equals("true") ? true : false);
                                valueArray[j] = DHTMLUtil.get_filter_StringValue_fromeUI(valueArray[j], input);
                            }
                            valueObject = valueArray;
                        }
                        converted[i] = valueObject;
                    } else {
                        // A missing input-flag array treats every value as not typed in.
                        boolean input = isInputs == null ? false : (isInputs[i].equals("true") ? true : false);
                        converted[i] = DHTMLUtil.get_filter_StringValue_fromeUI(values[i], input);
                    }
                }
                value = converted;
                // Column names are unescaped in place before their types are looked up.
                String[] colValues = ((String[]) column);

                for (int i = 0; i < colValues.length; i++) {
                    colValues[i] = DHTMLUtil.unescape(colValues[i]);
                }

                String[] types = new String[colValues.length];

                // Each column is typed "formula" if the dataset defines it as one, otherwise
                // "dbfiled".
                for (int i = 0; i < colValues.length; i++) {
                    boolean isFormula = engine.isFormula(rptSetId, datasetName, colValues[i]);

                    if (isFormula) {
                        types[i] = "formula";
                    } else {
                        types[i] = "dbfiled";
                    }
                }

                // Both paths receive the same parallel arrays; only the rendered-component path
                // also receives the session and component identity.
                if (isBiFilter) {
                    filterIExp = FilterLogic.addContextFilter(
                            sessionId,
                            rptSetId,
                            rptId,
                            subKey,
                            componentName,
                            colValues,
                            (String[]) operate,
                            (Object[]) value,
                            (String[]) logicalOperator,
                            types);
                } else {
                    filterIExp = FilterLogic.getFilterIExpression(
                            colValues,
                            (String[]) operate,
                            (Object[]) value,
                            (String[]) logicalOperator,
                            types);
                }
            } else {
                // The single-condition form uses the same value-list handling with the fixed
                // suffix "0".
                if (DHTMLConstant.ISVALUELIST.equals(value)) {
                    Object valueObject = reqHT.remove(DHTMLConstant.URI_VALUE + "0");
                    Object isInputObject = reqHT.remove(DHTMLConstant.URI_IS_INPUT + "0");
                    if (valueObject instanceof String) {
                        boolean input = isInputObject == null ? false : (((String) isInputObject).equals("true") ? true : false);
                        valueObject = DHTMLUtil.get_filter_StringValue_fromeUI((String) valueObject, input);
                        value = new String[]{(String) valueObject};
                    } else if (valueObject instanceof String[]) {
                        String[] valueArray = ((String[]) valueObject);
                        String[] isInputArray = ((String[]) isInputObject);
                        for (int j = 0; j < valueArray.length; j++) {
                            boolean input = isInputArray == null ? false : (isInputArray[j].equals("true") ? true : false);
                            valueArray[j] = DHTMLUtil.get_filter_StringValue_fromeUI(valueArray[j], input);
                        }
                        value = valueArray;
                    }
                } else {
                    // A missing input flag means the value is treated as not typed in.
                    boolean input = isInput == null ? false : (((String) isInput).equals("true") ? true : false);
                    value = DHTMLUtil.get_filter_StringValue_fromeUI((String) value, input);
                }
                String field = DHTMLUtil.unescape((String) column);
                boolean isFormula = engine.isFormula(rptSetId, datasetName, field);
                String type = "dbfiled";
                if (isFormula) {
                    type = "formula";
                }

                if (isBiFilter) {
                    filterIExp = FilterLogic.addContextFilter(
                            sessionId,
                            rptSetId,
                            rptId,
                            subKey,
                            componentName,
                            new String[]{field},
                            new String[]{(String) operate},
                            new Object[]{value},
                            new String[]{(String) logicalOperator},
                            new String[]{type});
                } else {
                    filterIExp = FilterLogic.getFilterIExpression(
                            new String[]{field},
                            new String[]{(String) operate},
                            new Object[]{value},
                            new String[]{(String) logicalOperator},
                            new String[]{type});
                }
            }
        }
        // The expression is added only when one was built, so an incomplete request yields a table
        // without it.
        if (null != filterIExp) {
            ht.put("filter_expression", filterIExp);
        }
        return ht;
    }

    /**
     * build Hashtable for sort operation
     *
     * @param engine        ReportEngine interface
     * @param reqHT         request HashTable
     * @param sessionID     the session ID
     * @param rptSetId      the name of the report set
     * @param rptId         the name of the report
     * @param subKey        the sub-report keyword
     *
     * @return              Object[] {String Component Name, String[] column names, String[] order}
     */
    public static Object[] buildDoSortParams(DesignService engine,
									 Hashtable reqHT,
									 String sessionID,
									 String rptSetId,
									 String rptId,
									 String subKey) throws Exception {
        // Returns {component name, column names, orders}. The arrays stay null when no column, or
        // a column array without an order array, was sent.
        Object column    = reqHT.get(DHTMLConstant.URI_COLUMN);
        String compName  = DHTMLUtil.unescape((String) reqHT.get(DHTMLConstant.URI_COMPONENT));
        Object order     = reqHT.get(DHTMLConstant.URI_ORDER);

        String[] columnNames = null;
        String[] orderStrings = null;

        if (null != column) {
            if (column instanceof String) {
                columnNames = new String[1];
                orderStrings = new String[1];
                // A single column without an order toggles that column's current sort: a
                // descending sort becomes ascending and any other current sort becomes descending.
                // A column not sorted yet gets ascending.
                if (order == null) {
                    JetRptObject jro_comp = RptToolkit.getComponentByName(
                        engine.getReportSetById(rptSetId).getReport(rptId), compName);
                    RptToolkit.getCrosstabLevelComponentBySubObject(jro_comp, new String[]{
                                                             "CrossTab",
                                                             "Chart",
                                                             "NewTable",
                                                             "GroupPanel",
                                                             "SectionObject"});
                    String[][] sortes = RptToolkit.getSortConditions(engine, sessionID, rptSetId, rptId, subKey, compName);
                    if (sortes != null) {
                        for (int i = 0; i < sortes.length; i++) {
                            // The current sort conditions are matched against the column value as
                            // it arrived in the request.
                            if (sortes[i][0].equals(column)) {
                                String currentSort = sortes[i][1];
                                if (currentSort.equalsIgnoreCase(
                                    DHTMLConstant.DESCENDING))
                                    order = DHTMLConstant.ASCENDING;
                                else
                                    order = DHTMLConstant.DESCENDING;
                                break;
                            }
                        }
                    }

                    if (order == null)
                        order = DHTMLConstant.ASCENDING;
                }
                columnNames[0] = (String) column;
                orderStrings[0] = (String) order;
            } else if (column instanceof String[]) {
                // Several columns are sorted only when the client also sent their orders; the two
                // arrays are passed on as parallel arrays.
                if (order != null) {
                    columnNames  = (String[]) column;
                    orderStrings = (String[]) order;
                }
            }
        }

        // Names are unescaped last, because field names may contain characters escaped by the
        // client.
        if (null != columnNames) {
            for (int i = 0; i < columnNames.length; i++) {
                // field name may contain "."
                columnNames[i] = DHTMLUtil.unescape(columnNames[i]);
            }
        }

        return (new Object[]{compName, columnNames, orderStrings});
    }

    /**
     * convert a pixel value on the zoomed page into a pixel value at the engine resolution
     */
    public static String transActualPixel(Object pixel, DHTMLRptSheet sheet) {
        // Scales by 100 × engine resolution / (zoom × default resolution), using integer division
        // that truncates. For example, 150 pixels at zoom 150 with equal resolutions gives 100,
        // and at zoom 100 the value is unchanged.
        return String.valueOf(Integer.parseInt((String) pixel) * 100 * sheet.getEngineRes()
                / (sheet.getZoom() * sheet.getDefResolution()));
    }

    public static Hashtable getBrowseActionParameter(DesignService engine, Hashtable reqHT, boolean noNeedTransToIndex) {
        DHTMLRptSheet sheet = (DHTMLRptSheet) reqHT.get("rptsheet");
        String dsID = (String) reqHT.get("dsid");
        JRObjectResult jroResult = sheet.getRstObj(dsID);
        // Results from an area use their own builder, which finds the group through the area link
        // instead of the section template.
        if (jroResult != null && jroResult instanceof DSArea) {
            return getAreaBrowseActionParameter(engine, reqHT, noNeedTransToIndex);
        }
        Hashtable ht = new Hashtable();
        String rptSetID = (String) reqHT.get("rptsetid");
        String rptID = (String) reqHT.get("rptname");
        String param = (String) reqHT.get("param");
        DSSection jroSection = null;
        // A sub-report result is browsed through its first child, which must be a section, or
        // jroSection stays null.
        if (jroResult instanceof DSSubReport) {
            Vector vChildren = ((DSSubReport) jroResult).getChildren();
            Object xResult = vChildren.firstElement();
            if (xResult instanceof DSSection) {
                jroSection = (DSSection) xResult;
            }
        } else {
            jroSection = jroResult.getSection();
        }
        JetRptObject junk = (JetRptObject) jroSection.getTemplate();
        // The browsed component is the nearest group panel, or the section object when there is
        // none. The section object is kept separately because browse state on the sheet is keyed
        // by it.
        JetRptObject comp = RptToolkit.getCrosstabLevelComponentBySubObject(junk, new String[]{
                "GroupPanel",
                "SectionObject"});
        JetRptObject section_comp = RptToolkit.getCrosstabLevelComponentBySubObject(junk, new String[]{
                "SectionObject"});

        JetRptObject obj = (comp != null ? comp : section_comp);
        String keyword = DToolkit.getSubReportKey(sheet, dsID);
        if (null != keyword) {
            ht.put("engine_keyword", keyword);
        }

        // In normal browsing, the sheet records the browse component and section. The group
        // indexes and values to browse to are then resolved from the client's "param", or from the
        // section's group path when "param" is absent.
        if (!noNeedTransToIndex) {
            sheet.setBrowseComp(section_comp.getInstName(), jroSection.getGroupTreeIDX());
            sheet.setBrowseSection(keyword, jroSection, jroSection.getGroupTreeIDX());
            BrowseActionInfo info = parseBrowseInfo(param);
            if (info == null)
                info = buildBrowseActionInfo(sheet, section_comp.getInstName(), jroSection, jroSection.getGroupTreeIDX());
            BrowseInfoNode node = sheet.getBrowseNode(section_comp.getInstName(), jroSection.getGroupTreeIDX());
            int[] indexes = sheet.getActionGroupIndexes(node, info);
            DbValue[] values = sheet.getActionGroupValues(node, info);

            ht.put("group_index", indexes);
            ht.put("value", values);

            // The last group value is the one navigated to and is sent as text, or as "NULL" when
            // it is a null value. The values array must not be empty.
            DbValue jdbValue =  values[values.length - 1];
            ht.put("gotoValue", jdbValue.isNull() ? "NULL" : DataTools.parseValueToString(jdbValue, sheet.encoding));
        } else {
            // When indexes need not be resolved, the section object is the target. In go-to-detail
            // mode the main report set id replaces the request's.
            obj = section_comp;
            if (sheet.isGoToDetailMode()) {
                rptSetID = sheet.getRptSet().getMainRptSetId();
            }
        }
        ht.put("rpt_set_id", rptSetID);
        ht.put("rpt_name", rptID);
        ht.put("comp_name", obj.getInstName());
        // Only ops 101 to 104 carry the section's group tree index and, when the communicator is a
        // JCommunicator, the parameter properties of the result.
        switch (getOP(reqHT)) {
            case 101:
            case 102:
            case 103:
            case 104:
                Communicator co1 = engine.getCommunicator(rptSetID, rptID);
                Properties prop = null;
                if (co1 instanceof JCommunicator) {
                    prop = ((JCommunicator) co1).getParameterInfoProperties(jroResult);
                }
                ht.put("group_tree_index",
                        String.valueOf(jroSection.getGroupTreeIDX()));
                if (prop != null) {
                    ht.put("properties", prop);

                }
                break;
        }
        return ht;
    }

    public static Hashtable getAreaBrowseActionParameter(DesignService engine, Hashtable reqHT, boolean noNeedTransToIndex) {
        Hashtable ht = new Hashtable();
        DHTMLRptSheet sheet = (DHTMLRptSheet) reqHT.get("rptsheet");
        String rptSetID = (String) reqHT.get("rptsetid");
        String rptID = (String) reqHT.get("rptname");
        String dsID = (String) reqHT.get("dsid");
        String param = (String) reqHT.get("param");
        JRObjectResult jroResult = sheet.getRstObj(dsID);
        // The area's section gives the group tree index used for all browse state below.
        DSSection section_area = jroResult.getSection();
        int idx = section_area.getGroupTreeIDX();
        JetRptObject junk = (JetRptObject) jroResult.getTemplate();
        // The group component is found through the area's link rather than from the section
        // template.
        JetRptObject comp = RptToolkit.getGroupByAreaLink(junk);
        JetRptObject section_comp = RptToolkit.getCrosstabLevelComponentBySubObject(junk, new String[]{
                "SectionObject"});

        JetRptObject obj = (comp != null ? comp : section_comp);
        String keyword = DToolkit.getSubReportKey(sheet, dsID);
        if (null != keyword) {
            ht.put("engine_keyword", keyword);
        }

        if (!noNeedTransToIndex) {
            sheet.setBrowseComp(section_comp.getInstName(), idx);
            sheet.setBrowseSection(keyword, section_area, idx);
            // Area browsing always derives its indexes from the result's group path; the client's
            // "param" is not parsed here.
            BrowseActionInfo info = buildBrowseActionInfo(sheet, section_comp.getInstName(), jroResult, idx);
            BrowseInfoNode node = sheet.getBrowseNode(section_comp.getInstName(), idx);
            int[] indexes = sheet.getActionGroupIndexes(node, info);
            DbValue[] values = sheet.getActionGroupValues(node, info);

            ht.put("group_index", indexes);
            ht.put("value", values);

            DbValue jdbValue =  values[values.length - 1];
            ht.put("gotoValue", jdbValue.isNull() ? "NULL" : DataTools.parseValueToString(jdbValue, sheet.encoding));
        } else {
            obj = section_comp;
            if (sheet.isGoToDetailMode()) {
                rptSetID = sheet.getRptSet().getMainRptSetId();
            }
        }
        ht.put("rpt_set_id", rptSetID);
        ht.put("rpt_name", rptID);
        ht.put("comp_name", obj.getInstName());
        // The section's drill path is fetched from the engine once and cached on the sheet. A
        // failure is logged and leaves no path cached.
        if (!sheet.hasDrillPath(section_comp.getInstName())) {
            try {
                sheet.addDrillPath(section_comp.getInstName(), engine.getDrillPathInfo(rptSetID, rptID, keyword, section_comp.getInstName()));
            } catch (JRScheduleException e) {
                if (JDLog.isError(2))
                    JDLog.error(2, e);
            }
        }

        // Unlike section browsing, the group tree index and parameter properties are added for
        // every op.
        Communicator co1 = engine.getCommunicator(rptSetID, rptID);
        Properties prop = null;
        if (co1 instanceof JCommunicator) {
            prop = ((JCommunicator) co1).getParameterInfoProperties(jroResult);
        }
        ht.put("group_tree_index",
                String.valueOf(idx));

        if (prop != null) {
            ht.put("properties", prop);
        }
        return ht;
    }

    private static BrowseActionInfo buildBrowseActionInfo(DHTMLRptSheet sheet, String refer, JRObjectResult jroS, int positionId) {
        int groupIdx = 0;
        // The group index of the first browse node decides where the group path is cut, and it
        // stays 0 when the sheet has no nodes for this position.
        BrowseInfoNode[] brwNodes = sheet.getBrowseNodes(refer, positionId);
        if (brwNodes.length > 0 && brwNodes[0] != null)
            groupIdx = brwNodes[0].getValue().getGroupIndex();
        int[][] indexArr = null;
        // Only sections and areas have a group path; other results give a BrowseActionInfo holding
        // null.
        if (jroS instanceof DSSection)
            indexArr = DHTMLRptSheet.cutGroupPath(((DSSection) jroS).getGroupPath(), groupIdx);
        else if (jroS instanceof DSArea) {
            indexArr = DHTMLRptSheet.cutGroupPath(((DSArea) jroS).getGroupPath(), groupIdx);
        }
        return new BrowseActionInfo(indexArr);
    }

    private static BrowseActionInfo parseBrowseInfo(String str) {
        if (str == null)
            return null;
        // 1,2,3~4,5,6
        String[] allIndex = str.split("~");
        // Row 0 of the result comes from before "~" and row 1 from after it. For example,
        // "1,2~3,4" gives {{1,2},{3,4}}. A string without "~", or a second part with fewer entries
        // than the first, throws.
        String[] sop = allIndex[0].split(",");
        String[] sed = allIndex[1].split(",");
        int[][] act = new int[2][sop.length];
        for (int i = 0; i < sop.length; i++) {
            act[0][i] = Integer.parseInt(sop[i]);
            act[1][i] = Integer.parseInt(sed[i]);
        }
        return new BrowseActionInfo(act);
    }

    public static Hashtable getLinkDetailParameter(Hashtable reqHT) {
        Hashtable ht = new Hashtable();
        DHTMLRptSheet sheet = (DHTMLRptSheet) reqHT.get("rptsheet");
        String rptSetID = (String) reqHT.get("rptsetid");
        String rptID = (String) reqHT.get("rptname");

        JRObjectResult jroResult = sheet.getRstObj((String) reqHT.get("dsid"));

        JetRptObject junk = (JetRptObject) jroResult.getTemplate();
        JetRptObject section_comp = RptToolkit.getCrosstabLevelComponentBySubObject(junk, new String[]{
                "SectionObject"});
        // Without an owning section object, an empty table is returned.
        if (section_comp != null) {
            ht.put("rpt_set_id", rptSetID);
            ht.put("rpt_name", rptID);

            ht.put("comp_name", section_comp.getInstName());

            // The sub-report key is resolved from the result object itself, not from "dsid".
            String keyword = DToolkit.getSubReportKey(sheet, jroResult);
            ToDetailInfo value = null;
            // For a chart, the clicked x and z values identify the detail to link to; other
            // results carry their own position.
            if (jroResult instanceof DSChartPlatform) {
                String xValue = DHTMLUtil.unescape((String) reqHT.get("xValue"));
                String zValue = DHTMLUtil.unescape((String) reqHT.get("zValue"));
                value = new ToDetailInfo((DSChartPlatform) jroResult, xValue, zValue);
            } else {
                value = new ToDetailInfo(jroResult);
            }
            Vector record = new Vector();
            record.add(value);
            ht.put("value_info", record);
            if (null != keyword)
                ht.put("engine_keyword", keyword);
        }
        return ht;
    }

    /**
     * insert the keyword into the Hashtable
     *
     * @param reqHT    the parameters
     * @param sendHT   the parameter send to ResourceService
     * @return         the sub-report keyword
     */
    private static String putSubReportKey(Hashtable reqHT, Hashtable sendHT) {
        // Returns the keyword as well as storing it, so callers can reuse it. No "dsid" means no
        // key is looked up.
        DHTMLRptSheet sheet = (DHTMLRptSheet) reqHT.get("rptsheet");
        String dsID = (String) reqHT.get("dsid");

        String keyword = null;
        if (dsID != null) {
            keyword = DToolkit.getSubReportKey(sheet, dsID);
            if (null != keyword)
                sendHT.put("engine_keyword", keyword);
        }
        return keyword;
    }

    public static void processBCFilterParamsForInsertComponent(Hashtable reqHT,
                                                               DHTMLSession sess,
                                                               String bcName,
                                                               Hashtable sendHT,
                                                               DHTMLRptSet rptSet) throws Exception {
        // The pre-filter can come from two places: a filter scene named by "sceneid", which must
        // be a BCFilterScene, or the wizard information saved on the report set.
        String sceneid = (String) reqHT.get("sceneid");
        UIScene scene = (sceneid != null ? sess.getSceneContainer().getUIScene(sceneid) : null);
        if (scene != null) {
            BCFilterScene bcFilterScene = (BCFilterScene) scene;
            IExpressionInfo info = bcFilterScene.getIExpressionInfo();
            // The scene's expression is used only when it belongs to the same bcName. In every
            // branch the report set's saved wizard information is replaced by a fresh one for
            // bcName, so the next insert starts from this state.
            if (info != null && bcFilterScene.getBV().equals(bcName)) {
                sendHT.put("pre_expression", info);
                DataContainerWizardInformation wizardInfo = new DataContainerWizardInformation(bcName);
                wizardInfo.setiExpressionInfo(info);
                rptSet.setPreviousWizardInfomation(wizardInfo);
            } else {
                rptSet.setPreviousWizardInfomation(new DataContainerWizardInformation(bcName));
            }
        } else {
            // reuse the pre-filter of the previous wizard on the same business view
            DataContainerWizardInformation oldInfo = rptSet.getPreviousWizardInfomation();
            // Saved information for a different bcName is discarded and no pre-filter is sent.
            if (oldInfo != null && oldInfo.getBcName().equals(bcName)) {
                IExpressionInfo info = oldInfo.getiExpressionInfo();
                if (info != null) {
                    sendHT.put("pre_expression", info);
                }
                DataContainerWizardInformation wizardInfo = new DataContainerWizardInformation(bcName);
                wizardInfo.setiExpressionInfo(info);
                rptSet.setPreviousWizardInfomation(wizardInfo);
            } else {
                rptSet.setPreviousWizardInfomation(new DataContainerWizardInformation(bcName));
            }
        }
    }

    /**
     * assemble parameters for inserting a report component
     *
     * @param reqHT the requested parameters
     * @param sendHT the parameters send to ResourceService
     * @return the type of the inserted item
     * @exception Exception
     */
    public static int getInsertComponentParams(Hashtable reqHT, Hashtable sendHT)
            throws Exception {
        // The return value tells the caller which insert operation sendHT was prepared for: 93
        // tabular, 92 table, 96 section, 94 crosstab, 95 chart, 104 label or special field, 105
        // image, 130 filter control, 128 parameter form, 129 parameter control, 131 navigation,
        // and -1 for any other "comp".
        boolean styleInherit = false;
        String style_name = (String) sendHT.get("style_name");
        DHTMLSession sess = (DHTMLSession) reqHT.get("session");
        DHTMLRptSet rptSet = (DHTMLRptSet) reqHT.get("rptset");
        DHTMLRptSheet sheet = (DHTMLRptSheet) reqHT.get("rptsheet");
        String rptSetId = (String) reqHT.get("rptsetid");
        String rptId = (String) reqHT.get("rptname");
        String sel_item = (String) reqHT.get("comp");
        String cCompName = (String) reqHT.get("instName");
        String dsID = (String) reqHT.get("dsid");
        // The insertion point is scaled to engine pixels once; the branches below reuse x and y,
        // some converting them further to report units.
        String x = transActualPixel(reqHT.get("x"), sheet);
        String y = transActualPixel(reqHT.get("y"), sheet);

        String subKey = DToolkit.getSubReportKey(sheet, dsID);
        // Without an explicit container name, the template behind "dsid" receives the new
        // component.
        if (cCompName == null || cCompName.equals("")) {
            JRObjectResult jroResult = sheet.getRstObj(dsID);
            JetRptObject comp = (JetRptObject) jroResult.getTemplate();
            cCompName = comp.getInstName();
        }

        JRObjectResult jroResult = sheet.getRstObj(dsID);
        int res = sheet.getCurResolution();
        // Style inheritance depends on the result's object type. For a section, a chart follows
        // the client's flag, and other items inherit unless the type is one of those listed.
        if (jroResult.getObjectType() == 262180) {
            styleInherit = true;
        } else if (jroResult instanceof DSSection) {
            int objectType = jroResult.getObjectType();
            if (sel_item != null && sel_item.equalsIgnoreCase("chart")) {
                styleInherit = Boolean.valueOf((String) reqHT.get("isInheritStyle")).booleanValue();
            } else {
                if (objectType != 513
                    && objectType != 516
                    && objectType != 514
                    && objectType != 517
                    && objectType != 262177
                    && objectType != 262182
                    && objectType != 47)
                    styleInherit = true;
            }
        }

        sendHT.put("rpt_set_id", rptSetId);
        sendHT.put("rpt_name", rptId);
        sendHT.put("parent_container", cCompName);
        if (subKey != null)
            sendHT.put("engine_keyword", subKey);
        sendHT.put("x", x);
        sendHT.put("y", y);
        int type = -1;
        sendHT.put("style_inherit", String.valueOf(styleInherit));
        sendHT.put("replace_current_style", "false");

        // "comp" must be present, or this comparison throws NullPointerException.
        if (sel_item.equalsIgnoreCase("tabular")) {
            // Width runs from x to the converted right edge, and height is 4/5 of it with integer
            // division. For example, edge 500 and x 100 give width 400 and height 320, in a 2 by 2
            // grid.
            int w = Integer.parseInt(transActualPixel(reqHT.get("w"), sheet)) -
                    Integer.parseInt(x);
            String h = String.valueOf(Math.abs(w * 4 / 5));
            sendHT.put("width", String.valueOf(w));
            sendHT.put("height", h);
            sendHT.put("col_num", "2");
            sendHT.put("row_num", "2");
            type = 93;
        } else if (sel_item.equalsIgnoreCase("table")) {
            String bcName = DHTMLUtil.unescape((String) reqHT.get("query"));
            // The table layout tree is built from the F and FT request keys by buildTableInfo.
            sendHT.put("table_infomation",
                    buildTableInfo(reqHT,
                            sheet,
                            x,
                            rptSetId,
                            rptId,
                            subKey,
                            bcName,
                            sess.getUserName()));
            sendHT.put("bl_name",
                    bcName);

            processBCFilterParamsForInsertComponent(reqHT, sess, bcName, sendHT, rptSet);

            type = 92;
        } else if (sel_item.equalsIgnoreCase("section")) {
            String bcName = DHTMLUtil.unescape((String) reqHT.get("query"));
            // The section layout tree is built from the same kind of F and FT keys by
            // buildSectionObjectInfo.
            sendHT.put("sectionobject_infomation",
                    buildSectionObjectInfo(reqHT, sheet, x, rptSetId,
                            rptId, subKey, bcName,
                            sess.getUserName()));
            sendHT.put("bl_name",
                    bcName);

            processBCFilterParamsForInsertComponent(reqHT, sess, bcName, sendHT, rptSet);

            type = 96;
        } else if (sel_item.equalsIgnoreCase("crosstab")) {
            // Builds the crosstab from the C, R and A keys. A style name without "Customize" is
            // read as a file under the style path with ".css" appended.
            CrosstableInfo ctabinfo = buildCrosstableInfo(reqHT);
            String style = (String) reqHT.get("cstyle");
            String str_isInheritStyle = (String) reqHT.get("isInheritStyle");
            String str_isReplaceCurrent = (String) reqHT.get("isReplaceCurrent");
            if (!"true".equals(str_isInheritStyle)) {
                str_isInheritStyle = "false";
            }
            if (!"true".equals(str_isReplaceCurrent)) {
                str_isReplaceCurrent = "false";
            }
            if (style != null) {
                if (style.indexOf("Customize") < 0)
                    style = ReportEnv.stylePath + style + ".css";
                ctabinfo.setStyle(style);
                ctabinfo.setStyleInherit("true".equals(str_isInheritStyle));
                ctabinfo.setClearCurStyle("true".equals(str_isReplaceCurrent));
            }
            sendHT.put("crosstab_infomation",
                    ctabinfo);
            String bcName = DHTMLUtil.unescape((String) reqHT.get("query"));
            sendHT.put("bl_name", bcName);

            processBCFilterParamsForInsertComponent(reqHT, sess, bcName, sendHT, rptSet);

            type = 94;
        } else if (sel_item.equalsIgnoreCase("chart")) {
            // the chart size follows the given width and height
            String w = (String) reqHT.get("w");
            String h = (String) reqHT.get("h");
            if (w != null && !w.equalsIgnoreCase("null") && h != null && !h.equalsIgnoreCase("null")) {
                String chart_w = transActualPixel(w, sheet);
                String chart_h = transActualPixel(h, sheet);

                // The chart fills from the insertion point to the converted edge, less 3. For
                // example, edge 600 and x 100 give width 497. A size that is not positive is left
                // out.
                int wt = Integer.parseInt(chart_w) - Integer.parseInt(x) - 3;
                int ht = Integer.parseInt(chart_h) - Integer.parseInt(y) - 3;

                if (wt > 0) {
                    sendHT.put("width", wt + "");
                }
                if (ht > 0) {
                    sendHT.put("height", ht + "");
                }
            }

            String bcName = DHTMLUtil.unescape((String) reqHT.get("query"));
            sendHT.put("bl_name", bcName);
            ChartDefinition cdef =
                    DHTMLAssembler.getChartDefinition(reqHT);
            sendHT.put("chart_infomation", cdef);
            // Category and series grouping are each optional; getGroupInfo returns null when no
            // order was sent.
            GroupInfo ggInfo = DHTMLAssembler.getGroupInfo(reqHT, true);
            if (null != ggInfo) {
                sendHT.put("chart_category_group_info", ggInfo);
            }
            ggInfo = DHTMLAssembler.getGroupInfo(reqHT, false);
            if (null != ggInfo) {
                sendHT.put("chart_series_group_info", ggInfo);
            }

            processBCFilterParamsForInsertComponent(reqHT, sess, bcName, sendHT, rptSet);

            type = 95;
        } else if (sel_item.equalsIgnoreCase("label")) {
            // A label is created as field type 9 with text "Label", a fixed 6000 by 1037 size, and
            // its position converted at the sheet's current resolution.
            DisplayFieldInfo info = new DisplayFieldInfo(null, null,
                    "Label", null,
                    6000, 1037,
                    Unit.convertPixelToUnit(Integer.parseInt(x), res), Unit.convertPixelToUnit(Integer.parseInt(y), res));
            info.setFieldType(9);
            sendHT.put("field_ifno", new DisplayFieldInfo[]{info});
            sendHT.put("comp_name", cCompName);
            type = 104;
        } else if (sel_item.startsWith("special")) {
            // The availability check runs first and may throw, so nothing is added for a special
            // field that is not allowed here.
            RptToolkit.checkAddLableAvailability(sel_item,
                    sess.getSessionId(),
                    rptSetId,
                    jroResult);
            DisplayFieldInfo info = new DisplayFieldInfo(null, null,
                    null, new Integer(0),
                    6000, 1037,
                    Unit.convertPixelToUnit(Integer.parseInt(x), res),
                    Unit.convertPixelToUnit(Integer.parseInt(y), res));
            // Each special_* item selects one system field type. An unlisted special_* name keeps
            // the default system field type of the DisplayFieldInfo.
            if (sel_item.equals("special_printdate"))
                info.setSystemFieldType(2);
            else if (sel_item.equals("special_printtime"))
                info.setSystemFieldType(3);
            else if (sel_item.equals("special_fetchdate"))
                info.setSystemFieldType(4);
            else if (sel_item.equals("special_fetchtime"))
                info.setSystemFieldType(5);
            else if (sel_item.equals("special_recordnumber"))
                info.setSystemFieldType(8);
            else if (sel_item.equals("special_totalrecords"))
                info.setSystemFieldType(17);
            else if (sel_item.equals("special_totalfetchrecords"))
                info.setSystemFieldType(18);
            else if (sel_item.equals("special_groupname"))
                info.setSystemFieldType(9);
            else if (sel_item.equals("special_groupnumber"))
                info.setSystemFieldType(10);
            else if (sel_item.equals("special_totalgroupnumber"))
                info.setSystemFieldType(11);
            else if (sel_item.equals("special_pagenumber"))
                info.setSystemFieldType(12);
            else if (sel_item.equals("special_globalpagenumber"))
                info.setSystemFieldType(19);
            else if (sel_item.equals("special_totalpagenumber"))
                info.setSystemFieldType(13);
            else if (sel_item.equals("special_globaltotalpagenumber"))
                info.setSystemFieldType(20);
            else if (sel_item.equals("special_sqlstatement"))
                info.setSystemFieldType(14);
            else if (sel_item.equals("special_username"))
                info.setSystemFieldType(1);
            else if (sel_item.equals("special_modifieddate"))
                info.setSystemFieldType(6);
            else if (sel_item.equals("special_modifiedtime"))
                info.setSystemFieldType(7);
            else if (sel_item.equals("special_taskid"))
                info.setSystemFieldType(15);
            else if (sel_item.equals("special_pagenofm"))
                info.setSystemFieldType(16);
            else if (sel_item.equals("special_globalpagenofm"))
                info.setSystemFieldType(21);
            info.setFieldType(37);
            sendHT.put("field_ifno", new DisplayFieldInfo[]{info});
            sendHT.put("comp_name", cCompName);
            type = 104;
        } else if (sel_item.equalsIgnoreCase("image")) {
            // Image width and height are taken as raw pixels, without zoom scaling, and converted
            // to report units at the current resolution.
            int w = Unit.convertPixelToUnit(Integer.parseInt((String) reqHT.get("w")), res);
            int h = Unit.convertPixelToUnit(Integer.parseInt((String) reqHT.get("h")), res);
            sendHT.put("width", String.valueOf(w));
            sendHT.put("height", String.valueOf(h));
            sendHT.put("picture_name",
                    DHTMLUtil.unescape((String) reqHT.get("imageName")));
            sendHT.put("display_name",
                    DHTMLUtil.unescape((String) reqHT.get("displayName")));
            sendHT.put("position_x",
                    String.valueOf(Unit.convertPixelToUnit(Integer.parseInt(x), res)));
            sendHT.put("position_y",
                    String.valueOf(Unit.convertPixelToUnit(Integer.parseInt(y), res)));
            sendHT.put("comp_name", cCompName);
            type = 105;
        } else if (sel_item.equalsIgnoreCase("filter_control")) {
            // Controls convert their position with Unit's single-argument overload rather than at
            // the sheet's resolution.
            sendHT.put("x",
                    Integer.toString(Unit.convertPixelToUnit(Integer.parseInt(x))));
            sendHT.put("y",
                    Integer.toString(Unit.convertPixelToUnit(Integer.parseInt(y))));
            sendHT.put("comp_name", cCompName);

            // The control definition arrives as text under PARAM_OBJ_DEF and is parsed and
            // converted to filter control info, with the format copied across.
            FilterControlDef def = FilterControlDef.parse((String) reqHT.get(DHTMLConstant.PARAM_OBJ_DEF));
            FilterControlInfo info = TemplateKit.convertFilterControlDef(def);
            info.setFormat(def.getFormat());
            sendHT.put("object_info", info);

            type = 130;

        } else if (sel_item.equalsIgnoreCase("parameter_form_control")) {
            sendHT.put("x",
                    Integer.toString(Unit.convertPixelToUnit(Integer.parseInt(x))));
            sendHT.put("y",
                    Integer.toString(Unit.convertPixelToUnit(Integer.parseInt(y))));
            sendHT.put("comp_name", cCompName);

            // buildParamFormInfo turns the parsed form definition into a ParamFormInfo.
            ParamFormInfo info = buildParamFormInfo(
                    ParamFormControlDef.parse((String) reqHT.get(DHTMLConstant.PARAM_OBJ_DEF)));
            sendHT.put("object_info", info);
            type = 128;
        } else if (sel_item.equalsIgnoreCase("parameter_control")) {
            sendHT.put("x",
                    Integer.toString(Unit.convertPixelToUnit(Integer.parseInt(x))));
            sendHT.put("y",
                    Integer.toString(Unit.convertPixelToUnit(Integer.parseInt(y))));
            sendHT.put("comp_name", cCompName);

            ParamControlDef def = ParamControlDef.parse((String) reqHT.get(DHTMLConstant.PARAM_OBJ_DEF));
            ParameterInfo pInfo = def.getParameterInfo();
            DisplayFieldInfo info;
            {
                // The parameter control gets a fixed 8986 by 1152 size, field type 344, and its
                // data source.
                info = new DisplayFieldInfo(null, pInfo.getName(), pInfo.getPromptText(), null);
                info.setFieldType(344);
                info.setDataSourceName(pInfo.getDataSource());
                info.setWidth(8986);
                info.setHeight(1152);

                // title
                String title = pInfo.getPromptText();
                // A blank prompt falls back to the parameter name as the title text.
                if (null == title || 0 == title.trim().length())
                    title = pInfo.getName();


                DisplayFieldInfo titleInfo = new DisplayFieldInfo(null, null, title, null);
                titleInfo.setFieldType(9);
                // The title label sits at the insertion point, and the control is placed 6000
                // units to its right on the same row.
                int xx = Unit.convertPixelToUnit(Integer.parseInt(x));
                int yy = Unit.convertPixelToUnit(Integer.parseInt(y));
                titleInfo.setX(xx);
                titleInfo.setY(yy);
                info.setTitle(titleInfo);
                info.setX(xx + 6000);
                info.setY(yy);
            }
            sendHT.put("field_ifno", new DisplayFieldInfo[]{info});
            sendHT.put("dhtml_view", pInfo.getDataSource());

            type = 129;
        } else if (sel_item.equalsIgnoreCase("navigation_control")) {
            sendHT.put("x",
                    Integer.toString(Unit.convertPixelToUnit(Integer.parseInt(x))));
            sendHT.put("y",
                    Integer.toString(Unit.convertPixelToUnit(Integer.parseInt(y))));
            sendHT.put("comp_name", cCompName);
            // The buttons are sent in this fixed order.
            int[] types = {3, 5, 2};
            sendHT.put("navigation_button_order", types);

            type = 131;
        }
        return type;
    }

    private static SectionObjectInfo buildSectionObjectInfo(Hashtable reqHT,
                                                            DHTMLRptSheet sheet,
                                                            String x,
                                                            String rptSetId,
                                                            String rptId,
                                                            String subKey,
                                                            String bcName,
                                                            String username)
            throws JRScheduleException {

        // Settings come from the user's preferences through the service singleton. The indent size
        // must parse as a float in inches, and "dhtml.align_summaries" controls summary alignment.
        DHTMLService dhtmlservice = DHTMLService.getInstance();
        DesignService engine = dhtmlservice.ds;

        Properties p_dhtml_user = dhtmlservice.dhtmlupm.getUserPreference(username);

        boolean customize_indent = Boolean.valueOf(p_dhtml_user.getProperty("dhtml.customize_indent")).booleanValue();
        float customize_indent_size_inch = Float.valueOf(p_dhtml_user.getProperty("dhtml.customize_indent_size")).floatValue();
        int customize_indent_size_twip = Unit.convertInchToUnit(customize_indent_size_inch);

        boolean align_summaries = Boolean.valueOf(p_dhtml_user.getProperty("dhtml.align_summaries")).booleanValue();
        // The width runs from x to the converted right edge less 1 pixel, then is converted to
        // report units. Every band uses this width and a default height of 0.20833 inch converted
        // to units.
        int width = Unit.convertPixelToUnit(Integer.parseInt(transActualPixel(reqHT.get("w"), sheet)) - Integer.parseInt(x) - 1);
        int defaultHeight = Unit.convertInchToUnit(0.20833);
        SectionObjectInfo sinfo = new SectionObjectInfo();
        sinfo.setHorizontal(false);
        sinfo.setWidth(width);
        // The section starts five default rows tall, with header, page header, page footer and
        // footer. The page bands are explicitly not suppressed.
        sinfo.setHeight(5 * defaultHeight);
        HeaderInfo header = new HeaderInfo(new Vector(), width, defaultHeight);
        sinfo.addHeaderInfo(header);
        HeaderInfo pheader = new HeaderInfo(new Vector(), width, defaultHeight);
        pheader.setProperty("Suppressed", "false");
        sinfo.addPageHeaderInfo(pheader);
        FooterInfo fpagine = new FooterInfo(new Vector(), width, defaultHeight);
        fpagine.setProperty("Suppressed", "false");
        sinfo.addPageFooterInfo(fpagine);


        FooterInfo footer = new FooterInfo(new Vector(), width, defaultHeight);
        // Each FT entry is {field, kind, group index, display name}. Each becomes a summary in the
        // section footer with a label title and the engine's default properties for that field.
        int fts = Integer.parseInt((String) reqHT.get("fts"));
        for (int c = 0; c < fts; c++) {
            String[] f = (String[]) reqHT.get("FT" + c);
            String meaName = f[0];
            String type = f[1];
            int groupIndex = Integer.parseInt(f[2]);
            String displayName = DHTMLUtil.unescape(f[3]);

            Hashtable ht = engine.getResouceDefaultProps(rptSetId, rptId, bcName, 1, meaName, subKey);
            DisplayFieldInfo labelInfo = new DisplayFieldInfo(null, null, displayName, null);
            labelInfo.setFieldType(9);
            DisplayFieldInfo displayFieldInfo = new DisplayFieldInfo(meaName, null, displayName, null);
            displayFieldInfo.setTitle(labelInfo);
            displayFieldInfo.setProperties(ht);
            displayFieldInfo.setSummaryInfo(true, null, null);
            footer.addDisplayInfo(displayFieldInfo);

        }
        sinfo.addFooterInfo(footer);


        String style_name_tmp = (String) reqHT.get("cstyle");
        String str_isInheritStyle = (String) reqHT.get("isInheritStyle");
        String str_isReplaceCurrent = (String) reqHT.get("isReplaceCurrent");

        if (!"true".equals(str_isInheritStyle)) {
            str_isInheritStyle = "false";
        }
        if (!"true".equals(str_isReplaceCurrent)) {
            str_isReplaceCurrent = "false";
        }

        if (style_name_tmp != null) {
            if (style_name_tmp.indexOf("Customize") < 0)
                style_name_tmp = ReportEnv.stylePath + style_name_tmp + ".css";
            sinfo.setStyle(style_name_tmp);
            sinfo.setStyleInherit("true".equals(str_isInheritStyle));
            sinfo.setClearCurStyle("true".equals(str_isReplaceCurrent));
        }


        // stack[0] is the section. Each G and DR entry appends a node, and every F entry's group
        // index names a stack position, so parents must appear before their children.
        Vector stack = new Vector();
        stack.add(sinfo);
        int fs = Integer.parseInt((String) reqHT.get("fs"));
        int lastDetailIndex = -1;
        for (int c = 0; c < fs; c++) {

            String[] f = (String[]) reqHT.get("F" + c);
            String meaName = f[0];
            String type = f[1];
            int groupIndex = Integer.parseInt(f[2]);
            String displayName = null;
            int nodeIndex = 0;
            // For G entries the fourth element is a node index; for others it is an escaped
            // display name.
            if (f.length > 3)
                if (type.equals("G"))
                    nodeIndex = Integer.parseInt(f[3]);
                else
                    displayName = DHTMLUtil.unescape(f[3]);


            // A G entry adds a group with a header and a footer under the node at its stack index.
            // Example: F0 = {"Region","G","0","2"} places it under the section, giving stack
            // [section, Region].
            if (type.equals("G")) {
                GroupInfo group = new GroupInfo(meaName, null, nodeIndex, null, true);
                HeaderInfo groupHeader = new HeaderInfo(new Vector());
                groupHeader.setWidth(width);
                groupHeader.setHeight(defaultHeight);
                group.addHeaderInfo(groupHeader);
                FooterInfo groupFooter = new FooterInfo(new Vector());
                groupFooter.setWidth(width);
                groupFooter.setHeight(defaultHeight);
                group.addFooterInfo(groupFooter);
                // The indent comes from the user preference when customize_indent is on. Otherwise
                // it is the engine default property named by PropertyNameConstant for id 1823,
                // which must parse as an int.
                if (customize_indent) {
                    group.setIndentSize(customize_indent_size_twip);
                } else {
                    Hashtable ht = engine.getResouceDefaultProps(rptSetId, rptId, bcName, 1, meaName, subKey);
                    String indentSize = (String) ht.get(PropertyNameConstant.getNameByID(1823));
                    group.setIndentSize(Integer.parseInt(indentSize));
                }

                Object parent = stack.get(groupIndex);
                if (parent instanceof SectionObjectInfo)
                    ((SectionObjectInfo) parent).addChild(group);
                else if (parent instanceof GroupInfo)
                    ((GroupInfo) parent).addChild(group);

                stack.add(group);
            } else if (type.equals("DR")) { //detail
                DetailInfo detail = new DetailInfo(new Vector(), false, false, false);
                detail.setWidth(width);
                detail.setHeight(defaultHeight);
                if (groupIndex > 0)
                    ((GroupInfo) stack.get(groupIndex)).addChild(detail);
                else if (sinfo == stack.get(groupIndex))
                    sinfo.addChild(detail);
                stack.add(detail);
                lastDetailIndex = groupIndex;
            } else if ((type.equals("D") || (type.equals("M"))) &&
                    lastDetailIndex != -1 && groupIndex > lastDetailIndex) {
                // A field whose group index is beyond the last detail goes into that detail.
                // Example: F2 = {"Sales","D","2","Sales"} with 2 > 1 lands in stack[2], which must
                // be the detail.
                DetailInfo detail = (DetailInfo) stack.get(groupIndex);
                if (groupIndex > lastDetailIndex) {
                    Hashtable ht = engine.getResouceDefaultProps(rptSetId, rptId, bcName, 1, meaName, subKey);
                    DisplayFieldInfo displayFieldInfo = new DisplayFieldInfo(meaName, null, displayName, pheader);
                    displayFieldInfo.setProperties(ht);
                    detail.addDisplayInfo(displayFieldInfo);
                }
            } else if ((type.equals("D") || (type.equals("M"))) &&
                    (lastDetailIndex == -1 || groupIndex <= lastDetailIndex)) {
                // Other fields go into the first footer of the group at their stack index, which
                // is created if missing, as field type 10. Example: F3 = {"Sales","M","1","Total"}
                // lands in Region's footer.
                GroupInfo group = (GroupInfo) stack.get(groupIndex);
                FooterInfo fooing = null;
                Vector fis = group.getFooterInfos();
                if (fis == null || fis.size() == 0) {
                    fooing = new FooterInfo(new Vector());
                    fooing.setWidth(width);
                    fooing.setHeight(defaultHeight);
                    group.addFooterInfo(fooing);
                } else {
                    fooing = group.getFooterInfo(0);
                }
                Hashtable ht = engine.getResouceDefaultProps(rptSetId, rptId, bcName, 1, meaName, subKey);
                DisplayFieldInfo displayFieldInfo = new DisplayFieldInfo(meaName, null, displayName, fooing);
                displayFieldInfo.setFieldType(10);
                if (type.equals("M")) {
                    // A measure whose element type is 5 is summarised with its own aggregate
                    // function, and a non-empty display name adds a label title.
                    BLNode bln = engine.getRefDataElementWithScope(rptSetId, rptId, bcName, 1, meaName, subKey);

                    if (bln.getElementType() == 5) {
                        int agf = ((MeasureInfo) bln).getAggFunction();
                        displayFieldInfo.setSummaryInfo(true, agf, null);
                    }

                    if (displayName != null && !displayName.equals("")) {
                        DisplayFieldInfo labelInfo = new DisplayFieldInfo(null, null, displayName, null);
                        labelInfo.setFieldType(9);
                        displayFieldInfo.setTitle(labelInfo);
                    }
                }
                displayFieldInfo.setProperties(ht);
                fooing.addDisplayInfo(displayFieldInfo);

            }
        }
        sinfo.setAlignSummaryVertically(align_summaries);
        return sinfo;
    }

    private static TableInfo buildTableInfo(Hashtable reqHT,
                                            DHTMLRptSheet sheet,
                                            String x,
                                            String rptSetId,
                                            String rptId,
                                            String subKey,
                                            String bcName,
                                            String username)
            throws JRScheduleException {

        DHTMLService dhtmlservice = DHTMLService.getInstance();
        DesignService engine = dhtmlservice.ds;

        Properties p_dhtml_user = dhtmlservice.dhtmlupm.getUserPreference(username);

        boolean customize_indent = Boolean.valueOf(p_dhtml_user.getProperty("dhtml.customize_indent")).booleanValue();
        float customize_indent_size_inch = Float.valueOf(p_dhtml_user.getProperty("dhtml.customize_indent_size")).floatValue();
        int customize_indent_size_twip = Unit.convertInchToUnit(customize_indent_size_inch);

        boolean align_summaries = Boolean.valueOf(p_dhtml_user.getProperty("dhtml.align_summaries")).booleanValue();
        int width = Unit.convertPixelToUnit(Integer.parseInt(transActualPixel(reqHT.get("w"), sheet)) - Integer.parseInt(x) - 1);
        int defaultHeight = Unit.convertInchToUnit(0.20833);


        //添加创建表格的方式
        int type = 0;
        // A missing or unrecognised table type keeps the value 0, the same as "table_group_above".
        if (reqHT.containsKey("tableType")) {
            String tableType = (String) reqHT.get("tableType");
            if (tableType.equals("table_group_above")) {
                type = 0;
            } else if (tableType.equals("table_group_left")) {
                type = 1;
            } else if (tableType.equals("table_group_left_above")) {
                type = 2;
            } else if (tableType.equals("table_summary")) {
                type = 3;
            }

        }
        TableInfo table = new TableInfo(null, null, new Vector());
        table.setCreateTableWay(type);
        table.setHorizontal(false);
        table.setWidth(width);
        HeaderInfo header = new HeaderInfo(new Vector(), width, defaultHeight);
        table.addHeaderInfo(header);
        FooterInfo footer = new FooterInfo(new Vector(), width, defaultHeight);

        int fts = Integer.parseInt((String) reqHT.get("fts"));
        for (int c = 0; c < fts; c++) {
            String[] f = (String[]) reqHT.get("FT" + c);
            String meaName = f[0];
            String type1 = f[1];
            int groupIndex = Integer.parseInt(f[2]);
            String displayName = DHTMLUtil.unescape(f[3]);
            // The render type follows the field's data type as reported for this dataset.
            int renderType = DefaultRenderType.Get(Type.Get(engine, rptSetId, rptId, subKey, bcName, meaName));
            Hashtable ht = engine.getResouceDefaultProps(rptSetId, rptId, bcName, 1, meaName, subKey);

            //判断创建表格的方式
            if (type == 1 && f.length > 5) {
                String depart = f[4];
                String depart_index = f[5];
                if (depart.equals("Header")) {
                    DisplayFieldInfo displayFieldInfo = new DisplayFieldInfo(meaName, null, displayName, header);
                    displayFieldInfo.setRenderType(renderType);
                    displayFieldInfo.setProperties(ht);
                    DisplayFieldInfo labelInfo = new DisplayFieldInfo(null, null, displayName, null);
                    labelInfo.setFieldType(9);
                    displayFieldInfo.setTitle(labelInfo);
                    displayFieldInfo.setSummaryInfo(true, null, null);
                    displayFieldInfo.setShowSummaryColumn(2);
                    displayFieldInfo.setDetailColumnIndex(Integer.parseInt(depart_index));
                    header.addDisplayInfo(displayFieldInfo);
                } else if (depart.equals("Footer")) {

                    DisplayFieldInfo displayFieldInfo = new DisplayFieldInfo(meaName, null, displayName, footer);
                    displayFieldInfo.setRenderType(renderType);
                    displayFieldInfo.setProperties(ht);
                    DisplayFieldInfo labelInfo = new DisplayFieldInfo(null, null, displayName, null);
                    labelInfo.setFieldType(9);
                    displayFieldInfo.setTitle(labelInfo);
                    displayFieldInfo.setSummaryInfo(true, null, null);
                    displayFieldInfo.setShowSummaryColumn(2);
                    displayFieldInfo.setDetailColumnIndex(Integer.parseInt(depart_index));
                    footer.addDisplayInfo(displayFieldInfo);
                }
            } else {

                // All other FT entries become footer summaries with a label title.
                DisplayFieldInfo displayFieldInfo = new DisplayFieldInfo(meaName, null, displayName, footer);
                displayFieldInfo.setRenderType(renderType);
                displayFieldInfo.setProperties(ht);
                DisplayFieldInfo labelInfo = new DisplayFieldInfo(null, null, displayName, null);
                labelInfo.setFieldType(9);
                displayFieldInfo.setTitle(labelInfo);
                displayFieldInfo.setSummaryInfo(true, null, null);
                footer.addDisplayInfo(displayFieldInfo);
            }
        }
        table.addFooterInfo(footer);

        String style_name_tmp = (String) reqHT.get("cstyle");
        String str_isInheritStyle = (String) reqHT.get("isInheritStyle");
        String str_isReplaceCurrent = (String) reqHT.get("isReplaceCurrent");

        if (!"true".equals(str_isInheritStyle)) {
            str_isInheritStyle = "false";
        }
        if (!"true".equals(str_isReplaceCurrent)) {
            str_isReplaceCurrent = "false";
        }

        if (style_name_tmp != null) {
            if (style_name_tmp.indexOf("Customize") < 0)
                style_name_tmp = ReportEnv.stylePath + style_name_tmp + ".css";
            table.setStyle(style_name_tmp);
            table.setStyleInherit("true".equals(str_isInheritStyle));
            table.setClearCurStyle("true".equals(str_isReplaceCurrent));

        }

        // Uses the same stack scheme as buildSectionObjectInfo, with the table at stack[0].
        Vector stack = new Vector();
        stack.add(table);

        int fs = Integer.parseInt((String) reqHT.get("fs"));
        int lastDetailIndex = -1;
        for (int c = 0; c < fs; c++) {

            String[] f = (String[]) reqHT.get("F" + c);

            String meaName = f[0];
            String type1 = f[1];
            int groupIndex = Integer.parseInt(f[2]);
            int renderType = DefaultRenderType.Get(Type.Get(engine, rptSetId, rptId, subKey, bcName, meaName));

            String displayName = null;
            int nodeIndex = 0;
            // For G entries f[3] is the node index and f[4] the display name, so a G entry with
            // more than three elements needs five.
            if (f.length > 3) {
                if (type1.equals("G")) {
                    nodeIndex = Integer.parseInt(f[3]);
                    displayName = DHTMLUtil.unescape(f[4]);
                } else
                    displayName = DHTMLUtil.unescape(f[3]);
            }


            if (type1.equals("G")) { //group
                GroupInfo group = new GroupInfo(meaName, null, nodeIndex, null, true);
                group.getGroupFieldInfo().setDisplayName(displayName);
                // The table type sets group column creation and header combining: type 0 gives
                // none, type 1 both with no repeat, type 2 a column only, and type 3 both.
                if (table.getCreateTableWay() == 0) {
                    group.setCreateGroupColumn(false);
                    group.setCombineGroupHeader(false);
                } else if (table.getCreateTableWay() == 1) {
                    group.setCreateGroupColumn(true);
                    group.setCombineGroupHeader(true);
                    //默认不重复
                    group.getGroupFieldInfo().setProperty("Repeat", "false");

                } else if (table.getCreateTableWay() == 2) {
                    group.setCreateGroupColumn(true);
                    group.setCombineGroupHeader(false);
                } else if (table.getCreateTableWay() == 3) {
                    group.setCreateGroupColumn(true);
                    group.setCombineGroupHeader(true);
                }

                HeaderInfo groupHeader = new HeaderInfo(new Vector());
                groupHeader.setWidth(width);
                groupHeader.setHeight(defaultHeight);
                group.addHeaderInfo(groupHeader);
                FooterInfo groupFooter = new FooterInfo(new Vector());
                groupFooter.setWidth(width);
                groupFooter.setHeight(defaultHeight);
                group.addFooterInfo(groupFooter);

                if (customize_indent) {
                    group.setIndentSize(customize_indent_size_twip);
                } else {
                    Hashtable ht = engine.getResouceDefaultProps(rptSetId, rptId, bcName, 1, meaName, subKey);
                    String indentSize = (String) ht.get(PropertyNameConstant.getNameByID(1823));
                    group.setIndentSize(Integer.parseInt(indentSize));
                }
                // The flag must be exactly "true" to place the group header vertical to the
                // detail.
                if (reqHT.get("VERTICAL_TO_DETAIL") != null && reqHT.get("VERTICAL_TO_DETAIL").equals("true")) {
                    groupHeader.setVerticalToDetail(true);
                } else {
                    groupHeader.setVerticalToDetail(false);
                }

                Object parent = stack.get(groupIndex);
                if (parent instanceof TableInfo)
                    ((TableInfo) parent).addChild(group);
                else if (parent instanceof GroupInfo)
                    ((GroupInfo) parent).addChild(group);

                stack.add(group);
            } else if (type1.equals("DR")) { //detail
                DetailInfo detail = new DetailInfo(new Vector(), false, false, false);
                detail.setWidth(width);
                detail.setHeight(defaultHeight);
                if (groupIndex > 0)
                    ((GroupInfo) stack.get(groupIndex)).addChild(detail);
                else if (table == stack.get(groupIndex))
                    table.addChild(detail);
                stack.add(detail);
                lastDetailIndex = groupIndex;
            } else if ((type1.equals("D") || (type1.equals("M"))) &&
                    lastDetailIndex != -1 && groupIndex > lastDetailIndex) { //display
                // A field beyond the last detail goes into the detail at its stack index, which
                // must be a DetailInfo.
                DetailInfo detail = (DetailInfo) stack.get(groupIndex);
                if (groupIndex > lastDetailIndex) {
                    Hashtable ht = engine.getResouceDefaultProps(rptSetId, rptId, bcName, 1, meaName, subKey);
                    DisplayFieldInfo displayFieldInfo = new DisplayFieldInfo(meaName, null, displayName, header);
                    displayFieldInfo.setRenderType(renderType);
                    displayFieldInfo.setProperties(ht);
                    detail.addDisplayInfo(displayFieldInfo);
                }
            } else if ((type1.equals("D") || (type1.equals("M"))) &&
                    (lastDetailIndex == -1 || groupIndex <= lastDetailIndex)) { //display
                Hashtable ht = engine.getResouceDefaultProps(rptSetId, rptId, bcName, 1, meaName, subKey);
                GroupInfo group = (GroupInfo) stack.get(groupIndex);
                // In table type 1 with six-element entries, f[4] picks the group's first header or
                // first footer (each created if missing), and f[5] is the detail column the
                // summary aligns to.
                if (type == 1 && f.length > 5) {
                    String depart = f[4];
                    String depart_index = f[5];
                    if (depart.equals("Header")) {
                        HeaderInfo heading = null;
                        Vector his = group.getHeaderInfos();
                        if (his == null || his.size() == 0) {
                            heading = new HeaderInfo(new Vector());
                            heading.setWidth(width);
                            heading.setHeight(defaultHeight);
                            group.addHeaderInfo(heading);
                        } else {
                            heading = group.getHeaderInfo(0);
                        }
                        DisplayFieldInfo displayFieldInfo = new DisplayFieldInfo(meaName, null, displayName, null);
                        displayFieldInfo.setFieldType(10);
                        // 确定汇总的位置
                        displayFieldInfo.setShowSummaryColumn(2);
                        displayFieldInfo.setDetailColumnIndex(Integer.parseInt(depart_index));
                        // A measure whose element type is 5 gets its aggregate as summary, and a
                        // non-empty display name adds a label title.
                        if (type1.equals("M")) {
                            BLNode bln = engine.getRefDataElementWithScope(rptSetId, rptId, bcName, 1, meaName, subKey);

                            if (bln.getElementType() == 5) {
                                int agf = ((MeasureInfo) bln).getAggFunction();
                                displayFieldInfo.setSummaryInfo(true, agf, null);
                            }

                            if (displayName != null && !displayName.equals("")) {
                                DisplayFieldInfo labelInfo = new DisplayFieldInfo(null, null, displayName, null);
                                labelInfo.setFieldType(9);
                                displayFieldInfo.setTitle(labelInfo);
                            }
                        }
                        displayFieldInfo.setRenderType(renderType);
                        displayFieldInfo.setProperties(ht);
                        heading.addDisplayInfo(displayFieldInfo);
                    } else if (depart.equals("Footer")) {
                        FooterInfo fooing = null;
                        Vector fis = group.getFooterInfos();
                        if (fis == null || fis.size() == 0) {
                            fooing = new FooterInfo(new Vector());
                            fooing.setWidth(width);
                            fooing.setHeight(defaultHeight);
                            group.addFooterInfo(fooing);
                        } else {
                            fooing = group.getFooterInfo(0);
                        }
                        DisplayFieldInfo displayFieldInfo = new DisplayFieldInfo(meaName, null, displayName, null);
                        displayFieldInfo.setFieldType(10);
                        // 确定汇总的位置
                        displayFieldInfo.setShowSummaryColumn(2);
                        displayFieldInfo.setDetailColumnIndex(Integer.parseInt(depart_index));
                        if (type1.equals("M")) {
                            BLNode bln = engine.getRefDataElementWithScope(rptSetId, rptId, bcName, 1, meaName, subKey);

                            if (bln.getElementType() == 5) {
                                int agf = ((MeasureInfo) bln).getAggFunction();
                                displayFieldInfo.setSummaryInfo(true, agf, null);
                            }

                            if (displayName != null && !displayName.equals("")) {
                                DisplayFieldInfo labelInfo = new DisplayFieldInfo(null, null, displayName, null);
                                labelInfo.setFieldType(9);
                                displayFieldInfo.setTitle(labelInfo);
                            }
                        }
                        displayFieldInfo.setRenderType(renderType);
                        displayFieldInfo.setProperties(ht);
                        fooing.addDisplayInfo(displayFieldInfo);
                    }
                } else {
                    // Otherwise the field goes to the group's first footer. Its summary column is
                    // 1 for type 0 and 0 for types 2 and 3, and it is left unset for type 1.
                    FooterInfo fooing = null;
                    Vector fis = group.getFooterInfos();
                    if (fis == null || fis.size() == 0) {
                        fooing = new FooterInfo(new Vector());
                        fooing.setWidth(width);
                        fooing.setHeight(defaultHeight);
                        group.addFooterInfo(fooing);
                    } else {
                        fooing = group.getFooterInfo(0);
                    }
                    DisplayFieldInfo displayFieldInfo = new DisplayFieldInfo(meaName, null, displayName, null);
                    displayFieldInfo.setFieldType(10);
                    // 确定汇总的位置
                    if (table.getCreateTableWay() == 0) {
                        displayFieldInfo.setShowSummaryColumn(1);
                    } else if (table.getCreateTableWay() == 2) {
                        displayFieldInfo.setShowSummaryColumn(0);
                    } else if (table.getCreateTableWay() == 3) {
                        displayFieldInfo.setShowSummaryColumn(0);
                    }

                    if (type1.equals("M")) {
                        BLNode bln = engine.getRefDataElementWithScope(rptSetId, rptId, bcName, 1, meaName, subKey);

                        if (bln.getElementType() == 5) {
                            int agf = ((MeasureInfo) bln).getAggFunction();
                            displayFieldInfo.setSummaryInfo(true, agf, null);
                        }

                        if (displayName != null && !displayName.equals("")) {
                            DisplayFieldInfo labelInfo = new DisplayFieldInfo(null, null, displayName, null);
                            labelInfo.setFieldType(9);
                            displayFieldInfo.setTitle(labelInfo);
                        }
                    }
                    displayFieldInfo.setRenderType(renderType);
                    displayFieldInfo.setProperties(ht);
                    fooing.addDisplayInfo(displayFieldInfo);


                }

            }
        }
        table.setAlignSummaryVertically(align_summaries);
        return table;
    }

    private static CrosstableInfo buildCrosstableInfo(Hashtable reqHT) {
        Vector cols = new Vector();
        Vector rows = new Vector();
        Vector sums = new Vector();
        // Each C, R and A entry is {field, title, sort}. C entries become column headers and R
        // entries row headers; A entries are summaries using only field and label.
        int cs = Integer.parseInt((String) reqHT.get("cs"));
        for (int c = 0; c < cs; c++) {
            String[] f = (String[]) reqHT.get("C" + c);
            String meaName = f[0];
            int sortOrder = Integer.parseInt(f[2]);
            CTHdFldInfo hinfo = new CTHdFldInfo("", true);
            hinfo.set_blColumnName(meaName);
            // Sort codes map 1 to 0 and 2 to 1, and anything else to 3. For example,
            // {"Year","","2"} gives sort 1 and no title, since empty titles are skipped.
            hinfo.set_sortOrder(sortOrder == 1 ? 0 :
                    sortOrder == 2 ? 1 : 3);
            if (f[1] != null && !f[1].equals(""))
                hinfo.set_title(DHTMLUtil.unescape(f[1]));
            cols.add(hinfo);
        }
        int rs = Integer.parseInt((String) reqHT.get("rs"));
        for (int c = 0; c < rs; c++) {
            String[] f = (String[]) reqHT.get("R" + c);
            String meaName = f[0];
            int sortOrder = Integer.parseInt(f[2]);
            CTHdFldInfo hinfo = new CTHdFldInfo("", false);
            hinfo.set_blColumnName(meaName);
            hinfo.set_sortOrder(sortOrder == 1 ? 0 :
                    sortOrder == 2 ? 1 : 3);
            if (f[1] != null && !f[1].equals(""))
                hinfo.set_title(DHTMLUtil.unescape(f[1]));
            rows.add(hinfo);
        }
        int as = Integer.parseInt((String) reqHT.get("as"));
        for (int c = 0; c < as; c++) {
            String[] f = (String[]) reqHT.get("A" + c);
            String meaName = f[0];
            CTSumFldInfo sinfo = new CTSumFldInfo();
            sinfo.set_blColumnName(meaName);
            if (f[1] != null && !f[1].equals(""))
                sinfo.set_label(DHTMLUtil.unescape(f[1]));
            sums.add(sinfo);
        }
        CrosstableInfo crosstableInfo = new CrosstableInfo(null, null, cols, rows, sums);
        // The crosstab is always created non-horizontal at position 2.
        crosstableInfo.setHorizontal(false);
        crosstableInfo.setPosition(2);
        return crosstableInfo;
    }

    /**
     * build the chart group information of the category or the series
     *
     * @param reqHT      the requested parameters
     * @param isCategory true for the category group, false for the series group
     * @return the group information, or null if no order is given
     */
    public static GroupInfo getGroupInfo(Hashtable reqHT, boolean isCategory) {
        // Category and series settings use the same key names with a "category" or "series"
        // prefix.
        String prefix = isCategory ? "category" : "series";
        Object order = reqHT.get(prefix + "order");

        if (order == null)
            return null;

        // "ascending" maps to 0, "descending" to 1, "nosort" to 3, and any other value to -1.
        int groupOrder = ((String) order).equals("ascending") ? 0 :
                ((String) order).equals("descending") ? 1 :
                        ((String) order).equals("nosort") ? 3 : -1;
        GroupInfo groupInfo = new GroupInfo(null, null, groupOrder);
        // The select type and the select count must both be present. "All", "Top" and "Bottom" map
        // to ALL, TOP_N and BOTTOM_N, anything else to null, and the count must parse as an int.
        String selectType = (String) reqHT.get(prefix + "selectntype");
        String _selectType = selectType.equals("All") ? "ALL" :
                selectType.equals("Top") ? "TOP_N" :
                        selectType.equals("Bottom") ? "BOTTOM_N" : null;
        groupInfo.getAdvOption().setSelectType(_selectType);


        String selectValue = (String) reqHT.get(prefix + "selectnvalue");
        groupInfo.getAdvOption().setSelectN(Integer.parseInt(selectValue));

        boolean isBasedOnExist = Boolean.valueOf((String) reqHT.get(prefix + "is_baseon")).booleanValue();
        // An extra sort is added only when "is_baseon" is "true"; its order maps the same way but
        // defaults to 3.
        if (isBasedOnExist) {
            String basedon = (String) reqHT.get(prefix + "baseon");
            String basedonorder = (String) reqHT.get(prefix + "baseonorder");
            int _basedonorder = basedonorder.equals("ascending") ? 0 :
                    basedonorder.equals("descending") ? 1 : 3;
            SortInfo sInfo = new SortInfo(basedon, _basedonorder);
            groupInfo.addSortInfo(sInfo);
        }

        // When other values are kept, the name shown for them comes from the "other" key.
        boolean ifOther = Boolean.valueOf((String) reqHT.get(prefix + "is_other")).booleanValue();
        groupInfo.getAdvOption().setKeepOthers(ifOther);
        if (ifOther) {
            String other_value = (String) reqHT.get(prefix + "other");
            groupInfo.getAdvOption().setOtherName(other_value);
        }
        return groupInfo;
    }

    public static ChartDefinition getChartDefinition(Hashtable reqHT) throws JSONException {
        String isDetial = (String) reqHT.get("isDetail");
        boolean isDetail = (isDetial != null && (Boolean.valueOf(isDetial).booleanValue()));

        String x_value = (String) reqHT.get("X");
        String z_value = (String) reqHT.get("Z");
        ChartDefinition chartDefinition = new ChartDefinition(x_value, z_value);
        // "pa" and "sa" each name one or more entries. The values for each name are read from
        // "pa_" or "sa_" plus that name, converted by ConvertChartValues, and added with flag
        // false for pa and true for sa.
        Object pa = reqHT.get("pa");

        String[] pa_list = new String[0];
        if (pa instanceof String)
            pa_list = new String[]{(String) pa};
        else if (pa instanceof String[])
            pa_list = (String[]) pa;

        Object sa = reqHT.get("sa");
        String[] sa_list = new String[0];
        if (sa instanceof String) {
            sa_list = new String[]{(String) sa};
        } else if (sa instanceof String[])
            sa_list = (String[]) sa;
        for (int i = 0; i < pa_list.length; i++) {
            Vector vecValues = new Vector();
            Object value = reqHT.get("pa_" + pa_list[i]);
            if (value instanceof String)
                vecValues.add(value);
            else if (value instanceof String[]) {
                String[] values = (String[]) value;
                for (int j = 0; j < values.length; j++)
                    vecValues.add(values[j]);
            }
            chartDefinition.addType(pa_list[i], ConvertChartValues(vecValues), false, -1);
        }
        for (int i = 0; i < sa_list.length; i++) {
            Vector vecValues = new Vector();
            Object value = reqHT.get("sa_" + sa_list[i]);
            if (value instanceof String)
                vecValues.add(value);
            else if (value instanceof String[]) {
                String[] values = (String[]) value;
                for (int j = 0; j < values.length; j++)
                    vecValues.add(values[j]);
            }
            chartDefinition.addType(sa_list[i], ConvertChartValues(vecValues), true, -1);
        }
        String _bulletData = (String) reqHT.get("bulletData");
        // A non-empty "bulletData" sets the data split size; an empty value leaves it unchanged.
        if (_bulletData != null && !_bulletData.equals(""))//Just for bullet.
            chartDefinition.setDataSplitSize(_bulletData);
        chartDefinition.setDetail(isDetail);
        // BV data is always marked true for charts built from a request.
        chartDefinition.setBVData(true);
        return chartDefinition;
    }

    public static Hashtable getTurnToChartParams(DesignService engine,
                                                 Hashtable reqHT,
                                                 DHTMLRptSheet sheet) throws JSONException {
        String rptSetId = (String) reqHT.get("rptsetid");
        String rptId = (String) reqHT.get("rptname");
        String from = (String) reqHT.get("from");

        String component_id = (String) reqHT.get("com_inst_name");
        String dsID = (String) reqHT.get("dsid");
        JetRptObject jro_comp = getComponent(engine, sheet, component_id, dsID);

        String keyword = null;
        if (dsID != null) {
            keyword = DToolkit.getSubReportKey(sheet, dsID);
        }

        int op = -1;
        String[] refer = null;
        // Only "from" = "crosstab" yields op 90 and a crosstab lookup. Any other source leaves op
        // -1 with a null reference list, and "from" must be present.
        if (from.equals("crosstab")) {
            op = 90;
            refer = new String[]{"Crosstab"};
        }

        jro_comp = RptToolkit.getCrosstabLevelComponentBySubObject(jro_comp, refer);

        ChartDefinition chartInfo = DHTMLAssembler.getChartDefinition(reqHT);

        String style_name = (String) reqHT.get("cstyle");
        String str_isInheritStyle = (String) reqHT.get("isInheritStyle");
        String str_isReplaceCurrent = (String) reqHT.get("isReplaceCurrent");

        Hashtable ht = new Hashtable();
        GroupInfo ggInfo = DHTMLAssembler.getGroupInfo(reqHT, true);
        if (null != ggInfo) {
            ht.put("chart_category_group_info", ggInfo);
        }
        ggInfo = DHTMLAssembler.getGroupInfo(reqHT, false);
        if (null != ggInfo) {
            ht.put("chart_series_group_info", ggInfo);
        }

        // Unlike insertion, the style name goes into the parameter table itself. The inherit and
        // replace flags are sent even without a style, defaulting to "false".
        if (style_name != null) {
            if (style_name.indexOf("Customize") < 0)
                style_name = ReportEnv.stylePath + style_name + ".css";
            ht.put("style_name", style_name);
        }
        if (!"true".equals(str_isInheritStyle)) {
            str_isInheritStyle = "false";
        }
        if (!"true".equals(str_isReplaceCurrent)) {
            str_isReplaceCurrent = "false";
        }
        ht.put("style_inherit", str_isInheritStyle);
        ht.put("replace_current_style", str_isReplaceCurrent);

        ht.put("rpt_set_id", rptSetId);
        ht.put("rpt_name", rptId);
        ht.put("comp_name", jro_comp.getInstName());
        if (keyword != null)
            ht.put("engine_keyword", keyword);
        ht.put("chart_infomation", chartInfo);
        // The op is sent as an Integer object here, not as a string.
        ht.put("op", new Integer(op));
        return ht;
    }

    public static Hashtable getTurnToCrosstabParams(DesignService engine,
                                                    Hashtable reqHT,
                                                    DHTMLRptSheet sheet) {
        String rptSetId = (String) reqHT.get("rptsetid");
        String rptId = (String) reqHT.get("rptname");

        String from = (String) reqHT.get("from");

        String component_id = (String) reqHT.get("com_inst_name");
        String dsID = (String) reqHT.get("dsid");
        JetRptObject jro_comp = getComponent(engine, sheet, component_id, dsID);

        String keyword = null;
        if (dsID != null) {
            keyword = DToolkit.getSubReportKey(sheet, dsID);
        }

        int op = -1;
        String[] refer = null;
        // Only "from" = "chart" yields op 91 and a chart lookup.
        if (from.equals("chart")) {
            op = 91;
            refer = new String[]{"Chart"};

        }

        jro_comp = RptToolkit.getCrosstabLevelComponentBySubObject(jro_comp, refer);

        String style_name = (String) reqHT.get("cstyle");
        String str_isInheritStyle = (String) reqHT.get("isInheritStyle");
        String str_isReplaceCurrent = (String) reqHT.get("isReplaceCurrent");

        if (!"true".equals(str_isInheritStyle)) {
            str_isInheritStyle = "false";
        }
        if (!"true".equals(str_isReplaceCurrent)) {
            str_isReplaceCurrent = "false";
        }

        CrosstableInfo ctableInfo = buildCrosstableInfo(reqHT);
        Hashtable ht = new Hashtable();

        if (style_name != null) {

            if (style_name.indexOf("Customize") < 0) {
                // A style name with '*' after its first character is turned into an XSD file name.
                // For example, "A*B" becomes style path + "A_Bstl.xsd"; other names get ".css".
                if (style_name.indexOf("*") > 0) {
                    String stp = style_name.replace('*', '_');
                    stp += "stl.xsd";
                    style_name = ReportEnv.stylePath + stp;
                } else
                    style_name = ReportEnv.stylePath + style_name + ".css";
            }

            ctableInfo.setStyle(style_name);
            ctableInfo.setStyleInherit("true".equals(str_isInheritStyle));
            ctableInfo.setClearCurStyle("true".equals(str_isReplaceCurrent));
        }

        ht.put("rpt_set_id", rptSetId);
        ht.put("rpt_name", rptId);
        ht.put("comp_name", jro_comp.getInstName());
        if (keyword != null)
            ht.put("engine_keyword", keyword);
        ht.put("crosstab_infomation", ctableInfo);
        ht.put("op", new Integer(op));
        return ht;
    }

    /**
     * get the JetRptObject instance according to information from DesignService
     *
     * @param engine
     * @param sheet
     * @param inst  the name of the component
     * @param dsID  the keyword of data
     * @return the JetRptObject instance according to information from DesignService
     */
    public static JetRptObject getComponent(DesignService engine,
                                            DHTMLRptSheet sheet,
                                            String inst,
                                            String dsID) {
        // A component name takes priority over "dsid". When both are null, null is returned.
        JetRptObject junk = null;
        if (inst != null) {
            junk = RptToolkit.getComponentByName(engine.getReportSetById(sheet.getRptSetId()).getReport(sheet.getRptId()), inst);
        } else if (dsID != null) {
            JRObjectResult jroResult = sheet.getRstObj(dsID);
            junk = (JetRptObject) jroResult.getTemplate();
        }
        return junk;
    }

    protected static String getDisplayName(DesignService engine,
                                           String blColumnName,
                                           String lang,
                                           String rptID,
                                           String inst,
                                           String keyword) {
        // Falls back to the bl column name when the display names cannot be loaded or none
        // matches; the first match wins.
        DisplayNameInformation dnis = null;
        try {
            dnis = engine.getDisplayNameInfomationInComponent(lang, rptID, inst, keyword);
        } catch (JRScheduleException e) {
            return blColumnName;
        }
        Vector vDisplayNames = dnis.getDisplayNames();
        for (int i = 0; i < vDisplayNames.size(); i++) {
            DisplayName dn = (DisplayName) vDisplayNames.get(i);
            if (dn.getBlColumnName().equals(blColumnName))
                return dn.getBlDisplayName();
        }
        return blColumnName;
    }

    static EngineDrillValueInfo addChild(JRObjectResult jroResult, String str_rst_obj_inst_name) {
        // Collects the group-value chain of a DB field, section or table row result. Each level
        // becomes an EngineDrillValue of qualified name, mapping name and group value, in chain
        // order.
        List v_drill_value = new ArrayList();
        jet.dataengine.api.group.GroupInfo[] groupInfos = null;
        if (jroResult instanceof DSDBField) {
            DSDBField jroDBField = (DSDBField) jroResult;
            groupInfos = jroDBField.getGroupInfoChain();
        } else if (jroResult instanceof DSSection) {
            DSSection jroSection = (DSSection) jroResult;
            groupInfos = jroSection.getGroupInfoChain();
        } else if (jroResult instanceof DSTableRow) {
            DSTableRow jroTableRow = (DSTableRow) jroResult;
            groupInfos = jroTableRow.getGroupInfoChain();
        }
        // Other result types yield an empty value list and a trace-level log entry rather than an
        // error.
        if (null == groupInfos) {
            groupInfos = new jet.dataengine.api.group.GroupInfo[0];
            if (JDLog.isTrace(5))
                JDLog.trace(5, 34930023, "Cannot get GroupInfo from JRObjectResult::" + jroResult.getClass().getName());
        }
        for (int i = 0; i < groupInfos.length; i++) {
            EngineDrillValue edv = new EngineDrillValue(groupInfos[i].getQualifiedName(), groupInfos[i].getMappingName());
            edv.setValue(groupInfos[i].getGroupValue());
            v_drill_value.add(edv);
        }
        EngineDrillValueInfo edvi = new EngineDrillValueInfo(str_rst_obj_inst_name);
        edvi.setValueList(v_drill_value);
        return edvi;
    }

    /**
     * Holds the two index rows from parseBrowseInfo or cutGroupPath. The array is stored as given,
     * without a copy.
     */
    static class BrowseActionInfo {
        private int[][] indexes;

        BrowseActionInfo(int[][] indexes) {
            this.indexes = indexes;
        }

        int[][] getIndexes() {
            return indexes;
        }
    }

    private static ParamFormInfo buildParamFormInfo(ParamFormControlDef def) {
        List params = def.getParams();
        ParamFormInfo info;
        // The "other" variant groups parameter names by the report file name of their resource,
        // alongside the other reports. Both variants map each name to its prompt and data source
        // and keep the name order.
        if (def.isOther()) {
            List otherReports = def.getOtherReports();
            Map reportParams = new HashMap();
            Map promptTexts = new HashMap();
            Map dataSources = new HashMap();
            List names = new ArrayList();
            int count = params == null ? 0 : params.size();
            for (int i = 0; i < count; i++) {
                ParamControlDef paramDef = (ParamControlDef) params.get(i);
                ParameterInfo pInfo = paramDef.getParameterInfo();
                String fileName = FileUtil.getFileName(paramDef.getRptSetResourceName());
                List reportNames = (List) reportParams.get(fileName);
                if (reportNames == null) {
                    reportNames = new ArrayList();
                    reportParams.put(fileName, reportNames);
                }
                String name = pInfo.getName();
                reportNames.add(name);
                String title = pInfo.getPromptText();
                // A blank prompt falls back to the parameter name. A repeated name overwrites its
                // map entries but appears twice in the name list.
                if (null == title || 0 == title.trim().length())
                    title = name;
                promptTexts.put(name, title);
                dataSources.put(name, pInfo.getDataSource());
                names.add(name);
            }
            info = new ParamFormInfo(otherReports, reportParams, dataSources, promptTexts, names);
        } else {
            Map promptTexts = new HashMap();
            Map dataSources = new HashMap();
            List names = new ArrayList();
            int count = params == null ? 0 : params.size();
            for (int i = 0; i < count; i++) {
                ParameterInfo pInfo = ((ParamControlDef) params.get(i)).getParameterInfo();
                String name = pInfo.getName();
                String title = pInfo.getPromptText();
                if (null == title || 0 == title.trim().length())
                    title = name;
                promptTexts.put(name, title);
                dataSources.put(name, pInfo.getDataSource());
                names.add(name);
            }
            info = new ParamFormInfo(dataSources, promptTexts, names);
        }
        // The submit button is added as a field type 9 item only when the definition asks for it.
        if (def.isIncludeSubmit()) {
            DisplayFieldInfo submitInfo = new DisplayFieldInfo(null, null, null, null);
            submitInfo.setFieldType(9);
            info.setSubmitButton(submitInfo);
        }
        return info;
    }

    /**
     * AdditionalType value that marks a chart value as a constant in ConvertChartValues.
     */
    public static String ChartConstant = "chart_constant_value";

    /**
     * convert the JSON descriptions of chart values into {kind, name, value} triples
     */
    public static List ConvertChartValues(List list) throws JSONException {
        // Each JSON entry becomes {"0", blname, blname} when it has no additional type, {"1",
        // name, value} for a constant, and {"2", name, base-on} otherwise.
        List result = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            String s = (String) list.get(i);
            JSONObject object = new JSONObject(s);
            String additionalName = object.getString("AdditionalName");
            String additionalType = object.getString("AdditionalType");
            if (additionalType == null) {
                String blname = object.getString("blname");
                result.add(new String[]{String.valueOf(0), blname, blname});
            } else if (ChartConstant.equals(additionalType)) {
                String additionalValue = object.getString("AdditionalValue");
                result.add(new String[]{String.valueOf(1), additionalName, additionalValue});
            } else {
                String additionalBaseOn = object.getString("AdditionalBaseOn");
                result.add(new String[]{String.valueOf(2), additionalName, additionalBaseOn});
            }
        }
        return result;
    }
}
