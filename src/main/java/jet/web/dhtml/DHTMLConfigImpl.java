package jet.web.dhtml;

import com.jinfonet.util.JDLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import jet.JDException;
import jet.datastream.JRObjectResult;
import jet.report.JetRptCTAggField;
import jet.report.JetRptCTCrossTab;
import jet.report.JetRptCTHdDBTitleField;
import jet.report.JetRptCTHdTextField;
import jet.report.JetRptDBField;
import jet.report.JetRptObject;
import jet.report.JetRptSectionObject;
import jet.report.JetRptSystemField;
import jet.report.JetRptTextField;
import jet.report.table.JetRptNewTable;
import jet.report.table.JetRptTableCell;
import jet.report.table.JetRptTableColumn;
import jet.report.table.JetRptTableGroupHeader;
import jet.report.table.JetRptTableHeader;
import jet.reportLogic.objectLogic.ObjectLogicFactory;
import jet.reportset.DataSet;
import jet.rptservice.api.exception.JRScheduleException;
import jet.rptservice.util.ReportTools;
import jet.server.ServerEnv;
import jet.server.util.nls.PropertyMessageResourcesFactory;
import jet.universe.businesslogic.BLNode;

public class DHTMLConfigImpl implements DHTMLConfig {

    private DHTMLService C = null;

    /**
     * Starts at -1 so every bit is set. The bit tests against 4 and 0x20 below pass until
     * something changes this value.
     */
    private int CHART_TYPE_COMBO_ENUMERATIONS = -1;

    private String CHART_TYPE_ENUMERATIONS = "errorpage.jsp";

    private String CHART_TYPE_INTEGERS = ServerEnv.homePath + "public_html" + File.separatorChar + "dhtmljsp"
            + File.separator + "skin.txt";

    private static HashMap Create = new HashMap();

    @Override
    public void setSkinFilePath(String jsVersionString, String serverPort) {
        this.CHART_TYPE_INTEGERS = ServerEnv.homePath + "public_html" + File.separatorChar + "pages"
                + File.separatorChar + "dhtml" + File.separator + "skin.txt";
        this.CHART_TYPE_INTEGERS += File.separator + serverPort;
    }

    private static DHTMLConfigImpl CHART_TYPE_LIMITETION_ENUMERATIONS = null;

    /**
     * Creates one shared instance under the class lock. The service passed on the first call is
     * kept, and later arguments are ignored.
     */
    public static DHTMLConfig getInstance(DHTMLService dhtmlService) {
        synchronized (DHTMLConfigImpl.class) {
            if (CHART_TYPE_LIMITETION_ENUMERATIONS == null) {
                CHART_TYPE_LIMITETION_ENUMERATIONS = new DHTMLConfigImpl();
                CHART_TYPE_LIMITETION_ENUMERATIONS.C = dhtmlService;
            }
        }
        return CHART_TYPE_LIMITETION_ENUMERATIONS;
    }

    /**
     * The runtime ID is split by the service, and its first three parts are used as session ID,
     * report set name and toolbar name.
     */
    public void customizeToolbar(String runtimeID, int buttonId, boolean visible) {
        String[] ids = C.parseRuntimeID(runtimeID);
        int[] buttonIds = new int[] { buttonId };
        customizeToolbar(ids[0], ids[1], ids[2], buttonIds, visible);
    }

    @Override
    public void customizeToolbar(String sessionID, String reportSetName, String toolbarName, int[] buttonIds) {
        // Shorthand that shows the given buttons.
        customizeToolbar(sessionID, reportSetName, toolbarName, buttonIds, true);
    }

    @Override
    public void customizeToolbar(String sessionID, String reportSetName, String toolbarName, int[] buttonIds,
            boolean visible) {
        // A null, empty or blank toolbar name makes the call do nothing. It is logged only when
        // JDLog.isAd() is true.
        if (toolbarName == null || toolbarName.trim().equals("")) {
            if (JDLog.isAd()) {
                JDLog.print("You have input a null toolbarname in the customizeToolbar()!");
            }
            return;
        }
        // Only an empty array ends the call here. A null array gets past this check.
        if (buttonIds != null && buttonIds.length == 0) {
            if (JDLog.isAd()) {
                JDLog.print("You have input a null buttonId in the customizeToolbar()!");
            }
            return;
        }
        DHTMLRptSet rptSet = C.getDHTMLRptSet(sessionID, reportSetName);
        if (rptSet == null) {
            if (JDLog.isAd()) {
                JDLog.print("rptset is null in the customizeToolbar()!");
            }
            return;
        }
        List toolbarNames = rptSet.getToolbarsInfo();
        if (toolbarNames == null) {
            if (JDLog.isAd()) {
                JDLog.print("toolbarsinfo is null toolbarname in the customizeToolbar()!");
            }
            return;
        }
        Vector temp = new Vector();
        if (visible) {
            for (int i = 0; i < buttonIds.length; i++) {
                // Each entry is a three-element String array: the button id, then two "false"
                // flags. The hide branch removes only entries of exactly this length.
                temp.add(new String[] { String.valueOf(buttonIds[i]), "false", "false" });
            }
        }
        List rptToolBars = rptSet.getToolbarItems();
        if (toolbarNames.contains(toolbarName)) {
            int index = toolbarNames.indexOf(toolbarName);
            if (visible) {
                // The entry is removed and reinserted at the same index. This keeps the items list
                // lined up by position with the toolbar names list.
                rptToolBars.remove(index);
                rptToolBars.add(index, temp);
                rptSet.setToolbarItems(rptToolBars);
            } else {
                // Each id is wrapped in pipes so that only a whole id matches. For ids 1 and 12,
                // keys is "|1||12|", and a button "2" is not removed because "|2|" does not occur
                // in it.
                String keys = "";
                for (int j = 0; j < buttonIds.length; j++) {
                    keys += "|" + String.valueOf(buttonIds[j]) + "|";
                }
                Vector items = rptSet.getToolbarItems(toolbarNames.indexOf(toolbarName));
                // After a removal, k is stepped back so the element that shifts into slot k is
                // checked next. Without this, two matching buttons side by side would leave the
                // second one in place.
                for (int k = 0; k < items.size(); k++) {
                    String[] button = (String[]) items.get(k);
                    if (button != null && button.length == 3 && keys.indexOf("|" + button[0] + "|") >= 0) {
                        items.remove(k--);
                    }
                }
                rptToolBars.remove(index);
                rptToolBars.add(index, items);
                rptSet.setToolbarItems(rptToolBars);
            }
        } else {
            // The name and its item vector are appended together, so both lists keep the same size
            // and order. When hiding buttons on an unknown toolbar, temp is empty, so the toolbar
            // is registered with no buttons.
            toolbarNames.add(toolbarName);
            rptSet.setToolbarsInfo(toolbarNames);
            rptToolBars.add(temp);
            rptSet.setToolbarItems(rptToolBars);
        }
    }

    /**
     * Crosstab aggregate fields, crosstab header text fields and the crosstab itself get a
     * disabled item. A DB title header field is enabled only when the column name it resolves to
     * is non-empty.
     */
    private int C(String name, String value, JetRptObject object, JetRptCTCrossTab crossTab,
            ShortCutMenu root, int idx) {
        boolean disable = false;

        if ((Object) object instanceof JetRptCTAggField) {
            disable = true;
        }
        if ((Object) object instanceof JetRptCTHdTextField) {
            disable = true;
        }
        if (object instanceof JetRptCTCrossTab) {
            disable = true;
        }
        // This test runs last and sets disable either way, so for a title field it decides the
        // result.
        if (object instanceof JetRptCTHdDBTitleField) {
            String columnName = RptToolkit.getCTDBFieldFromCTHDTitle((JetRptCTHdDBTitleField) object, crossTab)
                    .getColumnName(null);
            if (columnName != null && !columnName.equals("")) {
                disable = false;
            } else {
                disable = true;
            }
        }

        return equalsIgnoreCase(name, value, disable, root, idx);
    }

    /**
     * Falls back to "standard" at each level: first the report set skin, then the session skin,
     * and also when no session is found. If an exception escapes the lookups, the value set so
     * far, possibly null, is returned.
     */
    @Override
    public String getCurrentSkinName(String sessionID, String reportSetName) {
        String skinName = null;

        DHTMLSession session = null;
        DHTMLRptSet dhtmlRptSet = null;

        try {
            // A RuntimeException from the service is treated as a missing session instead of being
            // passed on.
            try {
                session = C.getDHTMLSession(sessionID);
            } catch (RuntimeException e) {
                session = null;
            }
            if (session != null) {

                try {
                    dhtmlRptSet = session.getDHTMLRptSet(reportSetName);
                } catch (RuntimeException e) {
                    dhtmlRptSet = null;
                }
                if (dhtmlRptSet != null) {
                    skinName = dhtmlRptSet.getSkinName();

                    if (skinName == null) {
                        skinName = "standard";
                    }
                } else {
                    skinName = session.getSkinName();

                    if (skinName == null) {
                        skinName = "standard";
                    }
                }
            } else {
                skinName = "standard";

                if (JDLog.isAd()) {
                    JDLog.print("Can not found session in getCurrentSkinName(" + sessionID + "," + reportSetName + ")");
                }
            }
        } catch (Exception e) {
            if (JDLog.isError(2)) {
                JDLog.error(2, e);
            }
        }

        return skinName;
    }

    /**
     * Always returns a table. When the session, report set or sheet is not found, the entries are
     * "0" and an empty display name. If an exception is thrown before the puts, the table is
     * empty.
     */
    @Override
    public Hashtable getCurrentToolbarInfo(String sessionID, String reportSetName, String objInstanceID) {
        Hashtable info = new Hashtable();

        DHTMLSession session = null;
        DHTMLRptSet dhtmlRptSet = null;
        DHTMLRptSheet dhtmlRpt = null;

        String displayName = "";
        int id = 0;

        try {
            try {
                session = C.getDHTMLSession(sessionID);
            } catch (RuntimeException e) {
                session = null;
            }
            if (session != null) {
                try {
                    dhtmlRptSet = session.getDHTMLRptSet(reportSetName);
                } catch (RuntimeException e) {
                    dhtmlRptSet = null;
                }
                if (dhtmlRptSet != null) {
                    dhtmlRpt = dhtmlRptSet.getDHTMLRptSheet(objInstanceID);
                    if (dhtmlRpt != null) {
                        // currentToolBarId is used as a position in the toolbar names list, so it
                        // must be a valid index there.
                        displayName = (String) dhtmlRptSet.getToolbarsInfo().get(dhtmlRpt.currentToolBarId);
                        id = dhtmlRpt.currentToolBarId;
                    } else if (JDLog.isAd()) {
                        JDLog.print("Can not found report in getCurrentToolbarInfo(" + sessionID + "," + reportSetName
                                + "," + objInstanceID + ")");
                    }
                } else if (JDLog.isAd()) {
                    JDLog.print("Can not found rptset in getCurrentToolbarInfo(" + sessionID + "," + reportSetName + ","
                            + objInstanceID + ")");
                }
            } else if (JDLog.isAd()) {
                JDLog.print("Can not found session in getCurrentToolbarInfo(" + sessionID + "," + reportSetName + ","
                        + objInstanceID + ")");
            }

            info.put("CurrentToolbarId", String.valueOf(id));
            info.put("ToolbarDisplayName", displayName);
        } catch (Exception e) {
            if (JDLog.isError(2)) {
                JDLog.error(2, e);
            }
        }
        return info;
    }

    /**
     * A text field with a null or empty BindColumn value gets a disabled item. Every other object
     * stays enabled.
     */
    private int CHART_TYPE_COMBO_ENUMERATIONS(String name, String value, JetRptObject object,
            JetRptSectionObject section, ShortCutMenu root, int idx) {
        boolean disable = false;

        if ((Object) object instanceof JetRptTextField) {
            Object columnName = ((JetRptTextField) (Object) object).getPropertyByName("BindColumn").getObject();
            if (columnName == null || columnName.equals("")) {
                disable = true;
            }
        }

        return equalsIgnoreCase(name, value, disable, root, idx);
    }

    @Override
    public String getDHTMLSkinCssPath(String sessionID, String subreportId) {
        String cssPath = null;
        String temp = "dhtml_ie.css";
        // Browser type 0 selects the IE stylesheet and any other value the W3C one. For the
        // default skin the result ends in "standard/dhtml_w3c.css".
        if (C.getBrowserType(sessionID, subreportId, null) == 0) {
            temp = "dhtml_ie.css";
        } else {
            temp = "dhtml_w3c.css";
        }
        cssPath = getDHTMLCssPath(sessionID, subreportId) + getCurrentSkinName(sessionID, subreportId) + "/" + temp;
        return cssPath;
    }

    @Override
    public String getDHTMLSkinImagePath(String sessionID, String subreportId) {
        StringBuffer sb = new StringBuffer();
        // The path is relative to the DHTML JSP URL. For the default skin it ends in
        // "../images/dhtml/standard/".
        sb.append(getDHTMLJspUrl(sessionID)).append("../images/dhtml/").append(
                getCurrentSkinName(sessionID, subreportId)).append("/");

        return sb.toString();
    }

    @Override
    public String getDHTMLCssPath(String sessionID, String subreportId) {
        return getDHTMLJspUrl(sessionID) + "../style/dhtml/";
    }

    @Override
    public String getDHTMLJsPath(String sessionID) {
        return getDHTMLJspUrl(sessionID) + "../javascript/dhtml/";
    }

    @Override
    public String getDHTMLSkinPath(String sessionID, String reportSetName) {
        return getCurrentSkinName(sessionID, reportSetName);
    }

    /**
     * Without a session an empty list is returned. Otherwise the session's own list is returned.
     */
    @Override
    public List getDHTMLSkins(String sessionID, String reportSetName) throws JDException {
        DHTMLSession session = null;
        try {
            session = C.getDHTMLSession(sessionID);
        } catch (RuntimeException e) {
            session = null;
        }
        if (session != null) {
            return session.getDHTMLSkins();
        }
        return new ArrayList();
    }

    /**
     * Skins are parsed only once per session, and an existing list is kept. For example "{a=x,
     * b=y}" becomes the entries ["a","x"] and ["b","y"]. A part without "=" gives a one-element
     * array.
     */
    @Override
    public void setDHTMLSkins(String sessionID, String dhtmlSkins) {
        if (dhtmlSkins == null) {
            return;
        }
        DHTMLSession session = null;
        try {
            session = C.getDHTMLSession(sessionID);
        } catch (RuntimeException e) {
            session = null;
        }
        if (session == null) {
            return;
        }
        List list = session.getDHTMLSkins();
        if (list != null) {
            return;
        }
        // The braces are stripped only when both are present.
        if (dhtmlSkins.startsWith("{") && dhtmlSkins.endsWith("}")) {
            dhtmlSkins = dhtmlSkins.substring(1, dhtmlSkins.length() - 1);
        }
        list = new ArrayList();
        String arrElem[] = dhtmlSkins.split(",");
        for (int i = 0; i < arrElem.length; i++) {
            list.add(arrElem[i].trim().split("="));
        }
        session.setDHTMLSkins(list);
    }

    /**
     * Adds at most one rotate item and returns how many were added. Both the "contextment_rotate"
     * check and the "feature_RotateCrosstab" feature must pass. A crosstab is checked before a new
     * table.
     */
    private int CHART_TYPE_ENUMERATIONS(String sessionID, String subreportId, String sheetId, JetRptObject selected,
            JRObjectResult sel_ret, ShortCutMenu root) {

        if (!getBranchIndex(sessionID, subreportId, "contextment_rotate")) {
            return 0;
        }

        if (selected == null || !isFeatureEnabled(sessionID, subreportId, "feature_RotateCrosstab")) {
            return 0;
        }

        if (selected instanceof JetRptCTCrossTab) {
            root.addMenuItem("rotate", root.getMessageFactory().getMessage("31012206"), "rotateCrossTab();", "", 1,
                    false, null, getDHTMLSkinImagePath(sessionID, subreportId) + "rotatecrosstab.gif");
            return 1;
        } else if (selected instanceof JetRptNewTable) {
            root.addMenuItem("rotate", root.getMessageFactory().getMessage("31012210"), "rotateTable();", "", 1, false,
                    null, getDHTMLSkinImagePath(sessionID, subreportId) + "rotatetable.gif");
            return 1;
        }
        return 0;
    }

    /**
     * Builds a toggle: the action passes the opposite of the column's current AutoFit, and the
     * last argument shows the current state. Any exception, such as a failed column lookup, is
     * logged and 0 is returned.
     */
    private int CHART_TYPE_INTEGERS(String sessionID, String subreportId, String instcomp, JetRptObject selected,
            ShortCutMenu root) {

        String id = null;

        PropertyMessageResourcesFactory factory = root.getMessageFactory();

        int added = 0;

        try {
            JetRptTableColumn column = NewTableTools.getColumnByChild(selected);
            id = column.getInstName();

            boolean isAutoFit = ((Boolean) column.nameToProperty("AutoFit").getObject()).booleanValue();

            // For example, if AutoFit is true now, the action becomes autoFitColumn("id",
            // "AutoFit", "false");.
            String autoFitAction = !isAutoFit ? "true" : "false";

            StringBuffer jsAction = new StringBuffer();
            jsAction.append("autoFitColumn(\"").append(id).append("\", ");
            jsAction.append("\"AutoFit\", ");
            jsAction.append("\"").append(autoFitAction).append("\");");

            root.addMenuItem("AutoFit", factory.getMessage("31011760"), jsAction.toString(), "", 2, false,
                    isAutoFit ? "true" : "false");
            added++;
        } catch (Exception e) {
            if (JDLog.isError(2)) {
                JDLog.error(2, e);
            }
            return 0;
        }
        return added;
    }

    /**
     * Same toggle as above, but AutoFit is read from the selected object itself rather than from
     * its column.
     */
    private int CHART_TYPE_LIMITETION_ENUMERATIONS(String sessionID, String subreportId, String instcomp,
            JetRptObject selected, ShortCutMenu root) {

        String id = null;

        PropertyMessageResourcesFactory factory = root.getMessageFactory();

        int added = 0;

        try {
            id = selected.getInstName();

            boolean isAutoFit = ((Boolean) selected.nameToProperty("AutoFit").getObject()).booleanValue();

            String autoFitAction = !isAutoFit ? "true" : "false";

            StringBuffer jsAction = new StringBuffer();
            jsAction.append("autoFitColumn(\"").append(id).append("\", ");
            jsAction.append("\"AutoFit\", ");
            jsAction.append("\"").append(autoFitAction).append("\");");

            root.addMenuItem("AutoFit", factory.getMessage("31011760"), jsAction.toString(), "", 2, false,
                    isAutoFit ? "true" : "false");
            added++;
        } catch (Exception e) {
            if (JDLog.isError(2)) {
                JDLog.error(2, e);
            }
            return 0;
        }
        return added;

    }

    /**
     * For a new table, adds the insert submenu and returns 1. For a cell in a table header, adds
     * remove, the insert submenu and optional convert and aggregate items, then returns 1. Any
     * other selection returns 0.
     */
    private int Create(String sessionID, String subreportName, String instcomp, String sheetId,
            JetRptObject selected, JRObjectResult sel_ret, boolean designing, boolean isNewTable, ShortCutMenu root)
            throws JRScheduleException {
        if (selected == null) {
            return 0;
        }
        if (selected instanceof JetRptNewTable) {
            int added = 0;
            ShortCutMenu child = root.addMenuItem("column_insert",
                    root.getMessageFactory().getMessage("31012181"), "", "", 0);
            child.addMenuItem("insert group column", root.getMessageFactory().getMessage("31013203"),
                    "insertTableColumnByMenu(\"GC\");", "", 1);
            child.addMenuItem("insert detail column", root.getMessageFactory().getMessage("31013204"),
                    "insertTableColumnByMenu(\"DC\");", "", 1);
            child.addMenuItem("insert summary column", root.getMessageFactory().getMessage("31013205"),
                    "insertTableColumnByMenu(\"SC\");", "", 1);
            child.addMenuItem("insert common column", root.getMessageFactory().getMessage("31013206"),
                    "insertTableColumnByMenu(\"CC\");", "", 1);
            added++;
            return added;
        } else {
            JetRptTableCell cell = NewTableTools.getTableCellByChild(selected, 3);
            if (cell != null) {
                if (cell.getParent() instanceof JetRptTableHeader) {
                    root.addMenuItem("remove", root.getMessageFactory().getMessage("31012337"),
                            "removeTableCol();", "", 1);
                    ShortCutMenu child = root.addMenuItem("column_insert", root.getMessageFactory().getMessage(
                            "31012181"), "", "", 0);
                    child.addMenuItem("insert group column", root.getMessageFactory().getMessage("31013203"),
                            "insertTableColumnByMenu(\"GC\");", "", 1);
                    child.addMenuItem("insert detail column", root.getMessageFactory().getMessage("31013204"),
                            "insertTableColumnByMenu(\"DC\");", "", 1);
                    child.addMenuItem("insert summary column", root.getMessageFactory().getMessage("31013205"),
                            "insertTableColumnByMenu(\"SC\");", "", 1);
                    child.addMenuItem("insert common column", root.getMessageFactory().getMessage("31013206"),
                            "insertTableColumnByMenu(\"CC\");", "", 1);

                    boolean isConvert = NewTableTools.isCanConvert(sessionID, subreportName, instcomp, sheetId,
                            designing, selected);
                    String type = NewTableTools.getSelectColumnType(selected);
                    String convertAction;
                    if (isConvert) {
                        convertAction = "convertTableColumnByMenu(\"" + type + "\");";
                        root.addMenuItem("convert column", root.getMessageFactory().getMessage(
                                "DC".equals(type) ? "31013256" : "31013207"), convertAction, "", 1);
                    }
                    boolean isAggregate = NewTableTools.isCanAggregateOn(selected);
                    String dataName = null;
                    String displayName = null;
                    String aggregateAction;
                    JetRptTableColumn column = NewTableTools.getSelectColumn(selected);
                    dataName = column.getBindDataName();
                    DataSet dataSet = ReportTools.getDataSet(cell);
                    BLNode node = ObjectLogicFactory.getDataSetLogic().getRefDataElement(dataSet, dataName);
                    // The aggregate item needs both a resolved data element and isCanAggregateOn.
                    // The display name is escaped because it is placed inside a quoted JavaScript
                    // argument.
                    if (node != null) {
                        displayName = node.getDisplayName();
                        int aggregateType = NewTableTools.I(subreportName, instcomp, sheetId, selected);
                        if (isAggregate) {
                            aggregateAction = "dcTableAggregateOnByMenu(\"" + dataName + "\",\"" + aggregateType
                                    + "\",\"" + DHTMLUtil.escape(displayName) + "\");";
                            root.addMenuItem("dc aggregate on", root.getMessageFactory()
                                    .getMessage("31013208"), aggregateAction, "", 1);
                        }
                    }

                    return 1;
                } else {
                    JetRptNewTable table = NewTableTools.getTableByChild(cell);
                    String type = NewTableTools.getSelectColumnType(cell);

                    boolean addedConvert = false;
                    boolean addedAggregate = false;
                    if ("GC".equals(type)) {
                        if (cell.getParent() instanceof JetRptTableGroupHeader) {
                            boolean showUseDisplayField = cell.getColNum() > 1;
                            boolean showMergeRow = cell.getRowNum() > 1;
                            if (showUseDisplayField && showMergeRow) {
                                addedConvert = false;
                                addedAggregate = false;
                            } else if (showUseDisplayField) {
                                addedConvert = true;
                                addedAggregate = false;
                            } else if (showMergeRow) {
                                addedConvert = true;
                                addedAggregate = false;
                            }
                        } else {
                            addedConvert = true;
                        }
                    } else if (cell.getParent() instanceof JetRptTableGroupHeader) {
                        addedConvert = true;
                        addedAggregate = true;
                    } else {
                        addedConvert = false;
                        addedAggregate = false;
                    }
                }
            }
            return 0;
        }
    }

    /**
     * Only DB fields and system fields qualify. The checks run in order: the drill feature, the
     * "contextment_drill" check, then designer view mode. These lookups have no try block, so a
     * RuntimeException from the service reaches the caller.
     */
    private int PAGE_CONTROL_TOOLBAR(String sessionID, String subreportId, String sheetId, JetRptObject selected,
            JRObjectResult sel_ret, boolean designing, boolean isNewTable, ShortCutMenu root) {

        if (!(selected instanceof JetRptDBField) && !((Object) selected instanceof JetRptSystemField)) {
            return 0;
        }

        DHTMLSession session = C.getDHTMLSession(sessionID);
        DHTMLRptSet rptSet = C.getDHTMLRptSet(sessionID, subreportId);

        if (!isFeatureEnabled(sessionID, subreportId, "feature_Drill")) {
            return 0;
        }

        if (!getBranchIndex(sessionID, subreportId, "contextment_drill")) {
            return 0;
        }

        if (session.isDesignerViewMode()) {
            return 0;
        }

        JetRptObject jro = null;
        String[] drillObjectName = new String[] { "CrossTab", "NewTable", "SectionObject" };
        jro = RptToolkit.getCrosstabLevelComponentBySubObject(selected, drillObjectName);

        // With the field at -1, (-1 & 4) is 4, so this test passes. Clearing bit 4 stops this
        // method from adding any drill item.
        if (jro != null && (this.CHART_TYPE_COMBO_ENUMERATIONS & 4) != 0
                && isFeatureEnabled(sessionID, subreportId, "feature_Drill")) {
            String keyValue = "";
            DHTMLRptSheet sheet = C.getDHTMLRptSheet(sessionID, subreportId, sheetId);
            keyValue = DToolkit.getSubReportKey(sheet, sel_ret);
            // isSimpleMode is false whenever designing and otherwise follows isNewTable. Items are
            // added only when designing or in simple mode.
            boolean isSimpleMode = designing ? false : isNewTable;

            if (designing || isSimpleMode) {
                int added = 0;
                // The counts from the three builders are added together.
                added += SEDU(subreportId, sheetId, selected, jro, root, isSimpleMode);
                added += SIMPLE_VIEW_TOOLBAR(subreportId, sheetId, selected, jro, root, isSimpleMode);
                added += Z(sessionID, subreportId, sheetId, keyValue, selected, jro, root, isSimpleMode);
                return added;
            }
            return 0;
        } else {
            return 0;
        }

    }

    /**
     * jro is the selected object and parent is its crosstab-level container. A failed column
     * lookup is logged and 0 is returned. Each list entry is a String array holding the item id
     * first and the label second. Returns 1 when the submenu is added, however many entries it
     * holds.
     */
    private int SEDU(String subreportId, String sheetId, JetRptObject jro, JetRptObject parent,
            ShortCutMenu root, boolean isNewTable) {
        int added = 0;

        // Bit 0x20 controls the drill-down submenu. At the initial value of -1 the test passes.
        if ((this.CHART_TYPE_COMBO_ENUMERATIONS & 0x20) != 0) {
            Vector lst = new Vector();
            try {
                C.getDrillDownColumns(lst, subreportId, sheetId, jro);
            } catch (Exception e) {
                if (JDLog.isError(2)) {
                    JDLog.error(2, e);
                }
                return added;
            }
            if (lst.size() > 0) {
                ShortCutMenu child = null;
                child = root.addMenuItem("drilldown", root.getMessageFactory().getMessage("31012317"), "", "", 0);
                for (int i = 0; i < lst.size(); i++) {
                    String[] info = (String[]) lst.get(i);
                    // isNewTable is written into the JavaScript call as the literal true or false.
                    child.addMenuItem(info[0], info[1], "drillDown(44,this," + isNewTable + ");", "", 1);
                }
                added++;
            }
        }
        return added;
    }

}
