package jet.web.dhtml;
import com.jinfonet.util.JDLog;

import guitools.toolkit.Unit;
import java.util.Hashtable;
import java.util.Map;

import jet.JDException;
import jet.report.JetRptObject;
import jet.report.table.JetRptNewTable;
import jet.rptservice.api.design.DesignService;
import jet.rptservice.api.exception.JRScheduleException;
import jet.web.dhtml.exception.ActionJump;
import jet.web.dhtml.exception.AlertMessage;
import jet.web.dhtml.exception.ConfirmDialog;
import jet.web.dhtml.scene.UIScene;
import jet.web.dhtml.scene.table.group.TableGroupEditor;

/**
 * Each private handler builds an engine parameter table, passes it to FILTER_MAIN_REPORT_KEY with
 * a fixed op, and fills the returned table with "refreshDIVs" and "targeturi". Handlers that skip
 * the engine call return early with an alert result instead.
 */
public class DHTMLActLogic {
    private DesignService ASCENDING = null;

    private Hashtable addFlyMeasure(Map theMap, boolean isMeasure) throws JDException {
        Hashtable result = new Hashtable();

        try {
            Hashtable engineParams = DHTMLAssembler.I(this.ASCENDING, (Hashtable) theMap, isMeasure);
            // When the assembler returns null, the result comes back empty, so the engine is not
            // called and no refresh keys are set.
            if (engineParams != null) {
                String tempOP = (String) engineParams.remove("op");
                // "op" is removed from engineParams before the table is forwarded, so the op
                // travels only as the int argument and not as a parameter. If it is missing or not
                // numeric, parseInt throws and the catch below wraps it in a JDException.
                FILTER_MAIN_REPORT_KEY((String) theMap.get("sessionid"), (String) theMap.get("rptsetid"), (String) theMap.get("rptname"), Integer.parseInt(tempOP), engineParams, result, (String) theMap.get("resumeAction"));
                // Each div name sits in its own pair of bars, as in "|report|" followed by
                // "|mainmenu|", so neighbouring names meet as "||".
                result.put("refreshDIVs", "|report||mainmenu||linkpath||toctree||commontoolbar||drillfilter|");
                result.put("targeturi", "actionjsp/refresh.jsp");
            }

            return result;
        } catch (Exception e) {
            if (JDLog.isError(2)) {
                JDLog.error(2, 2910006, e);
            }

            throw new JDException(e);
        }
    }

    private Hashtable addResource(Map theMap) throws JDException {
        Hashtable result = new Hashtable();

        try {
            Hashtable engineParams = DHTMLAssembler.C(this.ASCENDING, (Hashtable) theMap);
            if (engineParams != null) {
                String tempOP = (String) engineParams.remove("op");
                FILTER_MAIN_REPORT_KEY((String) theMap.get("sessionid"), (String) theMap.get("rptsetid"), (String) theMap.get("rptname"), Integer.parseInt(tempOP), engineParams, result, (String) theMap.get("resumeAction"));
                result.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar|");
                result.put("targeturi", "actionjsp/refresh.jsp");
            }

            return result;
        } catch (Exception e) {
            if (JDLog.isError(2)) {
                JDLog.error(2, 2910040, e);
            }

            throw new JDException(e);
        }
    }

    private Hashtable addRptSetId(Map theMap) throws JDException {
        Hashtable result = new Hashtable();

        try {
            Hashtable engineParams = DHTMLAssembler.B(this.ASCENDING, (Hashtable) theMap);
            if (engineParams != null) {
                String tempOP = (String) engineParams.remove("op");
                FILTER_MAIN_REPORT_KEY((String) theMap.get("sessionid"), (String) theMap.get("rptsetid"), (String) theMap.get("rptname"), Integer.parseInt(tempOP), engineParams, result, (String) theMap.get("resumeAction"));
                result.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar|");
                result.put("targeturi", "actionjsp/refresh.jsp");
            }

            return result;
        } catch (Exception e) {
            if (JDLog.isError(2)) {
                JDLog.error(2, 2910040, e);
            }

            throw new JDException(e);
        }
    }

    private Hashtable append(Hashtable engineResult, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = DHTMLAssembler.getMoveParams(engineResult);
        // Only the true branch refreshes the "report" div. The other branch reinitialises the page
        // environment from the communicator and leaves "report" out.
        if (getBrowseActionParameter(engineResult, rptSheet)) {
            result.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar|");
            result.put("targeturi", "actionjsp/refresh.jsp");
        } else {
            rptSheet.initPageEnv(this.ASCENDING.getCommunicator(rptSheet.getRptSetId(), rptSheet.getRptId()));
            result.put("refreshDIVs", "|mainmenu||toctree||commontoolbar|");
            result.put("targeturi", "actionjsp/refresh.jsp");
        }

        // The move params were taken from engineResult before the browse check, and the engine
        // call comes after the refresh keys are set.
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 56, params, result, (String) engineResult.get("resumeAction"));
        return result;
    }

    private Hashtable base64Decode(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        String PixelX = (String) engineResult.remove("X");
        String PixelY = (String) engineResult.remove("Y");
        // X and Y arrive as whole pixel strings and are converted to inches. A missing or
        // fractional value makes parseInt throw.
        double X = Unit.convertPixelToInch(Integer.parseInt(PixelX));
        double Y = Unit.convertPixelToInch(Integer.parseInt(PixelY));
        // The plain pixel strings are replaced by two-element arrays holding the inch value and
        // "false". doAction below therefore sees only the array form.
        engineResult.put("X", new String[]{String.valueOf(X), "false"});
        engineResult.put("Y", new String[]{String.valueOf(Y), "false"});
        Hashtable result = this.doAction(engineResult, session, rptSet, rptSheet);
        if (getBrowseActionParameter(engineResult, rptSheet)) {
            result.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar|");
            result.put("targeturi", "actionjsp/refresh.jsp");
        } else {
            rptSheet.initPageEnv(this.ASCENDING.getCommunicator(rptSheet.getRptSetId(), rptSheet.getRptId()));
            result.put("refreshDIVs", "|mainmenu||toctree||commontoolbar|");
            result.put("targeturi", "actionjsp/refresh.jsp");
        }

        return result;
    }

    private Hashtable blColumnName(Hashtable engineResult, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = DHTMLAssembler.getRemoveParams(engineResult);
        if (getBrowseActionParameter(engineResult, rptSheet)) {
            result.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar||dsotree|");
            result.put("targeturi", "actionjsp/refresh.jsp");
        } else {
            rptSheet.initPageEnv(this.ASCENDING.getCommunicator(rptSheet.getRptSetId(), rptSheet.getRptId()));
            result.put("refreshDIVs", "|mainmenu||toctree||commontoolbar||dsotree|");
            result.put("targeturi", "actionjsp/refresh.jsp");
        }

        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 99, params, result, (String) engineResult.get("resumeAction"));
        return result;
    }

    private Hashtable booleanValue(Hashtable engineResult, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = DHTMLAssembler.getResizeComParams(engineResult);
        // Here the engine call runs before the browse check, so getBrowseActionParameter and
        // initPageEnv see the state after the call. In append the order is reversed.
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 57, params, result, (String) engineResult.get("resumeAction"));
        if (getBrowseActionParameter(engineResult, rptSheet)) {
            result.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar|");
            result.put("targeturi", "actionjsp/refresh.jsp");
        } else {
            rptSheet.initPageEnv(this.ASCENDING.getCommunicator(rptSheet.getRptSetId(), rptSheet.getRptId()));
            result.put("refreshDIVs", "|mainmenu||toctree||commontoolbar|");
            result.put("targeturi", "actionjsp/refresh.jsp");
        }

        return result;
    }

    private Hashtable buildDoSortParams(Hashtable engineResult) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = DHTMLAssembler.getResizeCellParams(engineResult);
        // This handler always refreshes "report" and does not consult getBrowseActionParameter.
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 58, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable canChangeByOthers(Hashtable engineResult) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = DHTMLAssembler.getMergeTabularParams(engineResult);
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 53, params, result, (String) engineResult.get("resumeAction"));
        // This list has no "toctree", unlike most handlers in this class.
        result.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable canConvertToRC(Hashtable engineResult) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = DHTMLAssembler.getSplitTabularParams(engineResult);
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 54, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable canFilterTypes(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = DHTMLAssembler.getChangeTableColParams(engineResult);
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 52, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable canRedo(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = DHTMLAssembler.getPivotOnCrossTabParams(engineResult);
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 23, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable canUndo(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        // canUndo and cancelCloseReportTask build identical params and send the same refresh list.
        // They differ only in op, 51 here and 50 there.
        Hashtable params = DHTMLAssembler.getPivotTableGroupParams(this.ASCENDING, engineResult);
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 51, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||linkpath||toctree||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable cancelCloseReportTask(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        // Same params as canUndo, but sent with op 50.
        Hashtable params = DHTMLAssembler.getPivotTableGroupParams(this.ASCENDING, engineResult);
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 50, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||linkpath||toctree||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable catName(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = null;
        // Params are built only on the first pass. When resumeAction is set, params stays null and
        // the resume value is what gets forwarded.
        if (engineResult.get("resumeAction") == null) {
            params = DHTMLAssembler.getInsertDimsOnCrossTabParams(engineResult);
            this.getAllParameters(session, engineResult, params);
        }

        // resumeAction is read from engineResult again, so a resumed call passes its value along
        // with null params.
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 25, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||linkpath||toctree||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable catalog(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = null;
        String rptSetId;
        String rptName;
        String compName;
        String dsoName;
        String[] dbFields;
        if (engineResult.get("resumeAction") == null) {
            params = DHTMLAssembler.getInsertDBFieldsParams(this.ASCENDING, engineResult);
            this.getAllParameters(session, engineResult, params);
            rptSetId = (String) params.get("rpt_set_id");
            rptName = (String) params.get("rpt_name");
            compName = (String) params.get("comp_name");
            dsoName = (String) params.get("dhtml_view");
            dbFields = (String[]) params.get("field_names");

            // Names are unescaped in place, so the same array inside params carries the unescaped
            // names when params reaches the engine call. The first name that fails the check stops
            // the loop and returns the alert. The engine is not called, and later names are never
            // checked.
            for (int i = 0; i < dbFields.length; ++i) {
                dbFields[i] = DHTMLUtil.unescape(dbFields[i]);
                if (!this.ASCENDING.checkInsertDbfield(rptSetId, rptName, compName, dsoName, dbFields[i])) {
                    result.put("alertItem", "|invalidDBField|");
                    result.put("invalidDBField", dbFields[i]);
                    result.put("targeturi", "actionjsp/alert.jsp");
                    if (JDLog.isTrace(5)) {
                        JDLog.trace(5, 34930242, dbFields[i] + "");
                    }

                    return result;
                }
            }
        }

        // An empty field_names array passes the loop and reaches the engine call unchanged.
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 73, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||commontoolbar||dsotree|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable changeType(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = DHTMLAssembler.getRemoveDBFieldsParams(engineResult);
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 74, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||commontoolbar||dsotree|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable checkFlyFormulaSyntax(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = null;
        if (engineResult.get("resumeAction") == null) {
            params = DHTMLAssembler.getInsertGroupOnTabParams(this.ASCENDING, engineResult, rptSheet);
            this.getAllParameters(session, engineResult, params);
        }

        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 26, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||linkpath||toctree||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable checkFlyResourceName(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        // Unlike the other resumable handlers, params starts as an empty table, so a resumed call
        // forwards an empty table rather than null.
        Hashtable params = new Hashtable();
        if (engineResult.get("resumeAction") == null) {
            String sceneId = (String) engineResult.get("sceneid");
            UIScene scene = sceneId != null ? session.getSceneContainer().getUIScene(sceneId) : null;
            TableGroupEditor tableGroupEditor = (TableGroupEditor) scene;
            String rptSetId = (String) engineResult.get("rptsetid");
            String rptName = (String) engineResult.get("rptname");
            String compName = tableGroupEditor.getTableInstanceName();
            params.put("rpt_set_id", rptSetId);
            params.put("rpt_name", rptName);
            params.put("comp_name", compName);
            String subRptKey = tableGroupEditor.getSubRptKey();
            // Hashtable rejects null values, so engine_keyword is added only when a key exists.
            if (subRptKey != null) {
                params.put("engine_keyword", subRptKey);
            }

            params.put("table_infomation", tableGroupEditor.getTableInfo());
            // Everything needed from the editor is read into params before the scene is destroyed.
            scene.destroy();
        }

        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 114, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||linkpath||toctree||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable checkInsertDbfield(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException, ActionJump, JRScheduleException {
        Hashtable result = new Hashtable();
        Hashtable params = null;
        String sessionid = (String) engineResult.get("sessionid");
        String rptsetid = (String) engineResult.get("rptsetid");
        String rptname = (String) engineResult.get("rptname");
        if (engineResult.get("resumeAction") == null) {
            try {
                params = DHTMLAssembler.getInsertTableColumnParams(engineResult, sessionid, rptsetid, rptSheet);
                this.getAllParameters(session, engineResult, params);
            } catch (AlertMessage message) {
                return message.toHashtable();
            } catch (ConfirmDialog dialog) {
                this.getAllParameters(session, engineResult, dialog.getEngineParams());
                dialog.setEngineOP(75);
                dialog.putActionReturnParam("refreshDIVs", "|report||mainmenu||toctree||dsotree||commontoolbar|");
                dialog.putActionReturnParam("targeturi", "actionjsp/refresh.jsp");
                rptSheet.registerConfirmDialog(dialog);
                return dialog.toHashtable();
            }
        }

        FILTER_MAIN_REPORT_KEY(sessionid, rptsetid, rptname, 75, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||toctree||dsotree||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    /**
     * Returns the nearest object in the parent chain that is a JetRptNewTable, starting with child
     * itself. Returns null when child is null or no ancestor matches.
     */
    public static JetRptNewTable getTableByChild(JetRptObject child) {
        JetRptObject obj;
        // walk up the parent chain until a table is found
        for (obj = child; obj != null && !(obj instanceof JetRptNewTable); obj = (JetRptObject) obj.getParent()) {
        }

        return (JetRptNewTable) obj;
    }
}
