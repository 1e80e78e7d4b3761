package jet.web.dhtml;

import chart.ChartDefinition;
import com.jinfonet.util.JDLog;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import jet.JDException;
import jet.ReportEnv;
import jet.report.JetRptObject;
import jet.report.chart.JetRptChartPlatform;
import jet.reportLogic.objectInfo.GroupInfo;
import jet.reportset.JetRptReport;
import jet.rptservice.api.design.DesignService;
import jet.rptservice.api.exception.JRScheduleException;
import jet.web.dhtml.exception.ConfirmDialog;

/**
 * <p> 标题: DHTMLActLogic</p>
 */
public class DHTMLActLogic {
    private DesignService ASCENDING = null;

    /**
     * 不执行任何操作
     *
     * @param params 事件调用参数
     * @param session Session 对象
     * @param rptset RptSet对象
     * @param rptsheet RptSheet对象
     * @return 空的事件信息Hashtable
     */
    private Hashtable ASCENDING(Hashtable params, DHTMLSession session,
                                DHTMLRptSet rptset, DHTMLRptSheet rptsheet) throws JDException {
        Hashtable retHT = new Hashtable();
        return retHT;
    }

    /**
     * 刷新列
     *
     * @param params 参数
     * @param session Session
     * @param rptset RptSet
     * @param rptsheet RptSheet
     * @throws JDException
     */
    private Hashtable BORDERSTYLE_STR_NAMES(Hashtable params, DHTMLSession session,
                                           DHTMLRptSet rptset, DHTMLRptSheet rptsheet) throws JDException {
        Hashtable engineParams = new Hashtable();
        Hashtable retHT = new Hashtable();

        String sessionId = (String) params.get("sessionid");
        String rptSetId = (String) params.get("rptsetid");
        String rptName = (String) params.get("rptname");

        String resumeAction = (String) params.get("resumeAction");
        if (resumeAction == null) { // 第一次被调用
            engineParams.put("rpt_set_id", params.get("rptsetid"));
            engineParams.put("rpt_name", params.get("rptname"));
            engineParams.put("comp_name", params.get("com_inst_name"));

            String dsid = (String) params.get("dsid");
            String subKey = null;
            if (dsid != null) {
                subKey = DToolkit.getSubReportKey(rptsheet, dsid);
                if (subKey != null) {
                    engineParams.put("engine_keyword", subKey);
                }
            }

            engineParams.put("column_index", params.get("columnIdx"));
        }
        FILTER_MAIN_REPORT_KEY(sessionId, rptSetId, rptName,
                               117, engineParams,
                               retHT, (String) params.get("resumeAction"));

        retHT.put("refreshDIVs", "|report||mainmenu||toctree||dsotree||commontoolbar|");
        retHT.put("targeturi", "actionjsp/refresh.jsp");

        return retHT;
    }

    /**
     * 刷新全行
     *
     * @param params 参数Hashtable
     * @param session DHTMLSession
     * @param rptset RptSet
     * @param rptsheet RptSheet
     */
    private Hashtable BUSINESS(Hashtable params, DHTMLSession session,
                               DHTMLRptSet rptset, DHTMLRptSheet rptsheet) throws JDException {

        Hashtable engineParams = new Hashtable();
        Hashtable retHT = new Hashtable();

        String sessionId = (String) params.get("sessionid");
        String rptSetId = (String) params.get("rptsetid");
        String rptName = (String) params.get("rptname");

        String resumeAction = (String) params.get("resumeAction");
        if (resumeAction == null) { // 第一次被调用
            engineParams.put("rpt_set_id", params.get("rptsetid"));
            engineParams.put("rpt_name", params.get("rptname"));
            engineParams.put("comp_name", params.get("com_inst_name"));

            String dsid = (String) params.get("dsid");
            String subKey = null;
            if (dsid != null) {
                subKey = DToolkit.getSubReportKey(rptsheet, dsid);
                if (subKey != null) {
                    engineParams.put("engine_keyword", subKey);
                }
            }

            engineParams.put("row_index", params.get("rowIndex"));
        }

        FILTER_MAIN_REPORT_KEY(sessionId, rptSetId, rptName,
                               116, engineParams,
                               retHT, (String) params.get("resumeAction"));
        retHT.put("refreshDIVs", "|report||mainmenu||toctree||dsotree||commontoolbar|");
        retHT.put("targeturi", "actionjsp/refresh.jsp");
        return retHT;
    }

    /**
     * dynamic label confirm
     *
     * @param params 参数Hashtable
     * @param session DHTMLSession
     * @param rptset RptSet
     * @param rptsheet RptSheet
     * @throws JDException
     */
    private Hashtable BuildDynamicSrc(Hashtable params, DHTMLSession session,
                                      DHTMLRptSet rptset, DHTMLRptSheet rptsheet) throws JDException {
        Hashtable retHT = new Hashtable();
        ConfirmDialog confirmDlg = rptsheet.ungisterConfirmDialog();
        Hashtable engineParams = confirmDlg.getEngineParams();

        Hashtable hashtable = confirmDlg.doConfirm(params);

        boolean ret = hashtable != null && hashtable.size() > 0;

        if (ret) {
            FILTER_MAIN_REPORT_KEY(session.getSessionId(), rptset.getRptSetId(), rptsheet.getRptId(),
                                   confirmDlg.getEngineOP(), engineParams, hashtable, (String) params.get("resumeAction"));
            return hashtable;
        }

        return retHT;
    }

    /**
     * 用户行为：设置自动刷新报表数据模式
     */
    private Hashtable COLUMN_NAME(Hashtable params, DHTMLSession session,
                                  DHTMLRptSet rptset, DHTMLRptSheet rptsheet) {
        Hashtable retHT = new Hashtable();

        String autoRefreshMode = (String) params.get("setAutoRefreshReportDataMode");
        boolean autoRefresh = Boolean.valueOf(autoRefreshMode).booleanValue();
        rptsheet.setAutoRefreshReportDataMode(autoRefresh);

        retHT.put("targeturi", "actionjsp/change_auto_refresh_report_data.jsp");
        return retHT;
    }

    /**
     * 用于刷新各图层
     *
     * @param params 参数Hashtable
     * @param session DHTMLSession
     * @param rptset RptSet
     * @param rptsheet RptSheet
     */
    private Hashtable CONTENT(Hashtable params, DHTMLSession session,
                              DHTMLRptSet rptset, DHTMLRptSheet rptsheet) {
        Hashtable retHT = new Hashtable();
        retHT.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar|");
        retHT.put("targeturi", "actionjsp/refresh.jsp");

        return retHT;
    }

    /**
     * 用户行为：设置Cross隐藏值
     */
    private Hashtable CROSSTAB_EXPANDED(Hashtable params, DHTMLSession session,
                                        DHTMLRptSet rptset, DHTMLRptSheet rptsheet) throws JDException {
        Hashtable retHT = new Hashtable();

        Hashtable engineParams = DHTMLAssembler.getHidenTableColumnParams(params);

        String sessionId = (String) params.get("sessionid");
        String rptSetId = (String) params.get("rptsetid");
        String rptName = (String) params.get("rptname");

        int engineOP = 101;
        String show = (String) params.get("show");
        if (Boolean.valueOf(show).booleanValue()) {
            engineOP = 100;
        }
        FILTER_MAIN_REPORT_KEY(sessionId, rptSetId, rptName,
                               engineOP, engineParams, retHT, (String) params.get("resumeAction"));

        retHT.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar|");
        retHT.put("targeturi", "actionjsp/refresh.jsp");

        return retHT;
    }

    /**
     * 将报表中 Crosstab 和 Table 的展开/折叠信息保存到DesignService中
     *
     * @param params HashTable 包含 rptsetid, rptname, dsid,
     * compInstName以及对应的展开/折叠值
     */
    private void CROSSTAB_EXPAND_PROPERTY(Hashtable params, DHTMLRptSheet rptsheet) throws JRScheduleException {
        String rptset = (String) params.get("rptsetid");
        String rptname = (String) params.get("rptname");
        String dsid = (String) params.get("dsid");
        String instName = (String) params.get(DHTMLConstant.URI_COMPONENT);

        String engineKey = null;
        if (dsid != null) {
            engineKey = DToolkit.getSubReportKey(rptsheet, dsid);
        }

        List value = new LinkedList();

        Object values = params.get("selected_values");
        if (values != null) {
            if (values instanceof String) {
                value.add(values);
            } else if (values instanceof String[]) {
                String[] valueStrings = (String[]) values;
                for (int i = 0; i < valueStrings.length; i++) {
                    value.add(valueStrings[i]);
                }
            }
        }

        ASCENDING.setCurrentValues(rptset, rptname, engineKey, instName, value);
    }

    /**
     * taglib 操作入口
     *
     * @param params 参数Hashtable taglib_op 标示待执行的操作: 0 排序, 1 过滤
     * @param session Session 对象
     * @param rptset RptSet 对象
     * @param rptsheet RptSheet 对象
     * @return 操作信息Hashtable
     */
    private Hashtable ConvertValueSpace(final Hashtable params,
                                        final DHTMLSession session, final DHTMLRptSet rptset, final DHTMLRptSheet rptsheet) throws
            JDException {
        Hashtable retHT = new Hashtable();
        String op = (String) params.get("taglib_op");
        int opNum = Integer.parseInt(op);
        switch (opNum) {
            case 0:
                retHT = DESCENDING(params, session, rptset, rptsheet);
                break;
            case 1:
                retHT = CurrPageNum(params, session, rptset, rptsheet);
                break;
            default:
                break;
        }
        return retHT;
    }

    /**
     * Filter
     *
     * @param params 参数Hashtable
     * @param session Session 对象
     * @param rptset RptSet 对象
     * @param rptsheet RptSheet 对象
     * @return 信息Hashtable, targeturi 为参数 forward 指定的 jsp
     */
    private Hashtable CurrPageNum(final Hashtable params,
                                  final DHTMLSession session,
                                  final DHTMLRptSet rptset, final DHTMLRptSheet rptsheet) throws
            JDException {
        Hashtable retHT = new Hashtable();

        Hashtable filterHT = new Hashtable(); // 过滤信息
        Hashtable idx_ht = new Hashtable();
        Hashtable bind_column_ht = new Hashtable();
        Hashtable logic_ht = new Hashtable();

        String comp = (String) params.get(DHTMLConstant.URI_COMPONENT);
        String dataset = (String) params.get(DHTMLConstant.URI_ISDATASET);
        String id = (String) params.get("id");

        Enumeration keys = params.keys();
        for (; keys.hasMoreElements(); ) {
            String key = (String) keys.nextElement();
            if (key.startsWith(id) && key.indexOf(".") != -1) {
                int i = id.length();
                int j = key.lastIndexOf(".");
                String index = key.substring(i + 1, j);
                String name = key.substring(j + 1);
                String value = (String) params.get(key);
                if (name.equals("idx")) {
                    idx_ht.put(index, value);
                } else if (name.equals("bind_column")) {
                    bind_column_ht.put(index, value);
                } else if (name.equals("logic")) {
                    logic_ht.put(index, value);
                }
            }
        }

        String[] columns = new String[idx_ht.size()];
        String[] operate = new String[idx_ht.size()];
        String[] values = new String[idx_ht.size()];
        String[] logic = new String[idx_ht.size()];

        int i = 0;
        String index = null;
        for (Enumeration enu = idx_ht.keys(); enu.hasMoreElements(); ) {
            index = (String) enu.nextElement();
            i = Integer.parseInt((String) idx_ht.get(index));

            columns[i] = (String) bind_column_ht.get(index);
            operate[i] = DHTMLConstant.EQUALS;
            values[i] = (String) params.get(index);
            logic[i] = (String) logic_ht.get(index);
        }
        logic[logic.length - 1] = DHTMLConstant.END;

        filterHT.put(DHTMLConstant.URI_ISDATASET, dataset);
        filterHT.put(DHTMLConstant.URI_COMPONENT, comp);
        filterHT.put(DHTMLConstant.URI_COLUMN, columns);
        filterHT.put(DHTMLConstant.URI_OPERATE, operate);
        filterHT.put(DHTMLConstant.URI_VALUE, values);
        filterHT.put(DHTMLConstant.URI_LOGIC, logic);

        filterHT.put("sessionid", session.getSessionId());
        filterHT.put("rptsetid", rptset.getRptSetId());
        filterHT.put("rptname", rptsheet.getRptId());

        String enginekey = null;

        if (enginekey != null) {
            filterHT.put(DHTMLConstant.URI_SUBREPORTKEY, enginekey);
        }

        doFilter(filterHT, session, rptset, rptsheet);

        String forward = (String) params.get("forward");

        retHT.put("refreshDIVs", "|report||commontoolbar||toctree|");
        retHT.put("targeturi", forward);

        return retHT;
    }

    /**
     * Sort
     *
     * @param params
     * @param session
     * @param rptset
     * @param rptsheet
     */
    private Hashtable DESCENDING(final Hashtable params,
                                 final DHTMLSession session,
                                 final DHTMLRptSet rptset, final DHTMLRptSheet rptsheet) throws
            JDException {
        Hashtable retHT = new Hashtable();

        Hashtable sortHT = new Hashtable();
        Hashtable idx_ht = new Hashtable();
        Hashtable bind_column_ht = new Hashtable();

        String comp = (String) params.get(DHTMLConstant.URI_COMPONENT);
        String dataset = (String) params.get(DHTMLConstant.URI_ISDATASET);
        String id = (String) params.get("id");

        Enumeration keys = params.keys();
        for (; keys.hasMoreElements(); ) {
            String key = (String) keys.nextElement();

            if (key.startsWith(id) && key.indexOf(".") != -1) {
                int i = id.length();
                int j = key.lastIndexOf(".");
                String index = key.substring(i + 1, j);
                String name = key.substring(j + 1);
                String value = (String) params.get(key);
                if (name.equals("idx")) {
                    idx_ht.put(index, value);
                } else if (name.equals("bind_column")) {
                    bind_column_ht.put(index, value);
                }
            }
        }

        String[] columns = new String[idx_ht.size()];
        String[] order = new String[idx_ht.size()];

        int i = 0;
        String index = null;
        for (Enumeration enu = idx_ht.keys(); enu.hasMoreElements(); ) {
            index = (String) enu.nextElement();
            i = Integer.parseInt((String) idx_ht.get(index));
            String valueStr = (String) params.get(index);
            String valueString = "";
            if (valueStr.toUpperCase().equals("ASCENDING")
                    || valueStr.toUpperCase().equals("TRUE")) {
                valueString = "true";
            } else if (valueStr.toUpperCase().equals("DESCENDING")
                    || valueStr.toUpperCase().equals("FALSE")) {
                valueString = "false";
            }
            columns[i] = (String) bind_column_ht.get(index);
            order[i] = valueString;
        }

        int n = 0;
        for (i = 0; i < columns.length; i++)
            if (!order[i].equals("")) {
                n++;
            }

        String[] newColumns = new String[n];
        String[] newOrder = new String[n];
        int j = 0;
        for (i = 0; i < columns.length; i++)
            if (!order[i].equals("")) {
                newColumns[j] = columns[i];
                newOrder[j] = order[i];
                j++;
            }

        sortHT.put(DHTMLConstant.URI_ISDATASET, dataset);
        sortHT.put(DHTMLConstant.URI_COMPONENT, comp);
        sortHT.put(DHTMLConstant.URI_COLUMN, newColumns);
        sortHT.put(DHTMLConstant.URI_ORDER, newOrder);

        sortHT.put("sessionid", session.getSessionId());
        sortHT.put("rptsetid", rptset.getRptSetId());
        sortHT.put("rptname", rptsheet.getRptId());

        String enginekey = null;

        if (enginekey != null) {
            sortHT.put(DHTMLConstant.URI_SUBREPORTKEY, enginekey);
        }

        doSort(sortHT, session, rptset, rptsheet);

        String forward = (String) params.get("forward");

        retHT.put("refreshDIVs", "|report||commontoolbar||toctree|");
        retHT.put("targeturi", forward);

        return retHT;
    }

    /**
     * 修改图表类型或基本格式
     */
    private Hashtable DispatchMessage(final Hashtable params,
                                      final DHTMLSession session,
                                      final DHTMLRptSet rptset, final DHTMLRptSheet rptsheet) throws
            JDException {
        Hashtable retHT = new Hashtable();
        try {
            Hashtable engineParams = new Hashtable();
            String actionType = (String) params.get("actionType");

            String enginekey = (String) params.get("dsid");
            String compName = (String) params.get("inst_name");
            ChartDefinition chartInfo = null;

            JetRptChartPlatform chart = null;

            if ((enginekey != null) || (compName != null)) {
                JetRptObject obj = DHTMLAssembler.getComponent(ASCENDING, rptsheet, compName, enginekey);
                chart = (obj != null) ? (JetRptChartPlatform) obj : null;
            }

            if (actionType.equals("type")) {
                // 修改图表类型
                boolean isCombo = Boolean.valueOf((String) params.get("combo")).booleanValue();
                String type = (String) params.get("type");
                String series = null;
                chartInfo = chart.getChartDefinition().getCopyInstance();
                chartInfo.setBVData(chart.getChartDefinition().isBVData());

                List seriesList = chartInfo.getChartDatasetSequence();
                int axis = Integer.parseInt((String) params.get("axis"));
                if (isCombo) {
                    int index = Integer.parseInt((String) params.get("typeidx"));
                    series = (String) seriesList.get(index);
                    chartInfo.changeType(series, type, axis != 0);
                } else {
                    series = (String) seriesList.get(0);
                    chartInfo.changeType(series, type, axis != 0);
                }
            } else if (actionType.equals("format")) {
                // 修改图表基本格式
                chartInfo = DHTMLAssembler.getChartDefinition(params);
                String oldStyleName = chart.styleName.get();

                String cstyle = (String) params.get("cstyle");
                if (cstyle != null) {
                    String selectStyle = cstyle;
                    if (!selectStyle.endsWith(".css")) {
                        selectStyle = selectStyle + ".css";
                    }
                    if (!selectStyle.equals(oldStyleName)) {
                        String style_name = "<Custom>.css";
                        if ((cstyle.indexOf("Custom") < 0) && (!cstyle.equals(""))) {
                            style_name = ReportEnv.stylePath + cstyle + ".css";
                            if (!isInsideFolder(ReportEnv.stylePath, style_name)) {
                                throw new IllegalArgumentException("Invalid chart style: " + cstyle);
                            }
                        }

                        engineParams.put("style_name", style_name);
                    }
                }

                GroupInfo category_GInfo = DHTMLAssembler.getGroupInfo(params, true);
                if (category_GInfo != null) {
                    engineParams.put("chart_category_group_info", category_GInfo);
                }

                GroupInfo series_GInfo = DHTMLAssembler.getGroupInfo(params, false);
                if (series_GInfo != null) {
                    engineParams.put("chart_series_group_info", series_GInfo);
                }
            }

            if (chartInfo != null) {
                String key = DToolkit.getSubReportKey(rptsheet, enginekey);
                String compInstName = chart.getInstName();
                if (key != null) {
                    engineParams.put("engine_keyword", key);
                }

                engineParams.put("rpt_set_id", rptset.getRptSetId());
                engineParams.put("rpt_name", rptsheet.getRptId());
                engineParams.put("comp_name", compInstName);
                engineParams.put("chart_infomation", chartInfo);
                if (key != null) {
                    engineParams.put("engine_keyword", key);
                }

                String sessionId = (String) params.get("sessionid");
                String rptSetId = (String) params.get("rptsetid");
                String rptName = (String) params.get("rptname");

                engineParams.put("modify_pre_expression", "false");

                FILTER_MAIN_REPORT_KEY(sessionId, rptSetId, rptName,
                                       97,
                                       engineParams, retHT, (String) params.get("resumeAction"));
            }

            retHT.put("refreshDIVs", "|report||mainmenu||mainmenu||commontoolbar||toctree|");
            retHT.put("targeturi", "actionjsp/refresh.jsp");

            return retHT;
        } catch (Exception e) {
            if (JDLog.isError(2)) {
                JDLog.error(2, e);
            }

            throw new JDException(e);
        }
    }

    private static boolean isInsideFolder(String base, String path) throws IOException {
        String basePath = new File(base == null ? "" : base).getCanonicalPath();
        String targetPath = new File(path).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }

    /**
     * 应用列排序
     */
    private Hashtable END(Hashtable params, DHTMLSession session,
                          DHTMLRptSet rptset, DHTMLRptSheet rptsheet) throws JDException {
        Hashtable retHT = new Hashtable();

        try {
            String comp_name = (String) params.get("inst_name");
            String engineName = (String) params.get("col");
            int colSortOrder = Integer.parseInt((String) params.get(DHTMLConstant.URI_ORDER));

            JetRptReport rpt = ASCENDING.getReportSetById(rptset.getRptSetId()).getReport(rptsheet.getRptId());

            String enginekey = null;
            String dsid = (String) params.get("dsid");
            if (dsid != null) {
                enginekey = DToolkit.getSubReportKey(rptsheet, dsid);
            }

            JetRptObject sub;
            if (enginekey != null) {
                JetRptReport sub_rpt = ASCENDING.getReport(rptset.getRptSetId(),
                        rptsheet.getRptId(), enginekey);
                sub = RptToolkit.getComponentByName(sub_rpt, comp_name);
            } else {
                sub = RptToolkit.getComponentByName(rpt, comp_name);
            }
            JetRptObject tableComp = RptToolkit.getCrosstabLevelComponentBySubObject(sub,
                    new String[]{
                        "CrossTab", "Chart",
                        "NewTable",
                        "GroupPanel",
                        "SectionObject"});
            String tableCompName = tableComp.getInstName();
            String[][] tempColumnAndOrder = RptToolkit.getSortConditions(ASCENDING,
                    rptsheet.getSessionId(),
                    rptset.getRptSetId(),
                    rptsheet.getRptId(),
                    enginekey, tableCompName);

            int order = -1;
            String[] columns = null;
            String[] orders = null;
            if (tempColumnAndOrder != null) {
                int nStart = 0;
                int nSetOff = 0;
                for (int i = 0; i < tempColumnAndOrder.length; i++) {
                    if (tempColumnAndOrder[i][0].equals(engineName)) {
                        order = i;
                        break;
                    }
                }
                // 2 表示清除该列的排序
                if (colSortOrder != 2) {
                    if (order == -1) {
                        columns = new String[tempColumnAndOrder.length + 1];
                        orders = new String[tempColumnAndOrder.length + 1];
                    } else {
                        columns = new String[tempColumnAndOrder.length];
                        orders = new String[tempColumnAndOrder.length];
                    }

                    nStart = 1;

                } else {
                    if (order != -1) {
                        columns = new String[tempColumnAndOrder.length - 1];
                        orders = new String[tempColumnAndOrder.length - 1];
                    } else {
                        columns = new String[tempColumnAndOrder.length];
                        orders = new String[tempColumnAndOrder.length];
                    }
                }

                for (int i = nStart; i < columns.length; i++) {
                    if (nSetOff == order && nSetOff < tempColumnAndOrder.length - 1) {
                        nSetOff++;
                    }
                    columns[i] = tempColumnAndOrder[nSetOff][0];
                    orders[i] = tempColumnAndOrder[nSetOff][1];
                    nSetOff++;
                }
            } else if (colSortOrder != 2) {
                columns = new String[1];
                orders = new String[1];
            }
            if (colSortOrder != 2) {
                columns[0] = engineName;
                orders[0] = (colSortOrder == 0)
                            ? DHTMLConstant.ASCENDING : DHTMLConstant.DESCENDING;
            }
            Hashtable sortHT = new Hashtable();

            sortHT.put(DHTMLConstant.URI_ISDATASET, "false");
            sortHT.put(DHTMLConstant.URI_COMPONENT, comp_name);
            sortHT.put(DHTMLConstant.URI_COLUMN, columns);
            sortHT.put(DHTMLConstant.URI_ORDER, orders);
            sortHT.put("sessionid", session.getSessionId());
            sortHT.put("rptsetid", rptset.getRptSetId());
            sortHT.put("rptname", rptsheet.getRptId());

            if (enginekey != null) {
                sortHT.put(DHTMLConstant.URI_SUBREPORTKEY, enginekey);
            }

            doSort(sortHT, session, rptset, rptsheet);

            retHT.put("refreshDIVs", "|report||mainmenu||mainmenu||commontoolbar||toctree|");

            retHT.put("targeturi", "actionjsp/refresh.jsp");

            return retHT;
        } catch (Exception e) {
            throw new JDException(e);
        }
    }
}
