/*
 * Implements the DHTML viewer's configuration as one shared instance: it reads and writes
 * per-session and per-report-set settings through a DHTMLService, and it builds the viewer's
 * toolbars and menus. getMainMenu assembles the menu bar from File, Edit, View, Insert, Report and
 * Help submenus. Feature switches decide which items exist, and isToolbarButtonEnabled decides
 * which are usable. getShortcutMenu loads the report set's shortcut flags into featureFlags, then
 * runs a chain of add helpers; each returns how many top-level entries it added, so the caller
 * knows where to put separators. Most getters look at the open report set first and fall back to
 * the session, and several setters also record session values in its preferenceSettings.
 */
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
import java.util.Locale;
import jet.connect.DbValue;
import jet.datastream.DSSection;
import jet.datastream.DSSubReport;
import jet.report.JetRptField;
import jet.report.JetRptPicture;
import jet.report.table.JetRptTableGroup;
import jet.rptservice.api.design.BrowseInfo;
import jet.util.DbValueFormat;
import jet.util.Propertiable;
import jet.webreport.service.DSResultKit;
import jet.datastream.DSDBField;
import jet.datastream.DSField;
import jet.datastream.DSPage;
import jet.datastream.DSPicture;
import jet.report.JetLink;
import jet.report.JetRptDetailPanel;
import jet.report.JetRptGroupPanel;
import jet.report.JetRptSubReport;
import jet.report.JetRptTextBox;
import jet.report.chart.JetRptChartPlatform;
import jet.report.table.JetRptTableDetail;
import jet.report.tabular.JetRptTabular;
import jet.reportset.JetRptReport;
import jet.util.IntVector;
import java.sql.Types;
import jet.ReportEnv;
import jet.datastream.DSNavigateButton;
import jet.datastream.DSParagraphText;
import jet.report.JetRptParameterField;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import jet.rptservice.api.design.DesignService;
import jet.webreport.util.Tools;
import jet.datastream.DSBody;
import jet.datastream.DSChartPlatform;
import jet.datastream.DSContainer;
import jet.datastream.DSFilterControl;
import jet.datastream.DSNavigateControl;
import jet.datastream.DSParameterField;
import jet.datastream.DSParameterForm;
import jet.datastream.JRVisiableResult;
import jet.report.JetRptPageFooterPanel;
import jet.report.JetRptPageHeaderPanel;
import jet.report.JetRptReportBody;
import jet.report.JetRptReportFooterPanel;
import jet.report.JetRptReportHeaderPanel;
import jet.report.JetRptCTHdDBField;
import jet.reportset.JetRptReportSet;
import jet.controls.JetBoolean;
import jet.datastream.CTGridInfo;
import jet.datastream.DSCTField;
import jet.datastream.DSCrossTab;
import jet.datastream.DSMultiValueContainer;
import jet.datastream.DSTableCell;
import jet.datastream.DSTableObject;
import jet.datastream.DSTableRow;
import jet.datastream.DSTabular;
import jet.datastream.DSTabularCell;
import jet.datastream.DSTemplatible;
import jet.datastream.DSTextBox;
import jet.report.JetRptGroupFooterPanel;
import jet.report.JetRptGroupHeaderPanel;
import jet.server.util.nls.PropertyMessageResourcesFactoryUtils;
import chart.ChartDefinition;
import chart.ChartPropertyValues;
import chart.data.ChartDataSetInfo;
import chart.data.ChartTypeInfo;
import jet.report.chart.JetRptChartLabel;
import jet.report.chart.JetRptChartLegend;
import jet.report.chart.JetRptChartPaper;
import com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.result.context.menu.ShowHideMenu;
import jet.web.dhtml.controls.DHTMLMenuFactory;
import java.net.URLEncoder;



public class DHTMLConfigImpl implements DHTMLConfig {

    /**
     * The viewer service that every lookup of sessions, report sets, sheets, data info and design
     * data goes through. It is set once, when getInstance first creates the instance; later calls
     * with another service do not replace it.
     */
    private DHTMLService service = null;

    /**
     * The feature flags for DHTMLViewer: those of the report set whose menu is being built or set,
     * taken from (and kept in) its DHTMLRptSet under this object's lock. A set starts at -1, so
     * every bit is set.
     */
    private int featureFlags = -1;

    /**
     * Location of the text file that lists the skins. getDHTMLSkins reads it only when a session
     * has no skin list yet. It starts under dhtmljsp, and setSkinFilePath moves it under
     * pages/dhtml.
     */
    private String skinFilePath = ServerEnv.homePath + "public_html" + File.separatorChar + "dhtmljsp"
            + File.separator + "skin.txt";

    /**
     * Maps a toolbar button id, held as a decimal string, to the feature switch that must be on
     * for that button to stay in a toolbar. The static block fills it once, and getToolbar reads
     * it through getFeatureMap. Several ids can share one switch: ids 2, 3, 4, 5 and 6 all map to
     * feature_Navigation, and 20 and 34 to 40 all map to feature_SaveResult.
     */
    private static HashMap toolbarFeatureMap = new HashMap();

    /**
     * Points skinFilePath at the skin list under public_html/pages/dhtml. The JS version string
     * and server port arguments play no part in the resulting path, and the change holds for every
     * session because the instance is shared.
     */
    @Override
    public void setSkinFilePath(String jsVersionString, String serverPort) {
        this.skinFilePath = ServerEnv.homePath + "public_html" + File.separatorChar + "pages"
                + File.separatorChar + "dhtml" + File.separator + "skin.txt";
    }

    /**
     * The single shared instance. getInstance creates it lazily under the class lock, so every
     * caller works on the same featureFlags field and the same errorPage.
     */
    private static DHTMLConfigImpl instance = null;

    /**
     * Returns the shared instance and creates it on the first call. Holding the class lock around
     * the null check makes sure only one instance is built when several threads arrive at once.
     * The dhtmlService argument is stored only on that first call.
     */
    public static DHTMLConfig getInstance(DHTMLService dhtmlService) {
        synchronized (DHTMLConfigImpl.class) {
            if (instance == null) {
                instance = new DHTMLConfigImpl();
                instance.service = dhtmlService;
            }
        }
        return instance;
    }

    /**
     * The service splits the runtime id; entries 0, 1 and 2 are used as the session id, report set
     * name and toolbar name. The single button id is wrapped in a one-element array and passed to
     * the full overload with the given visibility.
     */
    public void customizeToolbar(String runtimeID, int buttonId, boolean visible) {
        String[] ids = service.parseRuntimeID(runtimeID);
        int[] buttonIds = new int[] { buttonId };
        customizeToolbar(ids[0], ids[1], ids[2], buttonIds, visible);
    }

    /**
     * Replaces the named toolbar's buttons with exactly these ids, by calling the full overload
     * with visible set to true.
     */
    @Override
    public void customizeToolbar(String sessionID, String reportSetName, String toolbarName, int[] buttonIds) {
        customizeToolbar(sessionID, reportSetName, toolbarName, buttonIds, true);
    }

    /**
     * Changes one named toolbar of a report set. The toolbar names from getToolbarsInfo and the
     * item vectors from getToolbarItems are parallel lists, so the position of a name picks its
     * vector. Each item is a three-string array: the button id, then two flags. With visible true
     * the toolbar's items are replaced by the given buttons, each with both flags "false". With
     * visible false the given buttons are removed from it. An unknown name is appended as a new
     * toolbar.
     */
    @Override
    public void customizeToolbar(String sessionID, String reportSetName, String toolbarName, int[] buttonIds,
            boolean visible) {
        if (toolbarName == null || toolbarName.trim().equals("")) {
            if (JDLog.isAd()) {
                JDLog.print("You have input a null toolbarname in the customizeToolbar()!");
            }
            return;
        }
        // An empty id array is rejected here with a log line, and no toolbar is touched.
        if (buttonIds != null && buttonIds.length == 0) {
            if (JDLog.isAd()) {
                JDLog.print("You have input a null buttonId in the customizeToolbar()!");
            }
            return;
        }
        DHTMLRptSet rptSet = service.getDHTMLRptSet(sessionID, reportSetName);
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
        // temp stays empty when visible is false, so an unknown toolbar name is then appended with
        // no buttons at all.
        Vector temp = new Vector();
        if (visible) {
            for (int i = 0; i < buttonIds.length; i++) {
                temp.add(new String[] { String.valueOf(buttonIds[i]), "false", "false" });
            }
        }
        List rptToolBars = rptSet.getToolbarItems();
        // Known names are changed in place. The vector at the name's index is replaced, so the
        // name list and the item list stay aligned.
        if (toolbarNames.contains(toolbarName)) {
            int index = toolbarNames.indexOf(toolbarName);
            if (visible) {
                rptToolBars.remove(index);
                rptToolBars.add(index, temp);
                rptSet.setToolbarItems(rptToolBars);
            } else {
                // Builds a key string such as "|3||7|" for ids 3 and 7. Each stored id is then
                // looked for as "|id|", so id 3 matches whole and a stored "13" does not match it.
                String keys = "";
                for (int j = 0; j < buttonIds.length; j++) {
                    keys += "|" + String.valueOf(buttonIds[j]) + "|";
                }
                Vector items = rptSet.getToolbarItems(toolbarNames.indexOf(toolbarName));
                for (int k = 0; k < items.size(); k++) {
                    String[] button = (String[]) items.get(k);
                    if (button != null && button.length == 3 && keys.indexOf("|" + button[0] + "|") >= 0) {
                        // k is stepped back after a removal, so the element that shifts into
                        // position k is still checked.
                        items.remove(k--);
                    }
                }
                // The trimmed vector goes back at the same index, and the whole list is stored on
                // the set again.
                rptToolBars.remove(index);
                rptToolBars.add(index, items);
                rptSet.setToolbarItems(rptToolBars);
            }
        } else {
            toolbarNames.add(toolbarName);
            rptSet.setToolbarsInfo(toolbarNames);
            rptToolBars.add(temp);
            rptSet.setToolbarItems(rptToolBars);
        }
    }

    /**
     * Adds the sort submenu for an object inside a crosstab. It is disabled for aggregate fields,
     * header text fields and the crosstab itself. A header DB title field is enabled only when its
     * matching DB field in the crosstab has a non-empty column name. The name and value arguments
     * arrive from addSortMenus as the session id and report set id, and idx is the current sort
     * state that decides which entry is checked.
     */
    private int addCrossTabSortMenu(String name, String value, JetRptObject object, JetRptCTCrossTab crossTab,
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
        // The title field's DB field is found through RptToolkit. A null or empty column name
        // leaves nothing to sort by, so this branch overrides the earlier flags either way.
        if (object instanceof JetRptCTHdDBTitleField) {
            String columnName = RptToolkit.getCTDBFieldFromCTHDTitle((JetRptCTHdDBTitleField) object, crossTab)
                    .getColumnName(null);
            if (columnName != null && !columnName.equals("")) {
                disable = false;
            } else {
                disable = true;
            }
        }

        return addSortMenu(name, value, disable, root, idx);
    }

    /**
     * Picks the skin of the open report set, else the session's skin, and uses "standard" wherever
     * the name is null. RuntimeExceptions from the lookups count as a missing session or set, so
     * an unknown session also gives "standard". Any other exception is logged, and whatever name
     * had been reached, possibly null, is returned.
     */
    @Override
    public String getCurrentSkinName(String sessionID, String reportSetName) {
        String skinName = null;

        DHTMLSession session = null;
        DHTMLRptSet dhtmlRptSet = null;

        try {
            try {
                session = service.getDHTMLSession(sessionID);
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
     * Returns a table with the keys CurrentToolbarId and ToolbarDisplayName for the sheet's
     * current toolbar. The id is the sheet's currentToolBarId, and the name is the toolbar name at
     * that position in the set's list. A missing session, set or sheet leaves the defaults "0" and
     * "" in the table. An exception thrown before the puts is logged, and the table is then
     * returned empty.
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
                session = service.getDHTMLSession(sessionID);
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
                        // currentToolBarId is used as a position in the name list, so it must be
                        // within that list's bounds; for example, id 1 reads the second toolbar
                        // name.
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
     * Adds the sort submenu for an object inside a section. A label whose BindColumn value is null
     * or empty has no column to sort on, so its submenu is disabled; all other objects get it
     * enabled.
     */
    private int addSectionSortMenu(String name, String value, JetRptObject object,
            JetRptSectionObject section, ShortCutMenu root, int idx) {
        boolean disable = false;

        if ((Object) object instanceof JetRptTextField) {
            Object columnName = ((JetRptTextField) (Object) object).getPropertyByName("BindColumn").getObject();
            if (columnName == null || columnName.equals("")) {
                disable = true;
            }
        }

        return addSortMenu(name, value, disable, root, idx);
    }

    /**
     * Builds the skin stylesheet URL from the style folder, the current skin name and a file name
     * chosen by browser type. Type 0 gets dhtml_ie.css and any other type dhtml_w3c.css. For
     * example, skin "standard" with a type other than 0 ends in "standard/dhtml_w3c.css".
     */
    @Override
    public String getDHTMLSkinCssPath(String sessionID, String subreportId) {
        String cssPath = null;
        String temp = "dhtml_ie.css";
        if (service.getBrowserType(sessionID, subreportId, null) == 0) {
            temp = "dhtml_ie.css";
        } else {
            temp = "dhtml_w3c.css";
        }
        cssPath = getDHTMLCssPath(sessionID, subreportId) + getCurrentSkinName(sessionID, subreportId) + "/" + temp;
        return cssPath;
    }

    /**
     * Builds the skin image folder URL relative to the session's JSP URL. For example, a JSP URL
     * ending in "/jsp/" and skin "blue" give ".../jsp/../images/dhtml/blue/". Menu icon paths in
     * this class are this folder plus a file name, which is why the result ends with a slash.
     */
    @Override
    public String getDHTMLSkinImagePath(String sessionID, String subreportId) {
        StringBuffer sb = new StringBuffer();
        sb.append(getDHTMLJspUrl(sessionID)).append("../images/dhtml/").append(
                getCurrentSkinName(sessionID, subreportId)).append("/");

        return sb.toString();
    }

    /**
     * The style folder URL relative to the session's JSP URL; getDHTMLSkinCssPath appends the skin
     * name and the file to it.
     */
    @Override
    public String getDHTMLCssPath(String sessionID, String subreportId) {
        return getDHTMLJspUrl(sessionID) + "../style/dhtml/";
    }

    /**
     * The JavaScript folder URL, relative to the session's JSP URL in the same way as the style
     * folder.
     */
    @Override
    public String getDHTMLJsPath(String sessionID) {
        return getDHTMLJspUrl(sessionID) + "../javascript/dhtml/";
    }

    /**
     * Returns only the skin name, not a path, from the same set-then-session lookup as
     * getCurrentSkinName.
     */
    @Override
    public String getDHTMLSkinPath(String sessionID, String reportSetName) {
        return getCurrentSkinName(sessionID, reportSetName);
    }

    /**
     * Without a session an empty list is returned. Otherwise the session's own list is returned,
     * read first from the skin file (skinFilePath) when the session has none.
     */
    @Override
    public List getDHTMLSkins(String sessionID, String reportSetName) throws JDException {
        DHTMLSession session = null;
        try {
            session = service.getDHTMLSession(sessionID);
        } catch (RuntimeException e) {
            session = null;
        }
        if (session != null) {
            File skins = new File(skinFilePath);
            // The file is read only while the session has no list. setDHTMLSkins then stores the
            // parsed list, so later calls reuse it without touching the file again. A missing file
            // leaves the session's list null, which is then returned.
            if (session.getDHTMLSkins() == null && skins.isFile()) {
                try {
                    // The file content is decoded as UTF-8 and trimmed before parsing. A read
                    // failure is wrapped in a JDException for the caller.
                    setDHTMLSkins(sessionID, new String(java.nio.file.Files.readAllBytes(skins.toPath()), "UTF-8").trim());
                } catch (java.io.IOException e) {
                    throw new JDException(e);
                }
            }
            return session.getDHTMLSkins();
        }
        return new ArrayList();
    }

    /**
     * Parses a skin list such as "{standard=Standard, blue=Blue}" into a list of String arrays,
     * one for each comma-separated entry, split at "=". For example, " blue=Blue" is trimmed and
     * becomes ["blue", "Blue"]; an entry without "=" becomes a one-element array. Nothing happens
     * when the text is null, the session is missing, or the session already has a list, so the
     * first list stored wins.
     */
    @Override
    public void setDHTMLSkins(String sessionID, String dhtmlSkins) {
        if (dhtmlSkins == null) {
            return;
        }
        DHTMLSession session = null;
        try {
            session = service.getDHTMLSession(sessionID);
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
        // The outer braces are optional and are stripped only when both are present.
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
     * Adds one rotate entry for a selected crosstab or table and returns 1. It returns 0 when
     * contextment_rotate is hidden, nothing is selected, feature_RotateCrosstab is off, or the
     * selection is of another type. That one switch gates both rotate kinds, and each kind has its
     * own script and icon.
     */
    private int addRotateMenu(String sessionID, String subreportId, String sheetId, JetRptObject selected,
            JRObjectResult sel_ret, ShortCutMenu root) {

        if (!isContextMenuItemVisible(sessionID, subreportId, "contextment_rotate")) {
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
     * Adds a checkable AutoFit entry for the table column that holds the selection. The entry is
     * checked when the column's AutoFit property is true, and its script asks for the opposite
     * value, so a click toggles the setting. Any exception while finding the column or reading the
     * property is logged and gives 0.
     */
    private int addColumnAutoFitMenu(String sessionID, String subreportId, String instcomp, JetRptObject selected,
            ShortCutMenu root) {

        String id = null;

        PropertyMessageResourcesFactory factory = root.getMessageFactory();

        int added = 0;

        try {
            JetRptTableColumn column = NewTableTools.getColumnByChild(selected);
            id = column.getInstName();

            boolean isAutoFit = ((Boolean) column.nameToProperty("AutoFit").getObject()).booleanValue();

            String autoFitAction = !isAutoFit ? "true" : "false";

            StringBuffer jsAction = new StringBuffer();
            // For a column named "col1" whose AutoFit is true, this builds autoFitColumn("col1",
            // "AutoFit", "false");.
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
     * The same toggle as addColumnAutoFitMenu, but it reads and targets the selected object's own
     * AutoFit property instead of its column's. Its script still calls autoFitColumn with the
     * object's instance name.
     */
    private int addAutoFitMenu(String sessionID, String subreportId, String instcomp,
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
     * Adds table column editing entries. For a table itself it adds the column insert submenu with
     * four kinds, sent to the client as GC, DC, SC and CC, and returns 1. For an object in a table
     * header cell it also adds remove, a convert entry when NewTableTools allows one, and an
     * aggregate entry when possible, and returns 1. Every other object returns 0.
     */
    private int addTableColumnMenu(String sessionID, String subreportName, String instcomp, String sheetId,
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
            // Finds the table cell that holds the selection; a null result means the selection is
            // in no cell, and the method returns 0.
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

                    // Convert appears only when NewTableTools says the column can be converted.
                    // Its label for a detail column (type "DC") differs from the label for other
                    // column types, and the type goes into the script.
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
                    // The aggregate entry needs the column's bound data name to resolve to a node
                    // of the data set's business logic. Without a node, no aggregate entry is
                    // added even when aggregation is allowed. The display name is escaped because
                    // it sits inside a quoted script argument.
                    JetRptTableColumn column = NewTableTools.getSelectColumn(selected);
                    dataName = column.getBindDataName();
                    DataSet dataSet = ReportTools.getDataSet(cell);
                    BLNode node = ObjectLogicFactory.getDataSetLogic().getRefDataElement(dataSet, dataName);
                    if (node != null) {
                        displayName = node.getDisplayName();
                        int aggregateType = NewTableTools.getAggregateType(subreportName, instcomp, sheetId, selected);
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
     * Adds the drill entries for a DB or system field. It returns 0 unless feature_Drill is on,
     * contextment_drill is visible, the session is not in designer view mode, the field lies
     * inside a crosstab, table or section, and featureFlags bit 0x4 is set. The drill down, drill
     * up and drill to submenus are then added only when designing is true or isNewTable is true,
     * and the sum of their counts is returned.
     */
    private int addDrillMenus(String sessionID, String subreportId, String sheetId, JetRptObject selected,
            JRObjectResult sel_ret, boolean designing, boolean isNewTable, ShortCutMenu root) {

        if (!(selected instanceof JetRptDBField) && !((Object) selected instanceof JetRptSystemField)) {
            return 0;
        }

        // The session is used below without a null check, so it must exist for any DB or system
        // field that reaches this point.
        DHTMLSession session = service.getDHTMLSession(sessionID);
        DHTMLRptSet rptSet = service.getDHTMLRptSet(sessionID, subreportId);

        if (!isFeatureEnabled(sessionID, subreportId, "feature_Drill")) {
            return 0;
        }

        if (!isContextMenuItemVisible(sessionID, subreportId, "contextment_drill")) {
            return 0;
        }

        if (session.isDesignerViewMode()) {
            return 0;
        }

        JetRptObject jro = null;
        String[] drillObjectName = new String[] { "CrossTab", "NewTable", "SectionObject" };
        jro = RptToolkit.getCrosstabLevelComponentBySubObject(selected, drillObjectName);

        if (jro != null && (this.featureFlags & 4) != 0
                && isFeatureEnabled(sessionID, subreportId, "feature_Drill")) {
            String keyValue = "";
            DHTMLRptSheet sheet = service.getDHTMLRptSheet(sessionID, subreportId, sheetId);
            keyValue = DToolkit.getSubReportKey(sheet, sel_ret);
            // isSimpleMode is false whenever designing is true, so the drill scripts receive false
            // in design and isNewTable otherwise.
            boolean isSimpleMode = designing ? false : isNewTable;

            if (designing || isSimpleMode) {
                int added = 0;
                added += addDrillDownMenu(subreportId, sheetId, selected, jro, root, isSimpleMode);
                added += addDrillUpMenu(subreportId, sheetId, selected, jro, root, isSimpleMode);
                added += addDrillMenu(sessionID, subreportId, sheetId, keyValue, selected, jro, root, isSimpleMode);
                return added;
            }
            return 0;
        } else {
            return 0;
        }

    }

    /**
     * Adds a drill down submenu with one entry per column that getDrillDownColumns puts in the
     * list, each column being an array of entry id and label. Every entry runs drillDown with the
     * given boolean as its last argument. Bit 0x20 gates it. An exception from the lookup is
     * logged and gives 0, and so does an empty list.
     */
    private int addDrillDownMenu(String subreportId, String sheetId, JetRptObject jro, JetRptObject parent,
            ShortCutMenu root, boolean isNewTable) {
        int added = 0;

        if ((this.featureFlags & 0x20) != 0) {
            Vector lst = new Vector();
            try {
                service.getDrillDownColumns(lst, subreportId, sheetId, jro);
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
                    child.addMenuItem(info[0], info[1], "drillDown(44,this," + isNewTable + ");", "", 1);
                }
                added++;
            }
        }
        return added;
    }

    /* * Builds the right-click shortcut menus of the DHTML viewer. Each bit of featureFlags gates one
 * menu: 0x8 Drill To, 0x10 Drill To By Value, 0x20 Drill Up, 0x80 all GoTo menus, 0x100 GoTo,
 * 0x200 GoDown, 0x400 GoUp, 0x800 GoTo Detail. The default of -1 sets every bit. Each add method
 * returns the number of top-level items it added. */



    private String errorPage = "errorpage.jsp";

    /**
     * Returns "errorpage.jsp" until setErrorPage changes it; because the instance is shared, one
     * value serves every session.
     */
    @Override
    public String getErrorPage()
    {
        return errorPage;
    }

    /**
     * Add "DRILL UP" menu
     * 
     * @param sessionId
     *            Session ID
     * @param rptSetId
     *            RptSet ID
     * @param rptObj
     *            the drill up source
     * @param panel
     *            the panel
     * @param mainMenu
     *            the current menu
     * @param splitLine
     *            "split line" before drill menu
     * @return the number of menus added
     */
    private int addDrillUpMenu(String sessionId, String rptSetId,
            JetRptObject rptObj, JetRptObject panel, ShortCutMenu mainMenu,
            boolean splitLine)
    {
        int addFlag = 0;
        String imgPath = null;
        // This uses the same bit 0x20 as addDrillDownMenu, so clearing the bit removes both drill
        // down and drill up.
        if ((featureFlags & 0x20) != 0)
        {
            // add "DRILL UP" menu
            Vector listDrillUp = new Vector();
            try
            {

                // The service fills the list in place with pairs of id and label. Any exception
                // leaves the submenu out and returns 0.
                service.getDrillUpColumns(listDrillUp, sessionId, rptSetId,
                        rptObj);
            } catch (Exception e)
            {
                if (JDLog.isError(2))
                {
                    JDLog.error(2, e);
                }
                return addFlag;
            }

            if (listDrillUp.size() > 0)
            {
                imgPath = null;
                ShortCutMenu mScatter = mainMenu.addMenuItem(
                        "drillup",
                        mainMenu.getMessageFactory().getMessage(
                                "31012318"), "",
                        "", 0);
                for (int i = 0; i < listDrillUp.size(); i++)
                {
                    String[] subCol = (String[]) listDrillUp.get(i);
                    // The splitLine flag is written into the script text, so each entry calls, for
                    // example, drillUp(45,this,false);.
                    mScatter
                            .addMenuItem(subCol[0], subCol[1],
                                    "drillUp(45,this,"
                                            + splitLine + ");",
                                    "", 1);
                }

                addFlag++;
            }
        }
        return addFlag;
    }

    /**
     * Add "DRILL TO" and "DRILL TO BY VALUE" menus
     * 
     * @param sessionId
     *            Session ID
     * @param rptSetId
     *            RptSet ID
     * @param rptName
     *            RptName
     * @param subreportName
     *            SubreportName
     * @param rptObj
     *            the drill source
     * @param panel
     *            the panel
     * @param mainMenu
     *            the current menu
     * @param splitLine
     *            "split line" before drill menu
     * @return the number of menus added
     */
    private int addDrillMenu(String sessionId, String rptSetId, String rptName,
            String subreportName, JetRptObject rptObj, JetRptObject panel,
            ShortCutMenu mainMenu, boolean splitLine)
    {
        int addFlag = 0;
        String imgPath = null;

        // add "DRILL TO" menu
        Vector targets = new Vector();
        Vector fieldsTargets = new Vector();
        try
        {
            // The service fills two lists. Entries from targets get the dimension icon and pass
            // splitLine to the script. Entries from fieldsTargets get the field icon and always
            // pass false.
            service.getDrilltoColumns(targets, fieldsTargets, rptSetId,
                    rptName, subreportName, rptObj);
        } catch (JRScheduleException e)
        {
            if (JDLog.isError(2))
            {
                JDLog.error(2, e);
            }
            return addFlag;
        }

        PropertyMessageResourcesFactory messageFactory = mainMenu
                .getMessageFactory();
        // Drill To is added only when at least one target exists, and it counts as one entry
        // however many targets it holds.
        if ((featureFlags & 8) != 0)
        {
            if ((targets.size() > 0) || (fieldsTargets.size() > 0))
            {
                ShortCutMenu sctpop = mainMenu.addMenuItem(
                        "drillto", messageFactory
                                .getMessage("31012315"),
                        "", "", 0, false);
                addFlag++;
                for (int j = 0; j < targets.size(); j++)
                {
                    sctpop.addMenuItem(((String[]) targets.get(j))[0],
                            ((String[]) targets.get(j))[1],
                            "drillTo(13,this,"
                                    + splitLine + ");", messageFactory
                                    .getMessage("31012315")
                                    + ((String[]) targets.get(j))[1], 1,
                            false, null, this.getDHTMLSkinImagePath(sessionId,
                                    rptSetId)
                                    + "dimension.gif");
                }

                for (int j = 0; j < fieldsTargets.size(); j++)
                {
                    sctpop.addMenuItem(((String[]) fieldsTargets.get(j))[0],
                            ((String[]) fieldsTargets.get(j))[1],
                            "drillTo(13,this,false);",
                            messageFactory
                                    .getMessage("31012315")
                                    + ((String[]) fieldsTargets.get(j))[1], 1,
                            false, null, this.getDHTMLSkinImagePath(sessionId,
                                    rptSetId)
                                    + "field.gif");
                }
            }
        }

        // Drill To By Value reuses the same two target lists with 39 instead of 13 as the first
        // script argument, and only DB and system fields get it.
        if (((featureFlags & 0x10) != 0)
                && ((targets.size() > 0) || (fieldsTargets.size() > 0)))
        {
            if ((rptObj instanceof JetRptDBField)
                    || (rptObj instanceof JetRptSystemField))
            {
                ShortCutMenu sctpop = mainMenu.addMenuItem(
                        "drilltobyvalue", messageFactory
                                .getMessage("31012316"),
                        "", "", 0, false);
                addFlag++;
                for (int j = 0; j < targets.size(); j++)
                {
                    sctpop
                            .addMenuItem(
                                    ((String[]) targets.get(j))[0],
                                    ((String[]) targets.get(j))[1],
                                    "drillTo(39,this,"
                                            + splitLine + ");",
                                    messageFactory
                                            .getMessage("31012315")
                                            + ((String[]) targets.get(j))[1],
                                    1,
                                    false,
                                    null,
                                    this.getDHTMLSkinImagePath(sessionId,
                                            rptSetId)
                                            + "dimension.gif");
                }

                for (int j = 0; j < fieldsTargets.size(); j++)
                {
                    sctpop.addMenuItem(((String[]) fieldsTargets.get(j))[0],
                            ((String[]) fieldsTargets.get(j))[1],
                            "drillTo(39,this,false);",
                            messageFactory
                                    .getMessage("31012315")
                                    + ((String[]) fieldsTargets.get(j))[1], 1,
                            false, null, this.getDHTMLSkinImagePath(sessionId,
                                    rptSetId)
                                    + "field.gif");
                }
            }
        }

        return addFlag;
    }

    /**
     * Add "GoTo" related menus if any
     * 
     * @param sessionId
     *            Session ID
     * @param rptSetId
     *            RptSet ID
     * @param rptName
     *            RptName
     * @param panel
     *            the GoTo source
     * @param result
     *            JRObjectResult
     * @param allowUp
     *            when true, no menu is added
     * @param allowDown
     *            allow GoDown or not
     * @param mainMenu
     *            the current menu
     * @return the number of menus added
     */
    private int addGotoMenus(String sessionId, String rptSetId,
            String rptName, JetRptObject panel, JRObjectResult result,
            boolean allowUp, boolean allowDown, ShortCutMenu mainMenu)
    {
        int addFlag = 0;

        if (allowUp)
        {
            return addFlag;
        }

        DSSection section = null;
        // For a sub report result, the section is its first child when that child is a section, so
        // such a result needs at least one child; firstElement throws on an empty vector.
        if (result instanceof DSSubReport)
        {
            Object child = ((DSSubReport) result).getChildren().firstElement();
            if (child instanceof DSSection)
            {
                section = (DSSection) child;
            }
        } else
        {
            section = result.getSection();
        }

        // The clicked template is walked up to its group panel or section level. A table group
        // found that way is dropped, and the section object above whatever remains, or above panel
        // when nothing remains, becomes crosstabComponent.
        JetRptObject crosstabComponent = (JetRptObject) result.getTemplate();
        JetRptObject crosstabColumnComponent = RptToolkit
                .getCrosstabLevelComponentBySubObject(crosstabComponent,
                        new String[]
                        { "GroupPanel",
                                "SectionObject" });

        // in the special case: Crosstab-TableGroup
        if (crosstabColumnComponent instanceof JetRptTableGroup)
        {
            crosstabColumnComponent = null;
        }
        if (crosstabColumnComponent != null)
        {
            crosstabComponent = RptToolkit
                    .getCrosstabLevelComponentBySubObject(
                            crosstabColumnComponent,
                            new String[]
                            { "SectionObject" });
        } else
        {
            crosstabComponent = RptToolkit
                    .getCrosstabLevelComponentBySubObject(panel,
                            new String[]
                            { "SectionObject" });
        }

        // The GoTo menus need a section, an enclosing section object, bit 0x80 and feature_goto. A
        // section whose template RptToolkit reports as HDS gets none of them.
        if (section != null && crosstabComponent != null
                && (featureFlags & 0x80) != 0
                && isFeatureEnabled(sessionId, rptSetId, "feature_goto"))
        {
            try
            {
                DHTMLRptSheet sheet = service.getDHTMLRptSheet(sessionId,
                        rptSetId, rptName);

                // if it's "HDS" CrosstabCell, we don't support "GoTo"
                if (!RptToolkit.isHDS((JetRptObject) section.getTemplate()))
                {
                    // GoTo, GoUp and GoDown need a grouped section, while GoTo Detail is tried for
                    // grouped and ungrouped sections alike.
                    if (DSResultKit.hasGroup(section))
                    {
                        String subReportName = DToolkit.getSubReportKey(sheet,
                                section);

                        JetRptObject rptPanel = RptToolkit
                                .getCrosstabLevelComponentBySubObject(
                                        (JetRptObject) section
                                                .getTemplate(),
                                        new String[]
                                        { "SectionObject" });
                        String rptPanelName = rptPanel.getInstName();
                        // The panel name and group tree index are stored on the sheet before the
                        // menus are built. addGotoMenu and buildGroupNodeKey then read the browse
                        // nodes for that same pair back from the sheet, so this order must hold.
                        int idx = section.getGroupTreeIDX();

                        // we need to update some infomation to support goto
                        // function
                        sheet.setBrowseComp(rptPanelName, idx);
                        sheet.setBrowseSection(subReportName, section, idx);

                        // displayNames pairs each mapping name that GoTo can reach with its
                        // display name; addGoDownMenu uses the pairs to label and filter branches.
                        String displayNames[][] = DHTMLUtil
                                .buildDisplayNameListArray(DisplayNames
                                        .getCanGotoMappingNamesAndDisplayNames(
                                                sessionId, rptSetId, rptName,
                                                subReportName,
                                                crosstabComponent
                                                        .getInstName()));

                        // Each helper returns 1 whenever its bit is set and it gets past its first
                        // checks, even when its submenu is greyed, so addFlag counts submenus
                        // rather than usable entries.
                        addFlag += addGotoMenu(sheet, subReportName,
                                crosstabComponent, section, mainMenu,
                                displayNames);
                        addFlag += addGoUpMenu(sheet, subReportName,
                                crosstabComponent, section, mainMenu,
                                displayNames);
                        addFlag += addGoDownMenu(sheet, subReportName,
                                crosstabComponent, section, mainMenu,
                                displayNames);
                    }

                    // GoTo Detail menu
                    addFlag += addGotoDetailMenu(sheet, panel,
                            crosstabComponent, section, mainMenu);
                }
            } catch (JRScheduleException ex)
            {
                // A schedule error stops the GoTo work, and the count reached so far is returned.
                if (JDLog.isError(2))
                {
                    JDLog.error(2, null, ex);
                }
                return addFlag;
            }
        }
        return addFlag;
    }

    /**
     * add GoTo root menu for the crosstab cell
     * @param sheet the report sheet
     * @param subReportName the sub report key
     * @param crosstabComponent the crosstab level component
     * @param jrSection the current section
     * @param mainMenu the current menu
     * @param displayNames the display names
     * @return 1 if the GoTo menu feature is enabled, otherwise 0
     */
    private int addGotoMenu(DHTMLRptSheet sheet, String subReportName,
            JetRptObject crosstabComponent, DSSection jrSection,
            ShortCutMenu mainMenu, String displayNames[][])
            throws JRScheduleException
    {
        if ((featureFlags & 0x100) != 0)
        {
            String panelName = crosstabComponent.getInstName();
            int groupTreeIndex = jrSection.getGroupTreeIDX();
            BrowseInfoNode[] jrNode = sheet.getBrowseNodes(panelName, groupTreeIndex);
            // The entry is disabled when there are no browse nodes, or exactly one node that is
            // null or empty. For example, a single node of size 0 gives a greyed GoTo entry with
            // no children.
            boolean isDisabled = ((jrNode.length <= 0)
                    || ((jrNode.length == 1) && (jrNode[0] == null)) || ((jrNode.length == 1) && (jrNode[0]
                    .size() == 0)));

            ShortCutMenu subMenu = mainMenu.addMenuItem(
                    "goto", mainMenu.getMessageFactory()
                            .getMessage("31012331"),
                    "", "", 0, isDisabled);
            if (!isDisabled)
            {
                ShortCutMenu step = null;

                // Empty nodes are skipped. With more than one node, each node gets its own
                // "Branch(n)" submenu, where n is the branch size and the entry id adds the loop
                // index so ids stay unique. With one node, entries go straight under GoTo.
                for (int i = 0; i < jrNode.length; i++)
                {
                    // maybe this crosstab cell is empty
                    if (jrNode[i].size() == 0)
                    {
                        continue;
                    }

                    int branchIdx = jrNode[i].getValue().getBranchIndex();
                    int[][] groupIdx = jrNode[i].getValue()
                            .getGroupNodeIndex();
                    String nodeKey = buildGroupNodeKey(sheet, panelName,
                            groupIdx, jrSection.getGroupTreeIDX());

                    step = subMenu;
                    if (jrNode.length > 1)
                    {
                        String branchStr = "Branch("
                                + jrNode[i].getBranchSize(branchIdx) + ")";
                        step = subMenu.addMenuItem(branchStr + i, branchStr,
                                "", "", 0);
                    }

                    // The ROOT entry leads to the node itself, and buildGroupNodeKey builds its
                    // key from the node's group index path; the child tree follows after a split
                    // line.
                    step.addMenuItem(nodeKey, "ROOT",
                            "goTo(105,this);", "", 1);
                    if (jrNode[i].size() > 0)
                    {
                        step.addSplitLine();
                        addGotoNodeMenu(step, sheet, subReportName, panelName,
                                jrNode[i], groupIdx, jrSection
                                        .getGroupTreeIDX());
                    }
                }
            }
            return 1;
        } else
        {
            return 0;
        }
    }

    // adds the GoTo menu item of a tree node and, recursively, of its branches
    private void addGotoNodeMenu(ShortCutMenu mainMenu,
            DHTMLRptSheet sheet, String subReportName, String panelName,
            BrowseInfoNode jrNode, int[][] groupIdx, int treeIdx)
            throws JRScheduleException
    {
        try
        {
            ShortCutMenu step = mainMenu;
            ShortCutMenu innerMenu = mainMenu;
            String nodeKey;

            if (jrNode == null)
            {
                return;
            }
            // When jrNode.isGroupOnly() is true, the node adds no item of its own, and its branches attach
            // directly to mainMenu.
            if (!jrNode.isGroupOnly())
            {
                nodeKey = buildGroupNodeKey(sheet, panelName, groupIdx,
                        treeIdx);

                // A node with children uses item kind 4 and a leaf uses kind 1. The entry returned
                // here is where the node's children are attached.
                int frame_att = 1;
                if (jrNode.size() > 0)
                {
                    frame_att = 4;
                }
                innerMenu = step
                        .addMenuItem(nodeKey,
                                getBranchColumnName(sheet, subReportName,
                                        panelName, jrNode.getValue()),
                                "goTo(101,this);",
                                "", frame_att);
            }
            // Children are grouped by branch index. With more than one branch, each branch gets a
            // "Branch(n)" submenu as in addGotoMenu. The method then recurses into every child
            // that has a value, so the menu mirrors the whole browse tree below the node.
            Integer[] branchIdxS = jrNode.getBranchIndexes();
            for (int i = 0; i < branchIdxS.length; i++)
            {
                BrowseInfoNode[] nodeS = jrNode.getBranchNodes(branchIdxS[i]);

                step = innerMenu;
                if (branchIdxS.length > 1)
                {
                    String branchStr = "Branch("
                            + jrNode.getBranchSize(branchIdxS[i].intValue()) + ")";
                    step = innerMenu.addMenuItem(branchStr + i, branchStr,
                            "", "", 0);
                }

                for (int j = 0; j < nodeS.length; j++)
                {
                    if ((nodeS[j] != null) && (nodeS[j].getValue() != null))
                    {
                        int[][] nodeIdx = nodeS[j].getValue()
                                .getGroupNodeIndex();
                        // The recursion goes as deep as the browse tree. A child without a value
                        // is skipped together with everything below it.
                        addGotoNodeMenu(step, sheet, subReportName, panelName,
                                nodeS[j], nodeIdx, treeIdx);
                    }
                }
            }
        } catch (Exception e)
        {
            // Any failure while building is logged, and the entries already added stay in the
            // menu.
            if (JDLog.isError(2))
            {
                JDLog.error(2, e);
            }
        }
    }

    /**
     * Adds the GoUp submenu when bit 0x400 is set. The design service says whether the current
     * group path can go up; if it can, one entry is added for each group value above, formatted
     * with that value's display pattern, and the submenu is greyed when there are none. The method
     * returns 1 whenever the bit is set and a group path exists, including when going up is not
     * allowed.
     */
    private int addGoUpMenu(DHTMLRptSheet sheet, String rptName,
            JetRptObject crosstabComponent, DSSection jrSection,
            ShortCutMenu mainMenu, String displayNames[][])
            throws JRScheduleException
    {
        if ((featureFlags & 0x400) != 0)
        {
            String panelName = crosstabComponent.getInstName();
            int groupTreeIdx = jrSection.getGroupTreeIDX();
            // getGroupPath gives a null path in some cases, and then no GoUp submenu is added and
            // 0 is returned.
            int[][] groupIdxS = DSResultKit.getGroupPath(jrSection);
            if (groupIdxS == null)
            {// special case. current group idx is a huge break up
                return 0;
            }
            boolean allowUp = service.ds.canGoUp(sheet.getRptSetId(), sheet
                    .getRptId(), rptName, panelName, groupTreeIdx, groupIdxS);

            if (allowUp)
            {
                BrowseInfo[] softRef = service.ds.getGoUpValues(sheet
                        .getRptSetId(), sheet.getRptId(), rptName, panelName,
                        groupTreeIdx, groupIdxS);
                ShortCutMenu subMenu = mainMenu.addMenuItem(
                        "goup", mainMenu.getMessageFactory()
                                .getMessage("31012332"),
                        "", "", 0, ((softRef.length > 0) ? false : true));

                if (softRef.length > 0)
                {
                    // get groupUp value for later use
                    String[] displayValues = buildDisplayValues(sheet,
                            rptName, panelName, softRef);
                    // The display values were formatted with the pattern of the first value, so
                    // every entry shares one format.
                    for (int k = 0; k < softRef.length; k++)
                    {
                        // Each target's key comes from its own group node index path, so goUp
                        // receives the path of the group to move to.
                        int[][] groupNodeIdx = softRef[k].getGroupNodeIndex();
                        String nodeKey = buildGroupNodeKey(sheet, panelName,
                                groupNodeIdx, jrSection.getGroupTreeIDX());
                        subMenu.addMenuItem(nodeKey, displayValues[k],
                                "goUp(102,this);", "", 1);
                    }
                }
            }
            return 1;
        } else
        {
            return 0;
        }
    }

    /**
     * Adds the GoDown submenu when bit 0x200 is set. The variable allowDown holds the negation of
     * canGoDown and is passed as the submenu's disabled argument, so the submenu is greyed when
     * going down is impossible. For each branch below the current group, the method resolves the
     * branch's group name through displayNames, lists the child values, and builds each child's
     * key by extending the current path by one level.
     */
    private int addGoDownMenu(DHTMLRptSheet sheet, String rptName,
            JetRptObject crosstabComponent, DSSection jrSection,
            ShortCutMenu mainMenu, String displayNames[][])
            throws JRScheduleException
    {

        if ((featureFlags & 0x200) != 0)
        {
            String panelName = crosstabComponent.getInstName();
            int groupTreeIdx = jrSection.getGroupTreeIDX();
            int[][] groupIdxS = DSResultKit.getGroupPath(jrSection);
            if (groupIdxS == null)
            {// special case. current group idx is a huge break up
                return 0;
            }
            boolean allowDown = !(service.ds.canGoDown(sheet.getRptSetId(),
                    sheet.getRptId(), rptName, panelName, groupTreeIdx,
                    groupIdxS));

            ShortCutMenu subMenu = mainMenu
                    .addMenuItem(
                            "godown", mainMenu
                                    .getMessageFactory().getMessage(
                                            "31012333"),
                            "", "", 0, allowDown);

            if (!(allowDown))
            {
                ShortCutMenu step = subMenu;
                String backStr = null, nodeKey = null;
                BrowseInfo[] softRef;
                String[] displayValues;
                int totalLevelNum = groupIdxS.length;
                int lastLevelIdx = -1;
                String groupString = null;

                BrowseInfo[] brs = service.ds.getGoDownBranches(sheet
                        .getRptSetId(), sheet.getRptId(), rptName, panelName,
                        groupTreeIdx, groupIdxS);
                for (int i = 0; i < brs.length; i++)
                {
                    int tmpBranchNum = brs[i].getBranchIndex();

                    // An empty displayNames array is treated like null, so resolveSummary keeps
                    // every branch name. A non-empty array hides any branch whose group name it
                    // does not map.
                    if ((brs[i].getGroupName() != null)
                            && (displayNames != null)
                            && (displayNames.length == 0))
                    {
                        displayNames = null;
                    }
                    if ((groupString = resolveSummary(brs[i].getGroupName(),
                            displayNames)) == null)
                    {
                        continue;
                    }

                    step = subMenu;
                    // With several branches, each gets its own submenu labelled with the resolved
                    // group name and keyed godown0, godown1 and so on. With one branch, entries go
                    // straight under GoDown.
                    if (brs.length > 1)
                    {
                        String tmpNodeKey = "godown" + i;
                        String branchStr = groupString;
                        step = subMenu.addMenuItem(tmpNodeKey, branchStr, "",
                                "", 0);
                    }

                    // get groupDown
                    softRef = service.ds.getGoDownValues(sheet.getRptSetId(),
                            sheet.getRptId(), rptName, crosstabComponent
                                    .getInstName(), groupTreeIdx, groupIdxS,
                            tmpBranchNum);
                    if (softRef.length > 0)
                    {
                        displayValues = buildDisplayValues(sheet, rptName,
                                panelName, softRef);
                        for (int i1 = 0; i1 < softRef.length; i1++)
                        {
                            // extend the current group path by one level
                            int[][] groupNodeIdx = new int[totalLevelNum][groupIdxS[0].length + 1];
                            // Every row is widened by one slot, and only the slot after each row's
                            // last element is filled: the child's group index on the first row and
                            // its group number on the others. For example, path [[0,2],[1,3]] with
                            // a child of group index 5 and group number 7 becomes
                            // [[0,2,5],[1,3,7]].
                            for (int k = 0; k < totalLevelNum; k++)
                            {
                                for (int j = 0; j < groupIdxS[k].length; j++)
                                {
                                    groupNodeIdx[k][j] = groupIdxS[k][j];
                                    if (j == groupIdxS[k].length - 1)
                                    {
                                        if (k == 0)
                                        {
                                            groupNodeIdx[k][j + 1] = softRef[i1]
                                                    .getGroupIndex();
                                        } else
                                        {
                                            groupNodeIdx[k][j + 1] = softRef[i1]
                                                    .getGroupNo();
                                        }
                                    }
                                }
                            }
                            nodeKey = buildGroupNodeKey(sheet, panelName,
                                    groupNodeIdx, jrSection.getGroupTreeIDX());

                            step.addMenuItem(nodeKey, displayValues[i1],
                                    "goDown(103,this);",
                                    "", 1);
                        }
                    }
                }
            }
            return 1;
        } else
        {
            return 0;
        }
    }

    /*
     * Returns the display name mapped to the given name, the name itself when
     * there are no display names, or null when it is not mapped.
     */
    private String resolveSummary(String name,
            String displayNames[][])
    {
        if (displayNames == null)
        {
            return name;
        }
        for (int i = 0; i < displayNames.length; i++)
        {
            if (name.equals(displayNames[i][0]))
            {
                return displayNames[i][1];
            }
        }
        return null;
    }

    // formats the values of the given browse infos with the pattern of the first one
    private String[] buildDisplayValues(DHTMLRptSheet sheet,
            String rptName, String panelName, BrowseInfo[] brs)
            throws JRScheduleException
    {
        String tmp = getDisplayPattern(sheet, rptName, panelName, brs[0]);
        // The format is null when the first value has no pattern, and each value then falls back
        // to DataTools.parseValueToString with the sheet's encoding. brs must hold at least one
        // element, since its first one is read.
        DbValueFormat dbValueFormat = createValueFormat(sheet.getSession()
                .getBrowserLocale(), tmp, brs[0].getValue());
        String[] ret = new String[brs.length];
        for (int i = 0; i < brs.length; i++)
        {
            ret[i] = formatDisplayName(sheet, dbValueFormat, brs[i]);
        }
        return ret;
    }

    /**
     * The label of a browse node in the GoTo tree: its value formatted with the display pattern of
     * its own column.
     */
    private String getBranchColumnName(DHTMLRptSheet sheet,
            String rptName, String panelName, BrowseInfo branchInfo)
            throws JRScheduleException
    {
        return formatBranchValue(sheet, getDisplayPattern(sheet, rptName,
                panelName, branchInfo), branchInfo);
    }
    
    /**
     * Builds a format for one value's own pattern and locale, then formats that value with it, or
     * converts it plainly when there is no pattern.
     */
    private String formatBranchValue(DHTMLRptSheet sheet, String pattern,
            BrowseInfo branchInfo)
    {
        return formatDisplayName(sheet, createValueFormat(sheet.getSession().getBrowserLocale(),
                pattern, branchInfo.getValue()), branchInfo);
    }

    /**
     * Uses the format when one is given; otherwise the raw value is turned into text with the
     * sheet's encoding.
     */
    private String formatDisplayName(DHTMLRptSheet sheet, DbValueFormat dbValueFormat,
            BrowseInfo branchInfo)
    {
        return dbValueFormat == null ? DataTools.parseValueToString(branchInfo
                .getValue(), sheet.encoding) : dbValueFormat.format(branchInfo
                .getValue());
    }

    /**
     * Asks the data info service for the display pattern of the value's column in the given panel,
     * passing false and a null locale as the last two arguments.
     */
    private String getDisplayPattern(DHTMLRptSheet sheet,
            String rptName, String panelName, BrowseInfo branchInfo)
            throws JRScheduleException
    {
        return service.getDHTMLDataInfo().getDisplayPattern(sheet.getSessionId(),
                sheet.getRptSetId(), sheet.getRptId(), rptName,
                panelName, branchInfo.getValue().getColDesc().getColName(),
                false,null);
    }
    /**
     * Returns null for a null or empty pattern, which makes formatDisplayName fall back to plain
     * conversion. Otherwise it builds a format from the value's SQL type, the pattern and the
     * locale.
     */
    private DbValueFormat createValueFormat(Locale locale, String pattern,
            DbValue dbValue)
    {
        DbValueFormat format = null;
        if (pattern != null && !pattern.equals(""))
        {
            format = DataTools.makeDbValueFormat(dbValue.getSqlType(),
                    pattern, locale);
        }
        return format;
    }

    // builds the key "a,b,c~d,e,f" of a group node
    private static String buildGroupNodeKey(DHTMLRptSheet sheet, String panelName, int[][] groupIdx, int groupTreeIdx)
    {
        // The path is first cut by the group index of the first browse node of the panel and tree,
        // or by 0 when there are none, before it is written out.
        int branchNum = 0;
        BrowseInfoNode[] treeNode = sheet.getBrowseNodes(panelName, groupTreeIdx);
        if (treeNode.length > 0)         {
            branchNum = treeNode[0].getValue().getGroupIndex();
        }
        groupIdx = DHTMLRptSheet.cutGroupPath(groupIdx, branchNum);

        StringBuffer rStr = new StringBuffer();
        // Rows are joined with "~" and the elements within a row with ",". For example,
        // [[1,2],[0,4]] gives "1,2~0,4", and an empty path gives an empty string.
        for (int i = 0; i < groupIdx.length; i++)
        {
            for (int j = 0; j < groupIdx[i].length; j++)
            {
                rStr.append(groupIdx[i][j]);
                if(j < groupIdx[i].length - 1) rStr.append(",");
            }
            if (i < groupIdx.length - 1) rStr.append("~");
            
        }
        return rStr.toString();
    }
    
    /**
     *  GotoDetail
     * @param sheet the report sheet
     * @param panel the GoTo source
     * @param crosstabComponent the crosstab level component
     * @param jrSection the current section
     * @param mainMenu the current menu
     * @return menu added flag
     */
    private int addGotoDetailMenu(DHTMLRptSheet sheet, JetRptObject panel,
            JetRptObject crosstabComponent, DSSection jrSection,
            ShortCutMenu mainMenu)
    {
        if ((featureFlags & 0x800) != 0)
        {
            // Only a grouped section that is not the root group counts as a group head, and GoTo
            // Detail is offered only there.
            boolean isOnHead = (DSResultKit.hasGroup(jrSection))
                    && !DSResultKit.isRootGroup(jrSection);
            if (isOnHead)
            {
                Propertiable pro = null;
                boolean enableGotoDetail = false;
                if (panel instanceof JetRptField)
                {
                    pro = ((JetRptField) panel)
                            .getPropertyByName("GotoDetail");
                }
                else if(panel instanceof JetRptPicture)
                {
                    pro = ((JetRptPicture)panel)
                    .getPropertyByName("GotoDetail");
                }

                // An explicit GotoDetail property decides. A DB field without that property falls
                // back to whether it is a summary field, and any other object without the property
                // never gets the entry.
                if (pro != null)
                {
                    enableGotoDetail = ((Boolean) pro.getObject())
                            .booleanValue();
                } else if (panel instanceof JetRptDBField)
                {
                    enableGotoDetail = ((JetRptDBField) panel).beSummary();
                }
                if (enableGotoDetail)
                {
                    boolean isFeature = isFeatureEnabled(sheet.getSessionId(),
                            sheet.getRptSetId(), "feature_goto");
                    // getToDetailOP must return a positive value for the entry to be added, and
                    // the feature_goto switch is passed into that check.
                    if (DHTMLExporter.getToDetailOP(panel, isFeature) > 0)
                    {
                        mainMenu
                                .addMenuItem(
                                        "gotodetail",
                                        mainMenu.getMessageFactory()
                                                .getMessage(
                                                        "31012334"),
                                        "goDetail(104,this);",
                                        "", 1);
                        return 1;
                    }
                    return 0;
                }
                return 0;
            }
            return 0;
        } else
        {
            return 0;
        }
    }


	/**
	 * Works out which filter entries fit the clicked field, as a bit mask that addFilterMenu
	 * reads: 1 clear, 2 top N, 4 bottom N, 8 more. The bits come from selected filter options 0 to
	 * 3 of a DB field or label. When option 4 is selected, the report set's filterOptionEnable
	 * replaces the mask. The result is 0 when the field has no filter options, no column, is a
	 * summary, or a lookup fails.
	 */
	public int getFilterOption(Hashtable params, String dialogType)
    {
      String sessionId = (String)params.get("sessionid");
      DHTMLSession session = this.service.getDHTMLSession(sessionId);
      String rptSetId = (String)params.get("rptsetid");
      DHTMLRptSet rptSetObj = session.getDHTMLRptSet(rptSetId);
      String rptId = (String)params.get("rptname");
      String dsid = (String)params.get("dsid");
      JetRptObject fieldObj = (JetRptObject)this.service.getDHTMLRptSheet(sessionId, rptSetId, rptId).getRstObj(dsid).getTemplate();
      JetRptObject levelObj = RptToolkit.getCrosstabLevelComponentBySubObject(fieldObj, DHTMLConstant.canDoSortComponentTypes_fromContextMenu);
      JRObjectResult result = this.service.getDHTMLRptSheet(sessionId, rptSetId, rptId).getRstObj(dsid);
      String subReportKey = DToolkit.getSubReportKey(this.service.getDHTMLRptSheet(sessionId, rptSetId, rptId), dsid);
      IntVector vector = null;
      String columnName_orig = null;
      
      int filterOption = 0;
      boolean isAllSelected = false;
      boolean recursiveLabel = true;
      int tmpPos = 0;
      // walk up to the component that owns the group / section
      while (levelObj != null) {
        if ((levelObj instanceof JetRptReport)) {
          break;
        }
        // Once the walk passes a detail panel or table detail, group panels above it no longer
        // stop it. A field in a detail band therefore resolves to its section, table or crosstab
        // rather than to a group.
        if (((levelObj instanceof JetRptTableDetail)) || ((levelObj instanceof JetRptDetailPanel))) {
          recursiveLabel = false;
        }
        else if (((recursiveLabel) && ((levelObj instanceof JetRptGroupPanel))) || (
          (levelObj instanceof JetRptSectionObject)) || ((levelObj instanceof JetRptNewTable)) || ((levelObj instanceof JetRptCTCrossTab)))
        {
          break;
        }
        
        levelObj = (JetRptObject)levelObj.getParent();
      }
      if ((fieldObj instanceof JetRptDBField)) {
        // A DB field needs both filterOptions and columnName. A summary field, or an error while
        // checking, gives 0.
        if ((((JetRptDBField)fieldObj).filterOptions == null) || (((JetRptDBField)fieldObj).columnName == null)) {
          return 0;
        }
        try {
          if ((fieldObj != null) && (((JetRptDBField)fieldObj).checkIsSummary())) {
            return 0;
          }
        }
        catch (Exception e) {
          return 0;
        }
        vector = ((JetRptDBField)fieldObj).filterOptions.getSelectedItems();
        isAllSelected = ((JetRptDBField)fieldObj).filterOptions.isSelected(4);
        columnName_orig = ((JetRptDBField)fieldObj).columnName.getDispName();
      }
      try
      {
        // A label's column comes from its BindColumn property, which must be non-blank. Other
        // fields take the DB field's mapping name or the field's own column name, which replaces
        // the display name read earlier for a DB field.
        if ((fieldObj instanceof JetRptTextField)) {
          if ((((JetRptTextField)fieldObj).filterOptions == null) || (((JetRptTextField)fieldObj).bindColumn == null)) {
            return 0;
          }
          vector = ((JetRptTextField)fieldObj).filterOptions.getSelectedItems();
          isAllSelected = ((JetRptTextField)fieldObj).filterOptions.isSelected(4);
          columnName_orig = (String)((JetRptTextField)fieldObj).getPropertyByName("BindColumn").getObject();
          
          if ((columnName_orig == null) || (columnName_orig.trim().equals(""))) {
            return 0;
          }
        }
        else if ((fieldObj instanceof JetRptField))
        {
          if ((fieldObj instanceof JetRptDBField)) {
            columnName_orig = DisplayNames.getMappingName(sessionId, rptSetId, rptId, (DSDBField)result, null);
          }
          else
          {
            columnName_orig = ((JetRptField)fieldObj).getColumnName(null); }
        }
        // When no column has been found and the walk stopped at a group panel, the group-by column
        // is used, or else the mapping name of the panel's business-logic column.
        if ((columnName_orig == null) && ((levelObj instanceof JetRptGroupPanel))) {
          columnName_orig = ((JetRptGroupPanel)levelObj).groupBy.get();
          if ((columnName_orig == null) || (columnName_orig.trim().equals(""))) {
            columnName_orig = DisplayNames.getMappinNameByBlname(sessionId, rptSetId, rptId, subReportKey, levelObj.getInstName(), ((JetRptGroupPanel)levelObj).blColumnName.get());
          }
        }
      }
      catch (Exception e)
      {
        return 0;
      }

      if (columnName_orig == null) return 0;

      int nBind = 0;
      int size = 0;
      if (vector != null) {
        size = vector.size();
      }
      
      // Each selected option 0, 1, 2 or 3 adds bit 1, 2, 4 or 8, and other indexes add no new bit.
      // For example, selected items {0, 2} give 1 | 4 = 5, so clear and bottom N are offered.
      for (int i = 0; i < size; ++i)
      {  
        int del = vector.elementAt(i);

        switch (del) {
        default:
          break;
        case 0:
          nBind = 1; break;
        case 1:
          nBind = 2; break;
        case 2:
          nBind = 4; break;
        case 3:
          nBind = 8; break;
        }
        filterOption |= nBind;
      }

      // Option 4 stands for all options selected, so the report set's filterOptionEnable mask
      // replaces the computed one.
      if (isAllSelected) {
        filterOption = rptSetObj.filterOptionEnable;
      }

      if ((tmpPos != 0) && (filterOption > 7)) {
        filterOption = 7;
      }
      return filterOption;
    }

  /**
   * Adds a refresh entry when the clicked result's template is a section, table, crosstab, text
   * box, tabular or chart, feature_Refresh is on, and toolbar button 10 is usable; the feature map
   * ties button 10 to feature_Refresh. The script passes the escaped dsid so that only that result
   * is refreshed. Returns 1 when added and 0 otherwise.
   */
  private int addRefreshMenu(String sessionId, String rptSetId, String rptId, JetRptObject fieldObj, ShortCutMenu menu, Hashtable params)
  {
    int menuItemCount_canDoSort = 0;
    int bSortable = 0;
    String tmp5 = (String)params.get("dsid");

    JetRptObject fieldObj_new = (JetRptObject)this.service.getDHTMLRptSheet(sessionId, rptSetId, rptId).getRstObj(tmp5).getTemplate();
    if (((fieldObj_new instanceof JetRptSectionObject)) || ((fieldObj_new instanceof JetRptNewTable)) || ((fieldObj_new instanceof JetRptCTCrossTab)) || ((fieldObj_new instanceof JetRptTextBox)) || ((fieldObj_new instanceof JetRptTabular)) || ((fieldObj_new instanceof JetRptChartPlatform)))
    {
      bSortable = 1;
    }
    if ((bSortable != 0) && (isFeatureEnabled(sessionId, rptSetId, "feature_Refresh")) && (isToolbarButtonEnabled(sessionId, rptSetId, rptId, 10)))
    {
      menu.addMenuItem("refresh", menu.getMessageFactory().getMessage("31012336"), "refreshReport(\"" + escapeParam(tmp5) + "\")", "", 1, false, "", getDHTMLSkinImagePath(sessionId, rptSetId) + "refresh.gif");


      menuItemCount_canDoSort = 1;
    }
    return menuItemCount_canDoSort;
  }

  /**
   * Adds a reset entry for a result that has a section. The walk up from the result must reach a
   * section object, or a result placed directly on a page, before any sub report. The design
   * service must then allow resetting that container, and feature_Reset must be on. Returns 1 when
   * added.
   */
  private int addResetMenu(String sessionId, String rptSetId, String rptId, JetRptObject fieldObj, ShortCutMenu menu, Hashtable params)
  {
    int isAdded = 0;
    boolean isExpanded = false;
    String tmp5 = (String)params.get("dsid");

    DHTMLRptSheet rptsheet = this.service.getDHTMLRptSheet(sessionId, rptSetId, rptId);
    JRObjectResult result = rptsheet.getRstObj(tmp5);
    JRObjectResult section = result.getSection();
    if ((section != null) && ((section.getParent() instanceof JRObjectResult)))
    {
      // The walk starts at the result's own parent. Meeting a sub report template ends it with no
      // target, so results inside a sub report never get a reset entry.
      JRObjectResult parentResult = (JRObjectResult)result.getParent();
      while (parentResult != null)
      {
        if ((parentResult.getTemplate() instanceof JetRptSubReport)) {
          parentResult = null;
          break;
        }
        if (((parentResult.getTemplate() instanceof JetRptSectionObject)) || ((parentResult.getParent() instanceof DSPage))) {
          break;
        }
        parentResult = (JRObjectResult)parentResult.getParent();
      }

      if (parentResult != null) {
        String instName = parentResult.getTemplate().getInstName();
        String subRptKey = DToolkit.getSubReportKey(rptsheet, tmp5);
        boolean canReset = false;
        // A failed check is printed only in debug logging, and canReset stays false.
        try {
          canReset = this.service.ds.canReset(rptSetId, rptId, instName, subRptKey);
        } catch (Exception e) {
          if (JDLog.isAd()) JDLog.print(e);
        }

        if ((isFeatureEnabled(sessionId, rptSetId, "feature_Reset")) && (canReset))
        {
          menu.addMenuItem("reset", menu.getMessageFactory().getMessage("31012335"), "resetReport(\"" + escapeParam(tmp5) + "\")", "", 1, isExpanded, "", "");

          isAdded = 1;
        }
      }
    }
    return isAdded;
  }

  /**
   * Adds the filter submenu for a field in a section or table. It needs bit 0x1, a mask from
   * getFilterOption, a column the design service lets be filtered, and at least one data value.
   * The submenu holds clear, top N and bottom N as the mask allows, then up to ten entries that
   * each filter by one value, then a more entry when mask bit 8 is set. Returns 0 when nothing is
   * added and 1 otherwise.
   */
  private int addFilterMenu(String sessionId, String rptSetId, String rptId, JetRptObject fieldObj, JRObjectResult dsField, ShortCutMenu menu, Hashtable params)
  {
    int menuItemCount = 0;
    int isSet = 0;
    String dsid = (String)params.get("dsid");
    String topnCompName = this.service.getDHTMLDataInfo().getTopNCompName(dsid, sessionId, rptSetId, rptId);

    String columnName_orig = null;
    String prompt = "";
    Vector addRowValueVec = new Vector();
    String[] addRowValue = null;
    String title = null;
    boolean isdisclRst = true;
    boolean isdisabled = true;
    boolean isCanClear = false;

    int length = 0;
    int valueState = -1;
    String displayPattern = null;
    String inputPattern = null;

    DHTMLSession session = this.service.getDHTMLSession(sessionId);
    DHTMLRptSheet rptsheet = this.service.getDHTMLRptSheet(sessionId, rptSetId, rptId);
    Locale locale = null;
    if (session != null) locale = session.getBrowserLocale();
    String subReportkey = null;
    if (dsid != null) {
      subReportkey = DToolkit.getSubReportKey(rptsheet, dsid);
    }
    if ((this.featureFlags & 0x1) == 0) return 0;
    PropertyMessageResourcesFactory messageFactory = menu.getMessageFactory();
    int filterOption = getFilterOption(params, "Filter");

    // find the enclosing section or table of the clicked object
    JetRptObject tmpFieldObj = fieldObj;
    while ((!(tmpFieldObj instanceof JetRptSectionObject)) && (!(tmpFieldObj instanceof JetRptNewTable)) && (!(tmpFieldObj instanceof JetRptReport)))
    {
      tmpFieldObj = (JetRptObject)tmpFieldObj.getParent();
      // A crosstab also ends the walk, but only section objects and tables get an instance name
      // below, so crosstab fields end up without a filter submenu.
      if ((tmpFieldObj instanceof JetRptCTCrossTab)) {
        break;
      }
    }

    String instName_1 = null;
    if (((tmpFieldObj instanceof JetRptSectionObject)) || ((tmpFieldObj instanceof JetRptNewTable))) {
      instName_1 = tmpFieldObj.getInstName();
      if ((fieldObj instanceof JetRptDBField)) {
        columnName_orig = DisplayNames.getMappingName(sessionId, rptSetId, rptId, (DSDBField)dsField, null);
      }
      if ((fieldObj instanceof JetRptTextField)) {
        columnName_orig = ((JetRptTextField)fieldObj).bindColumn.get();
      }
      // isCanClear later decides whether the clear entry is enabled; it stays disabled otherwise.
      isCanClear = RptToolkit.checkCanFilterClear(this.service.ds, sessionId, rptSetId, rptId, subReportkey, topnCompName, columnName_orig);
    }

    // isdisclRst ends up true, which keeps the submenu out, when the mask is 0, there is no
    // container, the column is missing, or the design service refuses the filter.
    if (filterOption > 0) {
      isdisclRst = false;
    }
    try
    {
      if (instName_1 == null)
        isdisclRst = true;
      else if (!RptToolkit.checkCanFilter(this.service.ds, sessionId, rptSetId, rptId, subReportkey, instName_1, columnName_orig))
      {
        isdisclRst = true;
      }

      if (columnName_orig == null)
        isdisclRst = true; 
    }
    catch (Exception e) {
    	if (JDLog.isError(2)) {
            JDLog.error(2, e);
        }
    }

    if (filterOption == 0) isdisclRst = true;

    if ((!isdisclRst) && (instName_1 != null) && (columnName_orig != null) && (columnName_orig.length() > 0))
    {
      try {
        displayPattern = this.service.getDHTMLDataInfo().getDisplayPattern(sessionId, rptSetId, rptId, subReportkey, instName_1, columnName_orig, false, locale);

        inputPattern = this.service.getDHTMLDataInfo().getInputPattern(sessionId, rptSetId, rptId, subReportkey, instName_1, columnName_orig, false, locale);
      }
      catch (JRScheduleException e)
      {
        if (JDLog.isError(2)) {
          JDLog.error(2, e);
        }
        displayPattern = "";
        inputPattern = "";
      }

      // Fetches the column's values into addRowValueVec. In each entry, element 0 is shown as the
      // label and element 1 is sent as the filter value.
      valueState = ((DHTMLDataInfoImpl)this.service.getDHTMLDataInfo()).getComponentDisplayAndRealValues(sessionId, rptSetId, rptId, subReportkey, instName_1, columnName_orig, 0, 11, addRowValueVec, displayPattern, locale, true);
    }

    // With no values there is no filter submenu at all, even when clear or top N would apply.
    if (addRowValueVec.size() == 0) {
      if (JDLog.isError(5)) {
        JDLog.error(5, 30940012);
      }
      return 0; }
    if (addRowValueVec.size() > 0) {
      addRowValue = (String[])(String[])addRowValueVec.get(0);
    }
    ShortCutMenu filteritem = null;
    if ((!(isdisclRst)) && (isFeatureEnabled(sessionId, rptSetId, "feature_Filter")))
    {
      filteritem = menu.addMenuItem("filter", messageFactory.getMessage("31012310"), "", "", 0, isdisclRst, "", getDHTMLSkinImagePath(sessionId, rptSetId) + "filter.gif");
      // Setting valueState to 0 lets the value loop below run.
      valueState = 0;
    }
    if (filteritem == null) return 0;
    if (isCanClear) isdisabled = false;
    // The names are escaped because they sit inside double-quoted script arguments.
    String instName = DHTMLUtil.escape(instName_1);
    String columnName = DHTMLUtil.escape(columnName_orig);
    String dsidText = escapeParam(dsid);
    if ((filterOption & 0x1) != 0) {
      filteritem.addMenuItem("filterclear", messageFactory.getMessage("31012300"), "filter_clear(\"" + dsidText + "\",\"" + columnName + "\", \"" + instName + "\")", messageFactory.getMessage("31012300"), 1, isdisabled);

      isSet = 1;
    }

    if ((filterOption & 0x2) != 0) {
      filteritem.addMenuItem("filtertopn", messageFactory.getMessage("31012303"), "filter_topN(\"" + dsidText + "\", \"topN\", \"" + instName + "\", \"" + columnName + "\" )", messageFactory.getMessage("31012307"), 1, false);

      isSet = 1;
    }

    if ((filterOption & 0x4) != 0) {
      filteritem.addMenuItem("filterbottomn", messageFactory.getMessage("31012304"), "filter_topN(\"" + dsidText + "\", \"bottomN\", \"" + instName + "\", \"" + columnName + "\" )", messageFactory.getMessage("31012308"), 1, false);

      isSet = 1;
    }

    if (isSet != 0) {
      filteritem.addMenuItem("", "", "", "", 3);
    }
    // At most ten values are listed. isdisclRst is reused as the disabled argument of the more
    // entry: it is true when ten or fewer values exist, so every value is already listed, and
    // false when there are more.
    int MAX_COUNT_VALUE = 10;
    int max_count = 0;
    if (addRowValueVec.size() <= MAX_COUNT_VALUE) {
      isdisclRst = true;
      max_count = addRowValueVec.size();
    }
    else {
      isdisclRst = false;
      max_count = MAX_COUNT_VALUE;
    }
    
    if (valueState >= 0) {

      for (int i = 0; i < max_count; ++i) {
        addRowValue = (String[])(String[])addRowValueVec.get(i);
        prompt = addRowValue[0];
        title = addRowValue[1];

        // Missing values and values written as NULL are skipped, and line breaks in the label
        // become spaces so the entry stays on one line.
        if ((prompt == null) || (prompt.equals("NULL")) || (title == null) || (title.equals("NULL"))) {
          continue;
        }
        prompt=prompt.replaceAll("\\r\\n"," ");
        prompt=prompt.replaceAll("\\n"," ");
        prompt=prompt.replaceAll("\\r"," ");
        title = DHTMLUtil.escape(title);
        filteritem.addMenuItem("value" + String.valueOf(i), prompt, "filter_by_value(\"" + dsidText + "\",\"" + instName + "\",\"" + columnName + "\",\"" + title + "\")", title, 1);
      }
      // The more entry also needs a usable title; title holds the value from the last pass of the
      // loop.
      if (((filterOption & 0x8) != 0) && (title != null) && (!title.equals("NULL"))) {

        filteritem.addMenuItem("", "", "", "", 3);
        String[][] filterColumns = (String[][])null;
        String filtercolumn_dispname = "UNKNOWN";
        try {
          filterColumns = this.service.getDHTMLDataInfo().getFilterColumns(sessionId, rptSetId, rptId, subReportkey, instName_1, false);
        }
        catch (Exception e) {
          isdisclRst = true;
        }
        // Finds the column's display name among the filter columns by comparing trimmed names at
        // position 1 and taking position 2. It stays "UNKNOWN" when nothing matches or the lookup
        // failed.
        for (int i = 0; (!(isdisclRst)) && (i < filterColumns.length); ++i) {
          if ((columnName_orig == null) || (filterColumns[i][1] == null)) {
            continue;
          }
          if (!columnName_orig.trim().equals(filterColumns[i][1].trim())) {
            continue;
          }
          filtercolumn_dispname = filterColumns[i][2];
          break;
        }

        // The patterns are URL-encoded with the single-argument URLEncoder.encode, which uses the
        // platform default encoding, because they can hold characters that would break the quoted
        // script arguments.
        filteritem.addMenuItem("filtermore", messageFactory.getMessage("31012305"), "filter_more(\"" + dsidText + "\"," + "\"" + columnName + "\"," + "\"" + instName + "\"," + "\"" + filtercolumn_dispname + "\"," + "\"" + URLEncoder.encode(displayPattern == null ? "" : displayPattern) + "\"," + "\"" + URLEncoder.encode(inputPattern == null ? "" : inputPattern) + "\")", messageFactory.getMessage("31012309"), 1, isdisclRst);

        return 1;
      }
    }
    return 1;
  }

  /**
   * Adds a business filter entry for a crosstab, table, section or chart; other objects get 0. Its
   * script is built only when the component is based on business logic. Otherwise the entry is
   * added disabled with an empty script. Either way it returns 1.
   */
  private int addBusinessFilterMenu(String sessionId, String rptSetId, String rptId, JetRptObject fieldObj, JRObjectResult dsField, ShortCutMenu menu, Hashtable params)
    throws JRScheduleException
  {
    int menuItemCount = 0;
    isFeatureEnabled(sessionId, rptSetId, "feature_BusinessFilter");

    if ((fieldObj == null) || ((!(fieldObj instanceof JetRptCTCrossTab)) && (!(fieldObj instanceof JetRptNewTable)) && (!(fieldObj instanceof JetRptSectionObject)) && (!(fieldObj instanceof JetRptChartPlatform))))
    {
      return 0;
    }

    String instName = fieldObj.getInstName();

    DHTMLRptSheet dhtmlRptSheet = this.service.getDHTMLRptSheet(sessionId, rptSetId, rptId);
    String subReportKey = DToolkit.getSubReportKey(dhtmlRptSheet, dsField);

    boolean feature_canNew = isBasedOnBusinessLogic(dhtmlRptSheet, instName, subReportKey);
    StringBuffer bf = new StringBuffer();
    if (feature_canNew) {
      String rcName = this.service.ds.getRCNameForComp(rptSetId, rptId, instName, subReportKey);

      // The script reads like showBcFilter("rc","ds","key","inst",true,"","false");, carrying the
      // RC name, the escaped dsid, the sub report key and the instance name.
      bf.append("showBcFilter(\"").append(rcName).append("\",\"").append(escapeParam((String)params.get("dsid"))).append("\",\"").append(subReportKey).append("\",\"").append(instName).append("\",").append(true).append(",\"").append("").append("\",\"").append("false").append("\");");
    }

    menu.addMenuItem("menu_bcFilter", menu.getMessageFactory().getMessage("31012212"), bf.toString(), "", 1, !(feature_canNew), "", getDHTMLSkinImagePath(sessionId, rptSetId) + "bcfilter.gif");

    ++menuItemCount;
    return menuItemCount;
  }

  /**
   * Asks the design service whether the component is based on business logic; an error is logged
   * and counts as false.
   */
  private boolean isBasedOnBusinessLogic(DHTMLRptSheet rptSheet, String instName, String subReportKey)
  {
    boolean flag = false;
    try
    {
      flag = this.service.ds.isBaseOnBusinessLogic(rptSheet.getRptSetId(), rptSheet.getRptId(), subReportKey, instName);
    }
    catch (JRScheduleException e)
    {
      if (JDLog.isError(2)) {
        JDLog.error(2, e);
      }
    }
    return flag;
  }

  /**
   * A null-safe wrapper over DHTMLUtil.escape for values such as the dsid that go into quoted
   * script arguments.
   */
  private static String escapeParam(String value)
  {
    return value == null ? null : DHTMLUtil.escape(value);
  }

  /**
   * The sort submenu for an object in a group panel. A label without a BindColumn value gets it
   * disabled, and size is the current sort state passed on to addSortMenu.
   */
  private int addGroupPanelSortMenu(String sessionId, String rptSetId, JetRptObject fieldObj, JetRptGroupPanel groupPanel, ShortCutMenu menu, int size)
  {
    boolean noBindColumn = false;

    if ((fieldObj instanceof JetRptTextField)) {
      Object bindColumn = ((JetRptTextField)fieldObj).getPropertyByName("BindColumn").getObject();
      if ((bindColumn == null) || (bindColumn.equals(""))) {
        noBindColumn = true;
      }
    }
    return addSortMenu(sessionId, rptSetId, noBindColumn, menu, size);
  }

  /**
   * Adds link and detail entries for a field or picture result. Link needs bit 0x4000,
   * contextment_linkreport and a link on the result, and for a field the link must also not point
   * back at rptId. Detail needs bit 0x8000, contextment_detailreport and a detail link, and its
   * script receives the template's sameEnc value. Returns how many entries were added, from 0 to
   * 2.
   */
  private int addLinkAndDetailMenus(String sessionId, String rptSetId, String rptId, JRObjectResult dsField, ShortCutMenu menu)
  {
    int menuItemCount = 0;

    if (((this.featureFlags & 0x4000) != 0) && (isContextMenuItemVisible(sessionId, rptSetId, "contextment_linkreport")) && (RptToolkit.hasLink(dsField)))
    {
      boolean toBeAdded = false;
      JetLink link = null;
      if ((dsField instanceof DSPicture)) {
        link = ((JetRptPicture)dsField.getTemplate()).getLinkProperty();
      }
      else if ((dsField instanceof DSField)) {
        link = ((JetRptField)dsField.getTemplate()).getLinkProperty();
      }
      if ((dsField instanceof DSPicture))
        toBeAdded = link.linkReport();
      else if ((dsField instanceof DSField)) {
        toBeAdded = link.linkReport();
        if (toBeAdded) {
          toBeAdded = !RptToolkit.isLinkSelf(this.service.getDHTMLRptSet(sessionId, rptSetId), link, rptId);
        }
      }
      if (toBeAdded) {
        menu.addMenuItem("linkto", menu.getMessageFactory().getMessage("31012320"), "linkTo(this);", "", 1);

        menuItemCount++;
      }
    }

    if (((this.featureFlags & 0x8000) != 0) && (isContextMenuItemVisible(sessionId, rptSetId, "contextment_detailreport")) && (RptToolkit.hasDetail(dsField)))
    {
      boolean needEncry = false;
      if ((dsField instanceof DSPicture))
        needEncry = ((JetRptPicture)dsField.getTemplate()).sameEnc.get();
      else if ((dsField instanceof DSField)) {
        needEncry = ((JetRptField)dsField.getTemplate()).sameEnc.get();
      }
      menu.addMenuItem("detail", menu.getMessageFactory().getMessage("31012321"), "detailTo(this," + needEncry + ");", "", 1);

      menuItemCount++;
    }

    return menuItemCount;
  }

  /**
   * For ad hoc report sets with bit 0x2000, adds the report property dialog for advanced users,
   * disabled when the sheet has no report panel. It returns 1 once those two checks pass, even for
   * a user who gets no entry.
   */
  private int addReportPropertyMenu(String sessionId, String rptSetId, String rptId, ShortCutMenu menu)
  {
    if (!(isAdhoc(sessionId, rptSetId)))
    {
      return 0;
    }

    if ((this.featureFlags & 0x2000) == 0) {
      return 0;
    }
    DHTMLRptSheet rptSheet = this.service.getDHTMLRptSheet(sessionId, rptSetId, rptId);
    JetRptReport report = rptSheet.getReportPanel();

    if (isAdvanceUser(sessionId, rptSetId))
    {
      menu.addMenuItem("reportproperty", menu.getMessageFactory().getMessage("31012324"), "openDlg(\"dialogjsp/reportproperty.jsp\",false, \"\", 590, 390,\"&dsid=REPORT_PANEL&\");", "", 1, report == null);
    }

    return 1;
  }


	/**
	 * Adds the property dialog entry for one report object in an ad hoc report set with bit
	 * 0x2000. Labels, data fields, special fields and parameter fields use the field property page
	 * with their own type number and title, and pictures use the image page. The query carries
	 * type, title, dsid, render type and whether the object is in a table. A group name field in a
	 * table also carries its column type. Returns 1 when the entry is added.
	 */
	private int addObjectPropertyMenu(String sessionId, String rptSetId, String rptSheetId, JetRptObject obj, String notDsoFields, ShortCutMenu contextMenu) {
		boolean isAdhoc = isAdhoc(sessionId, rptSetId);
		if(!isAdhoc)
		{
			return 0;
		}

		if( (featureFlags & 0x2000) == 0)
		{
			return 0;
		}

		String url = "";
		int type = -1;
		String title = "";
		boolean isGroupName = false;
		boolean isDisabled;

		if(obj instanceof JetRptTextField)
		{
			url += "dialogjsp/fieldproperty.jsp";
			type = 12;
			title = "Label Properties";

		}
		else if(obj instanceof JetRptDBField)
		{
			url += "dialogjsp/fieldproperty.jsp";
			type = 11;
			title = "Data Field Properties";
		}
		else if(obj instanceof JetRptSystemField)
		{
			url += "dialogjsp/fieldproperty.jsp";
			type = 13;
			title = "Special Field Properties";
			JetRptSystemField sysField = (JetRptSystemField)obj;

			isGroupName = sysField.getFieldType() == 9;
		}
		else if(obj instanceof JetRptPicture)
		{
			url += "dialogjsp/imageproperty.jsp";
		}
		else if(obj instanceof JetRptParameterField)
		{
			url += "dialogjsp/fieldproperty.jsp";
			type = 14;
			title = "Parameter Field Properties";
		}

		boolean advanceUser = isAdvanceUser(sessionId,rptSetId);
		String paramRenderType = "";
		// The four field types are enabled for every user, while pictures and other objects are
		// enabled only for advanced users.
		if (type == 12 || type == 11 || type == 13
				|| type == 14) {
			isDisabled = false;
			int renderType = ((JetRptField) obj).getJetRptMode().getCurrentRender().getRenderType();
			// A render type from 0 to 14 becomes "rendertype=n". Any other value leaves the part
			// empty, which puts "&&" into the query string.
			switch (renderType) {
			case 0:
				paramRenderType += "rendertype=" + 0;
				break;
			case 1:
				paramRenderType += "rendertype=" + 1;
				break;
			case 2:
				paramRenderType += "rendertype=" + 2;
				break;
			case 3:
				paramRenderType += "rendertype=" + 3;
				break;
			case 4:
				paramRenderType += "rendertype=" + 4;
				break;
			case 5:
				paramRenderType += "rendertype=" + 5;
				break;
			case 6:
				paramRenderType += "rendertype=" + 6;
				break;
			case 7:
				paramRenderType += "rendertype=" + 7;
				break;
			case 8:
				paramRenderType += "rendertype=" + 8;
				break;
			case 9:
				paramRenderType += "rendertype=" + 9;
				break;
			case 10:
				paramRenderType += "rendertype=" + 10;
				break;
			case 11:
				paramRenderType += "rendertype=" + 11;
				break;
			case 12:
				paramRenderType += "rendertype=" + 12;
				break;
			case 13:
				paramRenderType += "rendertype=" + 13;
				break;
			case 14:
				paramRenderType += "rendertype=" + 14;
				break;
			default:
				break;
			}
		} else {
			isDisabled = !advanceUser;
		}

		// An object with no type that is not a picture is disabled. Disabled entries are not added
		// at all, so such objects give 0.
		if (type == -1 && !(obj instanceof JetRptPicture)) {
			isDisabled = true;
		}
		if (!isDisabled) {
			// The dialog is 620 pixels wide, and 385 high for pictures or 405 for fields.
			int height = 405;
			if (obj instanceof JetRptPicture) {
				height = 385;
			}
			JetRptObject obj1 = RptToolkit.getCrosstabLevelComponentBySubObject(obj, new String[] { "NewTable" });
			String inTable = obj1 == null ? "in_table=false" : "in_table=true";
			// For example, a group name field inside a table whose cell is in a group column gives
			// "in_table=true&is_groupname=true&col_type=GC".
			inTable += isGroupName ? "&is_groupname=true" : "&is_groupname=false";
			String colType = "";
			if (obj1 != null && isGroupName) {
				JetRptTableCell tableCell = NewTableTools.getTableCellByChild(obj, 3);
				if (tableCell != null)
					colType = "&col_type=" + NewTableTools.getSelectColumnType(tableCell);
			}
			String option = "&type=" + type + "&title=" + title + "&dsid=" + notDsoFields + "&" + paramRenderType + "&" + inTable + colType;
			contextMenu.addMenuItem("property", contextMenu.getMessageFactory().getMessage("31012322"),
					"openDlg(\"" + url + "\",false, \"\", 620, " + height + ",\"" + option + "\");", "", 1, isDisabled);

			return 1;
		}
		return 0;
	}

	/**
	 * Adds the search entry and returns 1, or returns 0 when the report set's shortcut flags lack
	 * bit 0x40000. It first loads those flags into featureFlags, which changes shared state, so
	 * the method is synchronized. The script receives the clicked result's id as the field to
	 * search when the result is a field or paragraph text. BLOB data fields and navigate buttons
	 * are excluded, and for them the id is empty.
	 */
	public synchronized int getSearchShortcutMenu(String sessionId, String rptSetId, String rptSheetId, JetRptObject obj, ShortCutMenu contextMenu, String notDsoFields) {
		featureFlags = service.getDHTMLRptSet(sessionId, rptSetId).getShortcutMenuFlags();
		if ((featureFlags & 0x40000) == 0)
			return 0;
		DHTMLSession dhtmlSession = service.getDHTMLSession(sessionId);
		DHTMLRptSet dhtmlRptSet = dhtmlSession.getDHTMLRptSet(rptSetId);
		DHTMLRptSheet dhtmlRptSheet = dhtmlRptSet.getDHTMLRptSheet(rptSheetId);
		JRObjectResult rsetObj = dhtmlRptSheet.getRstObj(notDsoFields);
		boolean searchable = false;
		if ((rsetObj instanceof DSField) || (rsetObj instanceof DSParagraphText)) {
			searchable = true;
			if (rsetObj instanceof DSDBField) {
				DSDBField dbField = (DSDBField) rsetObj;
				DbValue dbValue = dbField.getValue();
				// Only a non-null BLOB value blocks the search; a field whose current value is
				// null stays searchable.
				if (dbValue != null && !dbValue.isNull() && dbValue.getColDesc().getSqlType() == Types.BLOB) {
					searchable = false;
				}
			} else if (rsetObj instanceof DSNavigateButton) {
				searchable = false;
			}
		}
		// An empty field name leaves the search open, not tied to one field.
		String fieldName = searchable ? notDsoFields : "";
		contextMenu.addMenuItem("search", contextMenu.getMessageFactory().getMessage("31012326"), "openSearch(true,\"" + fieldName + "\")", "", 1, false, "",
				getDHTMLSkinImagePath(sessionId, rptSetId) + "finddbfield.gif");

		return 1;
	}

	/**
	 * Builds the menu bar for the sheet named by sessionid, rptsetid and rptname in params. A
	 * single top item holds the File, Edit, View, Insert, Report and Help submenus in that order,
	 * and feature switches can leave out Edit, Insert and Report. Returns null when any of the
	 * three ids is missing. Errors while building are logged, and the menu built so far is
	 * returned.
	 */
	@Override
	public Menu getMainMenu(Hashtable params) {
		long startTime = System.currentTimeMillis();
		Menu topMenu = null;
		String sessionId = (String) params.get("sessionid");
		String rptSetId = (String) params.get("rptsetid");
		String rptSheetId = (String) params.get("rptname");
		Menu subMenu = null;
		if (sessionId != null && rptSetId != null && rptSheetId != null) {
			PropertyMessageResourcesFactory factory = null;
			String skinImagePath = getDHTMLSkinImagePath(sessionId, rptSetId);
			DHTMLRptSheet sheet = service.getDHTMLRptSheet(sessionId, rptSetId, rptSheetId);
			topMenu = new Menu(getUILanguage(sessionId, rptSetId));
			factory = topMenu.getMessageFactory();
			// The top item's label is HTML with the skin's "more" image, and its quotes are
			// escaped with backslashes because the label ends up inside a script string.
			Menu more = new Menu("menu_top", "<strong>" + factory.getMessage("31012915")
					+ "</strong> <img src=\\\"" + skinImagePath + "menu_more.gif \\\" />", "", "", "", 0, true, false);
			topMenu.addMenuItem(more);
			try {
				more.addMenuItem(createFileMenu(factory, sheet, skinImagePath));
				boolean showUndoRedo = isFeatureEnabled(sessionId, rptSetId, "feature_UndoRedo");
				boolean showSearch = isFeatureEnabled(sessionId, rptSetId, "feature_Search");
				// createEditMenu reads both switches again. It is called only when at least one is
				// on, so the Edit menu is never empty.
				if (showUndoRedo || showSearch) {
					subMenu = createEditMenu(factory, sheet, skinImagePath);
					more.addMenuItem(subMenu);
				}
				more.addMenuItem(createViewMenu(factory, sheet, skinImagePath));

				// Insert is offered only in a web ad hoc environment with feature_insertorremove
				// on.
				if (ReportEnv.isWebAdHoc()) {
					boolean isInsertOrRemove = isFeatureEnabled(sessionId, rptSetId, "feature_insertorremove");
					if (isInsertOrRemove) {
						more.addMenuItem(createInsertMenu(factory, sheet, skinImagePath));
					}
				}
				// createReportMenu returns null when none of its switches is on, and the Report
				// submenu is then left out.
				subMenu = createReportMenu(factory, sheet, skinImagePath);
				if (subMenu != null)
					more.addMenuItem(subMenu);
				more.addMenuItem(createHelpMenu(factory, skinImagePath, sessionId, rptSetId, rptSheetId));
			} catch (Exception e) {
				if (JDLog.isError(2)) {
					JDLog.error(2, e);
				}
			}
		}
		// At trace level 4 the time taken is logged with the report set and sheet ids.
		if (JDLog.isTrace(4)) {
			long endTime = System.currentTimeMillis();
			StringBuffer msgStr = new StringBuffer();
			msgStr.append("[DHTML--TIMEELAPSE--getMainMenu()]").append(" RptSetID=").append(rptSetId).append(",cost=").append((endTime - startTime)).append("ms")
					.append(",RptName=").append(rptSheetId);
			JDLog.trace(4, msgStr.toString());
		}
		return topMenu;
	}

	/**
	 * Builds the File submenu. Feature switches decide which entries exist, and the boolean after
	 * the item kind receives the matching toolbar button state. Rename, close, delete and exit are
	 * always present. Separators are added only after groups that have entries.
	 */
	private Menu createFileMenu(PropertyMessageResourcesFactory factory, DHTMLRptSheet sheet, String skinImagePath) {
		String sessionId = sheet.getSessionId();
		String rptSetId = sheet.getRptSetId();
		String rptSheetId = sheet.getRptId();
		String reportFilePath = service.ds.getReportSetById(rptSetId).getFullFileName();
		// For a report set file ending in .clx, New Report Set gets false while New still follows
		// button 16; a null file name counts as not .clx.
		boolean isCLX = reportFilePath == null ? false : reportFilePath.endsWith(".clx");
		boolean canDo = isFeatureEnabled(sessionId, rptSetId, "feature_New");
		boolean canOpen = isFeatureEnabled(sessionId, rptSetId, "feature_Open");
		boolean canSave = isFeatureEnabled(sessionId, rptSetId, "feature_Save");
		boolean canSaveAs = isFeatureEnabled(sessionId, rptSetId, "feature_SaveAs");
		boolean canExportResult = isFeatureEnabled(sessionId, rptSetId, "feature_SaveResult");
		boolean canPrintSetup = isFeatureEnabled(sessionId, rptSetId, "feature_PageSetup");
		boolean canPrint = isFeatureEnabled(sessionId, rptSetId, "feature_Print");
		boolean filterDo = isToolbarButtonEnabled(sessionId, rptSetId, rptSheetId, 16);
		boolean filterDo1 = filterDo && !isCLX;
		boolean filterDo2 = isToolbarButtonEnabled(sessionId, rptSetId, rptSheetId, 18);
		boolean filterDo3 = isToolbarButtonEnabled(sessionId, rptSetId, rptSheetId, 19);
		boolean filterDo4 = isToolbarButtonEnabled(sessionId, rptSetId, rptSheetId, 17);
		boolean filterDo5 = isToolbarButtonEnabled(sessionId, rptSetId, rptSheetId, 20);
		boolean filterDo6 = isToolbarButtonEnabled(sessionId, rptSetId, rptSheetId, 21);
		boolean filterDo7 = isToolbarButtonEnabled(sessionId, rptSetId, rptSheetId, 22);
		boolean newReportSet = service.isNewReportSet(sessionId, rptSetId);
		String closeReportFunc = "";
		String[] rptSheets = service.getOpenedRptNames(rptSetId);
		// Close uses closeCurrRptSheet in detail mode, when the sheet has a master, or when more
		// than one sheet of the set is open. For the last sheet it calls closeLastRptSheet with
		// whether the set is new, saved and in designer view.
		if (sheet.isGoToDetailMode() || sheet.hasMaster()) {
			closeReportFunc = "closeCurrRptSheet()";
		} else {
			if (rptSheets != null && rptSheets.length > 1) {
				closeReportFunc = "closeCurrRptSheet()";
			} else {
				boolean saved = service.isSaved(sessionId, rptSetId);
				boolean designerViewMode = service.isDesignerViewMode(sessionId, rptSetId);
				closeReportFunc = "closeLastRptSheet('" + newReportSet + "','" + saved + "','" + designerViewMode + "')";
			}
		}
		Menu subMenu = new Menu("menu_file", factory.getMessage("31012100"), "", "", "", 0, true, false);
		if (canDo) {
			subMenu.addMenuItem("menu_file_new", factory.getMessage("31012101"), "", "createRptSet(this,false);",
					skinImagePath + "new.gif", 1, filterDo);
			subMenu.addMenuItem("menu_file_newSet", factory.getMessage("31012110"), "", "createRptSet(this,true);",
					skinImagePath + "new.gif", 1, filterDo1);
		}

		if (canOpen) {
			subMenu.addMenuItem("menu_file_openReportSet", factory.getMessage("31012102"), "",
					"openDlg('openrptdlg.jsp',1,window,580,350);", skinImagePath + "open.gif", 1, filterDo4);
		}
		subMenu.addSplitLine();
		subMenu.addMenuItem("menu_file_renameReport", factory.getMessage("31012111"), "",
				"OpenRenameCurrRptSheetDlg()",
				1, !sheet.isGoToDetailMode());
		subMenu.addMenuItem("menu_file_closeReport", factory.getMessage("31012103"), "",
				closeReportFunc, 1, true);
		// Delete needs more than one active sheet and is refused for an on-demand sheet whose
		// total page count is still -1.
		boolean canDelete = sheet.getRptSet().getActiveRptSheetNumber() > 1 && !(sheet.isOnDemandMode() && sheet.getTotalPageNum() == -1);
		subMenu.addMenuItem("menu_file_deleteReport", factory.getMessage("31012112"), "",
				"deleteCurrRptSheet()", 1, canDelete);
		subMenu.addSplitLine();
		// fromLinkCatalog is written into both save-as scripts as a literal true or false.
		boolean fromLinkCatalog = sheet.getSession().enableLinkCatalogMode();
		if (canSave) {
			boolean isFirstOpen = service.isReportSetFirstOpen(sessionId, rptSetId);
			String jsFunc = "save(this);";
			if (newReportSet && isFirstOpen) // a new report set opened for the first time is saved through the save-as dialog
			{
				jsFunc = "saveAsDlg('isNew', 'notClose', " + fromLinkCatalog + ");";
			}
			subMenu.addMenuItem("menu_file_save", factory.getMessage("31012104"), "", jsFunc,
					skinImagePath + "save.gif", 1, filterDo2);
		}
		if (canSaveAs) {
			String jsFunc = "saveAsDlg(null, null, " + fromLinkCatalog + ");";
			subMenu.addMenuItem("menu_file_saveAs", factory.getMessage("31012105"), "", jsFunc,
					skinImagePath + "saveas.gif", 1, filterDo3);
		}
		if (canExportResult) {
			subMenu.addMenuItem("menu_file_saveTo", factory.getMessage("31012106"), "", "saveResultDlg();",
					skinImagePath + "export.gif", 1, filterDo5);
		}
		if (canSave || canSaveAs || canExportResult) {
			subMenu.addSplitLine();
		}
		if (canPrintSetup) {
			subMenu.addMenuItem("menu_file_pageSetup", factory.getMessage("31012107"), "",
					"openPageSetupDlg('dialogjsp/pageproperty.jsp',false,'','&dsid=REPORT_PAGE_PANEL&');", skinImagePath + "pagesetup.gif", 1, filterDo6);
		}
		if (canPrint) {
			subMenu.addMenuItem("menu_file_print", factory.getMessage("31012108"), "", "printDlg();", skinImagePath + "print.gif", 1, filterDo7);
		}
		if (canPrintSetup || canPrint) {
			subMenu.addSplitLine();
		}
		subMenu.addMenuItem("menu_file_exit", factory.getMessage("31012109"), "", "closeWindow(false, false, false);",
				skinImagePath + "exit.gif", 1, true);

		return subMenu;
	}

	/**
	 * Builds the Edit submenu: undo and redo under feature_UndoRedo, usable from buttons 7 and 8,
	 * and search under feature_Search, usable from button 9. A separator sits between the two
	 * groups only when both exist.
	 */
	private Menu createEditMenu(PropertyMessageResourcesFactory factory, DHTMLRptSheet sheet, String skinImagePath) {
		String sessionId = sheet.getSessionId();
		String rptSetId = sheet.getRptSetId();
		String rptSheetId = sheet.getRptId();
		boolean canUndoRedo = isFeatureEnabled(sessionId, rptSetId, "feature_UndoRedo");
		boolean canSearch = isFeatureEnabled(sessionId, rptSetId, "feature_Search");
		boolean filterUndo = isToolbarButtonEnabled(sessionId, rptSetId, rptSheetId, 7);
		boolean filterRedo = isToolbarButtonEnabled(sessionId, rptSetId, rptSheetId, 8);
		boolean filterSearch = isToolbarButtonEnabled(sessionId, rptSetId, rptSheetId, 9);
		Menu subMenu = new Menu("menu_edit", factory.getMessage("31012121"), "", "", "", 0, true, false);
		if (canUndoRedo) {
			subMenu.addMenuItem("menu_edit_undo", factory.getMessage("31012122"), "", "undoAction(this);", skinImagePath + "undo.gif", 1, filterUndo);
			subMenu.addMenuItem("menu_edit_redo", factory.getMessage("31012123"), "", "redoAction(this);", skinImagePath + "redo.gif", 1, filterRedo);
		}
		if (canUndoRedo && canSearch) {
			subMenu.addSplitLine();
		}
		if (canSearch) {
			subMenu.addMenuItem("menu_edit_search", factory.getMessage("31012124"), "", "openSearch(false,null);", skinImagePath + "finddbfield.gif", 1, filterSearch);
		}
		return subMenu;
	}

	/**
	 * Builds the View submenu. Checkable entries (kind 2) get a button state and a checked state.
	 * For example, the tool box is checked only when its component is visible and button 11 is
	 * usable, while the TOC entry is checked from its component alone. Editing marks is checked
	 * when preview mode is off. Show grid and snap to grid need feature_grid and isNoFrame, which
	 * returns true for every input.
	 */
	private Menu createViewMenu(PropertyMessageResourcesFactory factory, DHTMLRptSheet sheet, String skinImagePath) {
		String sessionId = sheet.getSessionId();
		String rptSetId = sheet.getRptSetId();
		String rptSheetId = sheet.getRptId();
		boolean canPreview = isFeatureEnabled(sessionId, rptSetId, "feature_preview");
		boolean canShowToolBar = isFeatureEnabled(sessionId, rptSetId, "feature_ToolBar");
		boolean canShowUserInfoBar = isFeatureEnabled(sessionId, rptSetId, "feature_UserInfoBar");
		boolean canShowToolBox = isFeatureEnabled(sessionId, rptSetId, "feature_Toolbox");
		boolean canShowDSOTree = isFeatureEnabled(sessionId, rptSetId, "feature_DSOTree");
		boolean canShowTOCTree = isFeatureEnabled(sessionId, rptSetId, "feature_TOCTree");
		boolean canFirstNextPrevLastPage = isFeatureEnabled(sessionId, rptSetId, "feature_Navigation");
		boolean canRefresh = isFeatureEnabled(sessionId, rptSetId, "feature_Refresh");
		boolean canZoom = isFeatureEnabled(sessionId, rptSetId, "feature_Zoom");
		boolean canShowShowGridSnapGrid = isFeatureEnabled(sessionId, rptSetId, "feature_grid");
		boolean filterEditMarks = isToolbarButtonEnabled(sessionId, rptSetId, rptSheetId, 32);
		boolean filterRefresh = isToolbarButtonEnabled(sessionId, rptSetId, rptSheetId, 10);
		Menu subMenu = new Menu("menu_view", factory.getMessage("31012141"), "", "", "", 0, true, false);
		if (canShowToolBar) {
			subMenu.addMenuItem(createToolbarMenu(factory, sheet));
		}
		if (canShowUserInfoBar) {
			// The component name here ends with a space, "component_UserInfoBar ", and
			// getToolbarBtnStatus uses the same spelling, so both read the same setting.
			boolean enable = isComponentVisible(sessionId, rptSetId, "component_UserInfoBar ");
			subMenu.addMenuItem("menu_view_userInfoBar", factory.getMessage("31012143"), "", "showUserInfoBar();", 2, true,
					enable);
		}
		if (canShowToolBar || canShowUserInfoBar) {
			subMenu.addSplitLine();
		}
		if (canShowToolBox) {
			boolean filterToolbox = isToolbarButtonEnabled(sessionId, rptSetId, rptSheetId, 11);
			boolean componentToolbox = isComponentVisible(sessionId, rptSetId, "component_Toolbox");
			subMenu.addMenuItem("menu_view_toolBox", factory.getMessage("31012144"), "", "controlLeftPanel('toolbox');", 2, filterToolbox,
					componentToolbox & filterToolbox);
		}
		if (canShowDSOTree) {
			boolean filterDSOTree = isToolbarButtonEnabled(sessionId, rptSetId, rptSheetId, 13);
			boolean componentDSOTree = isComponentVisible(sessionId, rptSetId, "component_DSOTree");
			subMenu.addMenuItem("menu_view_resourceView", factory.getMessage("31012145"), "", "controlLeftPanel('dso');", 2, filterDSOTree,
					componentDSOTree & filterDSOTree);
		}
		if (canShowTOCTree) {
			boolean filterTOCTree = isToolbarButtonEnabled(sessionId, rptSetId, rptSheetId, 12);
			boolean componentTOCTree = isComponentVisible(sessionId, rptSetId, "component_TOCTree");
			subMenu.addMenuItem("menu_view_tocBrowser", factory.getMessage("31012146"), "", "controlLeftPanel('toc');", 2, filterTOCTree,
					componentTOCTree);
		}
		if (canShowToolBox || canShowDSOTree || canShowTOCTree) {
			subMenu.addSplitLine();
		}
		if (canPreview) {
			boolean componentPriview = isComponentVisible(sessionId, rptSetId, "preview_mode");
			subMenu.addMenuItem("menu_view_editingMarks", factory.getMessage("31012156"), "", "controlPriview();", 2, filterEditMarks, !componentPriview);
		}
		if (canPreview) {
			subMenu.addSplitLine();
		}
		if (canFirstNextPrevLastPage) {
			subMenu.addMenuItem(createGoToMenu(factory, sheet, skinImagePath));
		}
		if (canRefresh) {
			subMenu.addMenuItem("menu_view_refresh", factory.getMessage("31012148"), "", "refreshAllDataSet();", skinImagePath + "refresh.gif", 1,
					filterRefresh);
		}
		if (canZoom) {
			boolean filterZoom = isToolbarButtonEnabled(sessionId, rptSetId, rptSheetId, 1);
			subMenu.addMenuItem("menu_view_zoom", factory.getMessage("31012155"), "", "openDlg('zoom.jsp', false, null, 350, 130)", 1, filterZoom);
		}
		if (canFirstNextPrevLastPage || canRefresh || canZoom) {
			subMenu.addSplitLine();
		}
		// Options is present and enabled in every case.
		subMenu.addMenuItem("menu_view_options", factory.getMessage("31012149"), "", "openDlg('option.jsp',false,window,560,370);", 1, true);
		if (canShowShowGridSnapGrid && isNoFrame(sessionId, rptSetId)) {
			subMenu.addSplitLine();
			boolean isShowGird = sheet.getRptSet().isShowGrids();
			boolean isSnapGrids = sheet.getRptSet().isSnapGrids();
			subMenu.addMenuItem("menu_view_showGrids", factory.getMessage("31012157"), "", "controlShowGrids()", 2, true, isShowGird);
			subMenu.addMenuItem("menu_view_snapToGrids", factory.getMessage("31012158"), "", "controlSnapGrids()", 2, true, isSnapGrids);
		}
		return subMenu;
	}
    /* * Builds the DHTML report page menus for one session, report set and report. Feature flags decide
 * which items exist, and filter options decide whether each is enabled. */


	private Menu createToolbarMenu(PropertyMessageResourcesFactory pmRF, DHTMLRptSheet dhtmlrptsheet) {
		// Lists every toolbar of the set as a checkable entry that is checked when the sheet uses
		// it. Each click calls changeToolbar with the toolbar name and the opposite state; a used
		// toolbar named "Standard" gives changeToolbar('Standard','false');.
		String sid = dhtmlrptsheet.getSessionId();
		String rptsetid = dhtmlrptsheet.getRptSetId();
		String rptid = dhtmlrptsheet.getRptId();
		String[][] aToolbars = getToolbarInfo(sid, rptsetid, rptid);
		Menu menu = new Menu("menu_view_toolbar", pmRF.getMessage("31012142"), "", "", "", 0, true, false);
		if (aToolbars != null) {
			for (int i = 0; i < aToolbars.length; i++) {
				boolean isVisible = Boolean.valueOf(aToolbars[i][1]).booleanValue();
				String id = "menu_toolbar_" + i;
				String txt = aToolbars[i][0];
				String url = "changeToolbar('" + aToolbars[i][0] + "','" + !isVisible + "');";
				menu.addMenuItem(id, txt, "", url, 2, true, isVisible);
			}
		}
		return menu;
	}

	/**
	 * Page navigation entries. First and previous follow buttons 2 and 3, next and last buttons 4
	 * and 5, and the page dialog button 6; isToolbarButtonEnabled works these out from the current
	 * and total page numbers.
	 */
	private Menu createGoToMenu(PropertyMessageResourcesFactory pmRF, DHTMLRptSheet dhtmlrptsheet, String imgPath) {
		String sid = dhtmlrptsheet.getSessionId();
		String rptsetid = dhtmlrptsheet.getRptSetId();
		String rptid = dhtmlrptsheet.getRptId();
		boolean isFirstPage = isToolbarButtonEnabled(sid, rptsetid, rptid, 2);
		boolean isPrevPage = isToolbarButtonEnabled(sid, rptsetid, rptid, 3);
		boolean isNextPage = isToolbarButtonEnabled(sid, rptsetid, rptid, 4);
		boolean isPage = isToolbarButtonEnabled(sid, rptsetid, rptid, 6);
		boolean isLastPage = isToolbarButtonEnabled(sid, rptsetid, rptid, 5);
		Menu menu = new Menu("menu_view_goto", pmRF.getMessage("31012147"), "", "", "", 0, true, false);
		menu.addMenuItem("menu_view_firstPage", pmRF.getMessage("31012150"), "", "firstPage(this);", imgPath
				+ "first.gif", 1, isFirstPage);
		menu.addMenuItem("menu_view_previousPage", pmRF.getMessage("31012151"), "", "prevPage(this);", imgPath
				+ "prev.gif", 1, isPrevPage);
		menu.addMenuItem("menu_view_nextPage", pmRF.getMessage("31012152"), "", "nextPage(this);", imgPath
				+ "next.gif", 1, isNextPage);
		menu.addMenuItem("menu_view_lastPage", pmRF.getMessage("31012153"), "", "lastPage(this);", imgPath
				+ "last.gif", 1, isLastPage);
		menu.addMenuItem("menu_view_page", pmRF.getMessage("31012154"), "", "openDlg('gotopage.jsp', false, null, 350, 180-10)",
				1, isPage);
		return menu;
	}

	/**
	 * Lists every special field that can be dragged into the report. All entries are enabled and
	 * share the dragMenuInsert script, so the entry id is what tells the client which field to
	 * insert.
	 */
	private Menu createSpecialFieldMenu(PropertyMessageResourcesFactory pmRF, DHTMLRptSheet dhtmlrptsheet, String imgPath) {
		String sid = dhtmlrptsheet.getSessionId();
		String rptsetid = dhtmlrptsheet.getRptSetId();
		String rptid = dhtmlrptsheet.getRptId();
		Menu menu = new Menu("menu_insert_specialfield", pmRF.getMessage("31012189"), "", "", "", 0, true, false);
		menu.addMenuItem("special_printdate", pmRF.getMessage("310121891"), "", "dragMenuInsert(event,this);", imgPath
				+ "com_printdate.gif", 1, true);
		menu.addMenuItem("special_printtime", pmRF.getMessage("310121892"), "", "dragMenuInsert(event,this);", imgPath
				+ "com_printtime.gif", 1, true);
		menu.addMenuItem("special_fetchdate", pmRF.getMessage("310121893"), "", "dragMenuInsert(event,this);", imgPath
				+ "com_fetchdate.gif", 1, true);
		menu.addMenuItem("special_fetchtime", pmRF.getMessage("310121894"), "", "dragMenuInsert(event,this);", imgPath
				+ "com_fetchtime.gif", 1, true);
		menu.addMenuItem("special_recordnumber", pmRF.getMessage("310121895"), "", "dragMenuInsert(event,this);", imgPath
				+ "com_recordnumber.gif", 1, true);
		menu.addMenuItem("special_totalrecords", pmRF.getMessage("3101218920"), "", "dragMenuInsert(event,this);",
				imgPath + "com_totalrecords.gif", 1, true);
		menu.addMenuItem("special_totalfetchrecords", pmRF.getMessage("3101218921"), "", "dragMenuInsert(event,this);",
				imgPath + "com_totalfetchedrecords.gif", 1, true);
		menu.addMenuItem("special_groupname", pmRF.getMessage("310121896"), "", "dragMenuInsert(event,this);", imgPath
				+ "com_groupname.gif", 1, true);
		menu.addMenuItem("special_groupnumber", pmRF.getMessage("310121897"), "", "dragMenuInsert(event,this);", imgPath
				+ "com_groupnumber.gif", 1, true);
		menu.addMenuItem("special_totalgroupnumber", pmRF.getMessage("310121898"), "", "dragMenuInsert(event,this);",
				imgPath + "com_totalgroupnumber.gif", 1, true);
		menu.addMenuItem("special_pagenumber", pmRF.getMessage("310121899"), "", "dragMenuInsert(event,this);", imgPath
				+ "com_pagenumber.gif", 1, true);
		menu.addMenuItem("special_globalpagenumber", pmRF.getMessage("3101218910"), "", "dragMenuInsert(event,this);",
				imgPath + "com_globalpagenumber.gif", 1, true);
		menu.addMenuItem("special_totalpagenumber", pmRF.getMessage("3101218911"), "", "dragMenuInsert(event,this);",
				imgPath + "com_totalpagenumber.gif", 1, true);
		menu.addMenuItem("special_globaltotalpagenumber", pmRF.getMessage("3101218912"), "",
				"dragMenuInsert(event,this);", imgPath + "com_globaltotalpagenumber.gif", 1, true);
		menu.addMenuItem("special_sqlstatement", pmRF.getMessage("3101218913"), "", "dragMenuInsert(event,this);",
				imgPath + "com_sqlstatement.gif", 1, true);
		menu.addMenuItem("special_username", pmRF.getMessage("3101218914"), "", "dragMenuInsert(event,this);", imgPath
				+ "com_username.gif", 1, true);
		menu.addMenuItem("special_modifieddate", pmRF.getMessage("3101218915"), "", "dragMenuInsert(event,this);",
				imgPath + "com_modifieddate.gif", 1, true);
		menu.addMenuItem("special_modifiedtime", pmRF.getMessage("3101218916"), "", "dragMenuInsert(event,this);",
				imgPath + "com_modifiedtime.gif", 1, true);
		menu.addMenuItem("special_taskid", pmRF.getMessage("3101218917"), "", "dragMenuInsert(event,this);", imgPath
				+ "com_taskid.gif", 1, true);
		menu.addMenuItem("special_pagenofm", pmRF.getMessage("3101218918"), "", "dragMenuInsert(event,this);", imgPath
				+ "com_pagenofm.gif", 1, true);
		menu.addMenuItem("special_globalpagenofm", pmRF.getMessage("3101218919"), "", "dragMenuInsert(event,this);",
				imgPath + "com_globalpagenofm.gif", 1, true);
		return menu;
	}

	private Menu createInsertMenu(PropertyMessageResourcesFactory pmRF, DHTMLRptSheet dhtmlrptsheet, String imgPath) {
		String sid = dhtmlrptsheet.getSessionId();
		String rptsetid = dhtmlrptsheet.getRptSetId();
		// Non-short-circuit & means isToolboxEnabled is called even in go-to-detail mode. Insert is
		// enabled only when the sheet is not in detail mode and isToolboxEnabled returns true.
		boolean isInsert = (!dhtmlrptsheet.isGoToDetailMode()) & isToolboxEnabled(sid, rptsetid);

		// All ten component entries share the dragMenuInsert script and the same enabled state.
		// The special field submenu and its separator appear only when inserting is allowed.
		Menu menu = new Menu("menu_insert", pmRF.getMessage("31012181"), "", "", "", 0, true, false);
		menu.addMenuItem("label", pmRF.getMessage("31012187"), "", "dragMenuInsert(event,this)", imgPath
				+ "com_label.gif", 1, isInsert);
		menu.addMenuItem("image", pmRF.getMessage("31012188"), "", "dragMenuInsert(event,this)", imgPath
				+ "com_image.gif", 1, isInsert);
		menu.addMenuItem("section", pmRF.getMessage("31012186"), "", "dragMenuInsert(event,this)", imgPath
				+ "com_section.gif", 1, isInsert);
		menu.addMenuItem("table", pmRF.getMessage("31012182"), "", "dragMenuInsert(event,this)", imgPath
				+ "com_table.gif", 1, isInsert);
		menu.addMenuItem("crosstab", pmRF.getMessage("31012183"), "", "dragMenuInsert(event,this)", imgPath
				+ "com_crosstab.gif", 1, isInsert);
		menu.addMenuItem("chart", pmRF.getMessage("31012184"), "", "dragMenuInsert(event,this)", imgPath + "com_chart.gif",
				1, isInsert);
		menu.addMenuItem("parameter_control", pmRF.getMessage("parameter_control"), "", "dragMenuInsert(event,this)",
				imgPath + "com_parameter_control.gif", 1, isInsert);
		menu.addMenuItem("parameter_form_control", pmRF.getMessage("parameter_form_control"), "", "dragMenuInsert(event,this)",
				imgPath + "com_parameter_form_control.gif", 1, isInsert);
		menu.addMenuItem("filter_control", pmRF.getMessage("filter_control"), "", "dragMenuInsert(event,this)", imgPath
				+ "com_filter_control.gif", 1, isInsert);
		menu.addMenuItem("navigation_control", pmRF.getMessage("navigation_control"), "", "dragMenuInsert(event,this)",
				imgPath + "com_navigation_control.gif", 1, isInsert);
		if (isInsert) {
			menu.addSplitLine();
			menu.addMenuItem(createSpecialFieldMenu(pmRF, dhtmlrptsheet, imgPath));
		}
		return menu;
	}

	/**
	 * Builds the Report submenu, or returns null when none of its twelve feature switches is on.
	 * Rotate table and rotate crosstab both read feature_RotateCrosstab, and each entry is enabled
	 * from its own toolbar button. Change parameters is added outside detail mode for non-RSD
	 * sets. It is enabled only when some list in the set's parameter map is non-empty.
	 */
	private Menu createReportMenu(PropertyMessageResourcesFactory pmRF, DHTMLRptSheet dhtmlrptsheet, String imgPath) {
		String sid = dhtmlrptsheet.getSessionId();
		String rptsetid = dhtmlrptsheet.getRptSetId();
		String rptid = dhtmlrptsheet.getRptId();

		boolean isBcFilter = isFeatureEnabled(sid, rptsetid, "feature_BusinessFilter");
		boolean isFilter = isFeatureEnabled(sid, rptsetid, "feature_Filter");
		boolean isSort = isFeatureEnabled(sid, rptsetid, "feature_Sort");
		boolean isToChart = isFeatureEnabled(sid, rptsetid, "feature_ToChart");
		boolean isRotateTable = isFeatureEnabled(sid, rptsetid, "feature_RotateCrosstab");
		boolean isToCrosstab = isFeatureEnabled(sid, rptsetid, "feature_ToCrosstab");
		boolean isRotateCrosstab = isFeatureEnabled(sid, rptsetid, "feature_RotateCrosstab");
		boolean isMerge = isFeatureEnabled(sid, rptsetid, "feature_Merge");
		boolean isSplit = isFeatureEnabled(sid, rptsetid, "feature_Split");
		boolean isRecordNum = isFeatureEnabled(sid, rptsetid, "feature_RecordNumber");
		boolean hasStyle = isFeatureEnabled(sid, rptsetid, "feature_Style");
		boolean isChangeParam = isFeatureEnabled(sid, rptsetid, "feature_change_parameters");
		Menu menu = null;
		if ((isBcFilter) || (isFilter) || (isSort) || (isToChart) || (isRotateTable) || (isToCrosstab) || (isRotateCrosstab)
				|| (isMerge) || (isSplit) || (isRecordNum) || (hasStyle) || isChangeParam) {
			menu = new Menu("menu_report", pmRF.getMessage("31012201"), "", "", "", 0, true, false);
			if (isBcFilter) {
				boolean isUseGlobalFilter = isToolbarButtonEnabled(sid, rptsetid, rptid, 42);
				menu.addMenuItem("menu_report_bcFilter", pmRF.getMessage("31012212"), "", "toShowBcFilter()", imgPath
						+ "bcfilter.gif", 1, isUseGlobalFilter);
			}
			if (isBcFilter) {
				menu.addSplitLine();
			}
			if (isFilter) {
				boolean isFilter1 = isToolbarButtonEnabled(sid, rptsetid, rptid, 25);
				menu.addMenuItem("menu_report_filter", pmRF.getMessage("31012202"), "", "filterDlg(this);", imgPath
						+ "filter.gif", 1, isFilter1);
			}
			if (isSort) {
				boolean isSort1 = isToolbarButtonEnabled(sid, rptsetid, rptid, 24);
				menu.addMenuItem("menu_report_sort", pmRF.getMessage("31012203"), "", "sortDlg(this);", imgPath + "sort.gif",
						1, isSort1);
			}
			if ((isFilter) || (isSort)) {
				menu.addSplitLine();
			}
			if (isToChart) {
				menu.addMenuItem("menu_report_toChart", pmRF.getMessage("31012204"), "", "toChartDlg(this)", imgPath
						+ "tochart.gif", 1, isToolbarButtonEnabled(sid, rptsetid, rptid, 26));
			}
			if (isToCrosstab) {
				menu.addMenuItem("menu_report_toCrosstab", pmRF.getMessage("31012205"), "", "toCrosstabDlg(this)", imgPath
						+ "tocrosstab.gif", 1, isToolbarButtonEnabled(sid, rptsetid, rptid, 27));
			}
			if (isRotateTable) {
				menu.addMenuItem("menu_report_rotateTable", pmRF.getMessage("31012210"), "", "rotateTable()", imgPath
						+ "rotatetable.gif", 1, isToolbarButtonEnabled(sid, rptsetid, rptid, 41));
			}
			if (isRotateCrosstab) {
				menu.addMenuItem("menu_report_rotateCrosstab", pmRF.getMessage("31012206"), "", "rotateCrossTab()", imgPath
						+ "rotatecrosstab.gif", 1, isToolbarButtonEnabled(sid, rptsetid, rptid, 28));
			}
			if ((isToChart) || (isToCrosstab) || (isRotateTable) || (isRotateCrosstab)) {
				menu.addSplitLine();
			}
			if (isMerge) {
				menu.addMenuItem("menu_report_merge", pmRF.getMessage("31012207"), "", "mergeCell();", imgPath + "merge.gif", 1,
						isToolbarButtonEnabled(sid, rptsetid, rptid, 31));
			}
			if (isSplit) {
				menu.addMenuItem("menu_report_split", pmRF.getMessage("31012208"), "", "openDlg('split.jsp',false,window,360,210-10);",
						imgPath + "split.gif", 1, isToolbarButtonEnabled(sid, rptsetid, rptid, 30));
			}
			// The separator before record number is added only when merge or split came before it.
			if (((isMerge) || (isSplit)) && (isRecordNum)) {
				menu.addSplitLine();
			}

			if (isRecordNum) {
				boolean isOneSelected = isToolbarButtonEnabled(sid, rptsetid, rptid, 33);
				menu.addMenuItem("view_recordnumber", pmRF.getMessage("31012211"), "",
						"openDlg('recordnumber.jsp', false, null, 350, 180-10)", 1, isOneSelected);
			}
			// Advanced users get a checkable switch for dynamic formulas, checked from the set's
			// isUseDyFormula field.
			if (isAdvanceUser(sid, rptsetid)) {
				menu.addMenuItem("menu_report_use_dy_formula", pmRF.getMessage("31012213"), "", "switchDyFormula()", 2, true,
						dhtmlrptsheet.getRptSet().isUseDyFormula);
			}
			if ((hasStyle) & !dhtmlrptsheet.isGoToDetailMode()) {
				menu.addSplitLine();
				menu.addMenuItem(createStyleMenu(pmRF, dhtmlrptsheet, sid));
			}
			// All three operands are evaluated because & does not short-circuit, so getRptSet() and
			// isRsdFile are called even in go-to-detail mode.
			if ((isChangeParam) & !dhtmlrptsheet.isGoToDetailMode() & !dhtmlrptsheet.getRptSet().isRsdFile()) {
				// The parameter lookup uses the DHTMLService singleton's ds, not the service field.
				DesignService ds = DHTMLService.getInstance().ds;
				boolean hasParam = false;
				try {
					Map paramMap = ds.getParameters(rptsetid);
					// enabled as soon as one parameter list is not empty
					label : {
						for (Iterator iterator = paramMap.keySet().iterator(); iterator.hasNext();) {
							Object key = iterator.next();
							List plist = (List) paramMap.get((String) key);
							if (plist.size() > 0){
								hasParam = true;
								break label;
							}
						}
					}
				} catch (Throwable t) {
					// Any failure while reading parameters is logged, and the entry stays
					// disabled.
					JDLog.error(2, t);
				}
				menu.addMenuItem("change_parameters", pmRF.getMessage("31013261"), "",
						"openDlg('select_parameter.jsp', false, null, 630, 350)", 1, hasParam);
			}
		}
		return menu;
	}

	/**
	 * createReportMenu passes the session id as userId.
	 */
	private Menu createStyleMenu(PropertyMessageResourcesFactory pmRF, DHTMLRptSheet dhtmlrptsheet, String userId) {
		String[][] styleList = service.getStyleList();
		String userLogined = service.getUserName(userId);
		String currentSytle = service.getCurrentStyle(dhtmlrptsheet.getSessionId(), dhtmlrptsheet.getRptSetId(),
				dhtmlrptsheet.getRptId());

		Menu menu = new Menu("menu_report_style", pmRF.getMessage("31012209"), "", "", "", 0, true, false);
		// styles ending with "*" are hidden when the user prefers CSS styles only
		boolean showAllStyle = !"true".equals(DHTMLHttpUtil.getHttpRptServer(null).getUserPreferenceManager()
				.getUserPreference(userLogined).getProperty("only_css_style"));

		if (styleList != null) {
			for (int i = 0; i < styleList.length; i++) {
				// showAllStyle is false only when the user's only_css_style preference is exactly
				// "true".
				if (!showAllStyle && styleList[i][0].endsWith("*"))
					continue;
				String id = "menu_report_style_" + i;
				String label = styleList[i][0];
				String url = "changeRptStyle('" + styleList[i][0] + "')";
				// The current style is matched ignoring case, so "Style1" checks the entry
				// "style1"; the current style must not be null.
				boolean check = currentSytle.equalsIgnoreCase(styleList[i][0]);
				menu.addMenuItem(id, label, "", url, 2, true, check);
			}
		}
		return menu;
	}

	/**
	 * Builds the Help submenu: the user guide under feature_Help, then home page and support
	 * entries, then the about dialog.
	 */
	private Menu createHelpMenu(PropertyMessageResourcesFactory pmRF, String imgPath, String sessionid, String rptsetid, String rptid) {
		Menu menu = new Menu("menu_help", pmRF.getMessage("31012221"), "", "", "", 0, true, false);
		boolean helpStatus = isFeatureEnabled(sessionid, rptsetid, "feature_Help");
		if (helpStatus)
			menu.addMenuItem("menu_help_userGuide", pmRF.getMessage("31012222"), "", "help('40035');", imgPath + "help.gif", 1,
					true);

		// Both addresses are read from dhtml.properties, with built-in defaults when the keys are
		// absent, and are opened in a new window.
		Properties props = Tools.getProperties("dhtml.properties");
		String homeUrl = props.getProperty("jrd.home.site", "http://www.vendor.example");
		String supporturl = props.getProperty("jrd.support.site", "http://www.vendor.example/services");

		menu.addMenuItem("menu_help_jinfonetHomepage", pmRF.getMessage("31012223"), "", "window.open('" + homeUrl
				+ "').focus()", imgPath + "homesite.gif", 1, true);
		menu.addMenuItem("menu_help_technicalSupport", pmRF.getMessage("31012224"), "",
				"window.open('" + supporturl + "').focus()", 1, true);
		menu.addSplitLine();
		menu.addMenuItem("help_about", pmRF.getMessage("31012225"), "", "openDlg('dialogjsp/aboutdhtml.jsp', false, null, 450, 265)", 1,
				true);
		return menu;
	}

	/**
	 * Adds the single re-run entry that buildShortcutMenu shows for RSD sheets in place of the
	 * normal menu, and returns 1.
	 */
	private int addRerunMenu(String s, String s1, String s2, ShortCutMenu menu, Hashtable hashtable) {
		menu.addMenuItem("re-run", menu.getMessageFactory().getMessage("31012340"), "rerunEngineFromContext()", "", 1, false, "",
				"");
		return 1;
	}

	/**
	 * Synchronized because buildShortcutMenu loads the report set's flags into the shared
	 * featureFlags field and every add helper reads it. A menu with no items, or a null from the
	 * builder, is returned as null.
	 */
	@Override
	public synchronized ShortCutMenu getShortcutMenu(Hashtable hashtable) {
		ShortCutMenu m = buildShortcutMenu(hashtable);
		if ((m != null) && (m.getSubmenuSize() == 0))
			m = null;
		return m;
	}

	/**
	 * Builds the right-click menu for the result named by dsid. Entries are added in groups, each
	 * followed by a separator (kind 3) when it added something: display name; control, style,
	 * filter and sort entries; GoTo; delete, show or hide and table columns; collapse, convert and
	 * rotate; link, detail and drill; reset and refresh; business filter; conditional format; auto
	 * fit; search; and property dialogs. In go-to-detail mode only GoTo, search and link or detail
	 * are built.
	 */
	private ShortCutMenu buildShortcutMenu(Hashtable params)
	{
		String sessionId = (String) params.get("sessionid");
		String rptSetId  = (String) params.get("rptsetid");
		String rptName   = (String) params.get("rptname");
		String dsId       = (String) params.get("dsid");
		// BC and CC are true only when their text equals "true" ignoring case. They are passed on
		// to several helpers under different parameter names.
		boolean bookmarkLimit = Boolean.valueOf((String)params.get("BC")).booleanValue();
		boolean bizCondFlag = Boolean.valueOf((String)params.get("CC")).booleanValue();
		// An empty inst_name counts as missing. When one is given, it limits several groups below
		// to the object with that instance name.
		String instName   = params.get("inst_name") != null ? (params.get("inst_name").equals("")? null : (String) params.get("inst_name")) : null;
		ShortCutMenu mainMenu  = new ShortCutMenu(getUILanguage(sessionId, rptSetId));
		DHTMLSession session  = service.getDHTMLSession(sessionId);
		DHTMLRptSheet sheet = service.getDHTMLRptSheet(sessionId, rptSetId, rptName);
		boolean isAdhoc = isAdhoc(sessionId, rptSetId);

		// With popups off, the empty menu is returned, and getShortcutMenu turns it into null.
		if (!session.isFeatureEnabled("feature_PopupMenu") || !session.showPopupMenu)
			return mainMenu;

		//pipe-mode, do not deal with report layout
		if (sheet.isPipeLineMode() && !sheet.isFinishPipeline())
			return mainMenu;
		
		// RSD sheets get only the re-run entry.
		if (sheet.isRsd())
		{
			addRerunMenu(sessionId, rptSetId, rptName, mainMenu, params);
			return mainMenu;
		}
		// The flags must be loaded here, before any helper runs, because the helpers test their
		// bits.
		featureFlags = session.getDHTMLRptSet(rptSetId).getShortcutMenuFlags();
		
		try
		{
			JRObjectResult jrObj = service.getDHTMLRptSheet(sessionId, rptSetId, rptName).getRstObj(dsId);
			JetRptObject template = (JetRptObject) jrObj.getTemplate();
			// An aggregate cell of a crosstab with a blank structure gets no menu at all, so null
			// is returned.
			if (template instanceof JetRptCTAggField
					&& ObjectLogicFactory.getCrosstabLogic().isBlankStructureCrosstab((JetRptCTCrossTab) template.getParent()))
			{
				return null;
			}

			if (template == null)
				return mainMenu;
			
			// subRptKey is null for results in the main report, and the link and detail entries
			// are built only in that case.
			String subRptKey = DToolkit.getSubReportKey(sheet, dsId);
			int menuCount = 0;
 
			//go to report detail
			if (sheet.isGoToDetailMode())
			{
				int defaultPropertyMenuCount = 0;
				if (isContextMenuItemVisible(sessionId, rptSetId, "contextment_goto"))
					defaultPropertyMenuCount += addGotoMenus(sessionId, rptSetId, rptName, template, jrObj, bookmarkLimit, bizCondFlag, mainMenu);
				
				if (defaultPropertyMenuCount > 0)
					mainMenu.addMenuItem("", "", "", "", 3);
				
				int searchMenuCount = 0;
				if (isContextMenuItemVisible(sessionId, rptSetId, "contextment_search"))
				{
					searchMenuCount += getSearchShortcutMenu(sessionId, rptSetId, rptName, template, mainMenu, dsId);
				}
				
				int propertiesMenuCount = 0;
				if (!service.getDHTMLRptSet(sessionId, rptSetId).isRsdFile() && subRptKey == null)
					propertiesMenuCount += addLinkAndDetailMenus(sessionId, rptSetId, rptName, jrObj, mainMenu);
				
				return mainMenu;
			}
			
			// Chart results take their entries from addChartMenus; every other result goes through
			// the groups below.
			if (jrObj instanceof DSChartPlatform)
			{
				int canUndoCount = 0;
				canUndoCount += addChartMenus(sessionId, rptSetId, rptName, (DSChartPlatform)jrObj, dsId, instName, mainMenu, template, params);
				if (canUndoCount > 0)
					mainMenu.addMenuItem("", "", "", "", 3);
			}
			else
			{
				if(isContextMenuItemVisible(sessionId, rptSetId, "contextment_displayname"))
				{
					// The header prefers the DB field's mapped display name, then the object's
					// display name, then its instance name. It is added as a script-less entry
					// followed by a separator.
					String displayName = null;
					if (template instanceof JetRptDBField )
					{
						displayName = DisplayNames.getDisplayNameForDBField(sessionId, rptSetId, rptName, (DSDBField) jrObj, null);
						if ( displayName == null || displayName.equals(""))
						{
							//then get the object displayName
							displayName = template.getRptObjectDisplayName();
						}
						if ( displayName == null || displayName.equals(""))
						{
							displayName = template.getInstName();
						}
					}
					else
					{
						//first try get the object displayName
						displayName = template.getRptObjectDisplayName();
						if ( displayName == null || displayName.equals(""))
						{
							//then get the inst_name
							displayName = template.getInstName();
						}
					}
					
					if (displayName != null && !displayName.equals(""))
					{
						mainMenu.addMenuItem("displayName", DHTMLUtil.toHtmlString(displayName) + ":", "","", 1, true);
						mainMenu.addMenuItem("", "", "", "", 3);
						menuCount = 0;
					}
				}

				//Define DHTML Properties
				if (jrObj instanceof DSParameterField)
				{
					// Parameter fields get their property entry only in an ad hoc set outside
					// simple view, and only when their renderType property is 15; a missing
					// property counts as 0.
					if (isAdhoc && !sheet.getRptSet().isSimpleView())
					{
						Propertiable renderTypeProp = ((DSParameterField) jrObj).getPropertyByName("renderType");
						int renderType = (renderTypeProp == null) ? 0 : ((Integer) renderTypeProp.getObject()).intValue();
						if (renderType == 15)
						{
							menuCount += addParameterFieldMenu(sessionId, rptSetId, template, mainMenu, params);
						}
					}
				}
				
				if (jrObj instanceof DSFilterControl && isAdhoc)
				{
					menuCount += addFilterControlMenu(sessionId, rptSetId, template, mainMenu, params, (sheet.getRptSet().isSimpleView()));
				}
				
				if (jrObj instanceof DSParameterForm && isAdhoc && !sheet.getRptSet().isSimpleView())
				{
					menuCount += addParameterFormMenu(sessionId, rptSetId, template, mainMenu, params);
				}
				
				if (jrObj instanceof DSNavigateControl && isAdhoc && !sheet.getRptSet().isSimpleView())
				{
					menuCount += addNavigateControlMenu(sessionId, rptSetId, template, mainMenu, params);
				}
				
				if (jrObj instanceof DSNavigateButton && isAdhoc && !sheet.getRptSet().isSimpleView())
				{
					menuCount += addNavigateButtonMenu(sessionId, rptSetId, template, mainMenu, params);
				}
				
				if (isFeatureEnabled(sessionId, rptSetId, "feature_Style") && isContextMenuItemVisible(sessionId, rptSetId, "contextment_style"))
					menuCount += addApplyStyleMenu(sessionId, rptSetId, rptName, template, mainMenu, params);
				
				if (isFeatureEnabled(sessionId, rptSetId, "feature_Filter") && isContextMenuItemVisible(sessionId, rptSetId, "contextment_filter"))
					menuCount += addFilterMenu(sessionId, rptSetId, rptName, template, jrObj, mainMenu, params);
				
				if (isFeatureEnabled(sessionId, rptSetId, "feature_Sort") && isContextMenuItemVisible(sessionId, rptSetId, "contextment_sort"))
					menuCount += addSortMenus(sessionId, rptSetId, rptName, subRptKey, template, jrObj, mainMenu);	
				
				if (menuCount > 0)
					mainMenu.addMenuItem("", "", "", "", 3);
				
				int defaultPropertyMenuCount = 0;
				if (isContextMenuItemVisible(sessionId, rptSetId, "contextment_goto"))
					defaultPropertyMenuCount += addGotoMenus(sessionId, rptSetId, rptName, template, jrObj, bookmarkLimit, bizCondFlag, mainMenu);
				
				if (defaultPropertyMenuCount > 0)
					mainMenu.addMenuItem("", "", "", "", 3);
			}
				
			// These groups apply only to the object named by inst_name, or to any object when none
			// was given.
			if ( (instName == null || template.getInstName().equals(instName))) 
			{
				int navigationMenuCount = 0;
				if (isFeatureEnabled(sessionId, rptSetId, "feature_insertorremove") && isContextMenuItemVisible(sessionId, rptSetId, "contextment_delete")&& isAdhoc) 
				{
					String removeScript = getRemoveScript(rptSetId, rptName, subRptKey, dsId, jrObj, bookmarkLimit, bizCondFlag);
					if (removeScript != null)
					{
						PropertyMessageResourcesFactory mgr = mainMenu.getMessageFactory();
						mainMenu.addMenuItem("delete", mgr.getMessage("31012348"), removeScript, "", 1);
						mainMenu.addMenuItem("", "", "", "", 3);
						navigationMenuCount = 0;
					}
				}
				
				if (isContextMenuItemVisible(sessionId, rptSetId, "contextment_showorhide"))
					navigationMenuCount += getHideMenu(sessionId, rptSetId, rptName, dsId, mainMenu);
				
				if (isAdhoc && isFeatureEnabled(sessionId, rptSetId, "feature_insertorremove") && isContextMenuItemVisible(sessionId, rptSetId, "contextment_delete"))
					navigationMenuCount += addTableColumnMenu(sessionId, rptSetId, rptName, subRptKey, template, jrObj, bookmarkLimit, bizCondFlag, mainMenu);
						
				if (navigationMenuCount > 0)
					mainMenu.addMenuItem("", "", "", "", 3);
			
				int expandMenuCount = 0;
				if (isContextMenuItemVisible(sessionId, rptSetId, "contextment_expand"))
					expandMenuCount += addCrossTabCollapseExpandMenu(sessionId, rptSetId, rptName, jrObj, template, mainMenu) +
										addGroupCollapseExpandMenu(sessionId, rptSetId, rptName, dsId, jrObj, template, mainMenu) ;
				
				if (isAdhoc)
				{
					expandMenuCount += addConvertMenu(sessionId, rptSetId, rptName, subRptKey, template, bookmarkLimit, bizCondFlag, mainMenu)+addRotateMenu(sessionId, rptSetId, rptName, template, jrObj, mainMenu);
				}
				if (expandMenuCount > 0)
				{
					mainMenu.addMenuItem("", "", "", "", 3);
				}
				
				int propertiesMenuCount = 0;
				if (!service.getDHTMLRptSet(sessionId, rptSetId).isRsdFile() && subRptKey == null)
					propertiesMenuCount += addLinkAndDetailMenus(sessionId, rptSetId, rptName, jrObj, mainMenu);
				
				if (isAdhoc)
				{
					propertiesMenuCount += addDrillMenus(sessionId, rptSetId, rptName, template, jrObj, bookmarkLimit, bizCondFlag, mainMenu);
				}
				
				if (propertiesMenuCount > 0)
					mainMenu.addMenuItem("", "", "", "", 3);
				
				int defaultPopupMenuCount = 0;
				if (isContextMenuItemVisible(sessionId, rptSetId, "contextment_reset"))
					defaultPopupMenuCount += addResetMenu(sessionId, rptSetId, rptName, template, mainMenu, params);
				
				if (isContextMenuItemVisible(sessionId, rptSetId, "contextment_refresh"))
					defaultPopupMenuCount += addRefreshMenu(sessionId, rptSetId, rptName, template, mainMenu, params);
				
				if (defaultPopupMenuCount > 0)
					mainMenu.addMenuItem("", "", "", "", 3);	
				
				int defineDHTMLCount = 0;
				// Business Condition Filter
				if (isAdhoc && isFeatureEnabled(sessionId, rptSetId, "feature_BusinessFilter") && isContextMenuItemVisible(sessionId, rptSetId, "contextment_bcfilter"))
				{
					defineDHTMLCount += addBusinessFilterMenu(sessionId, rptSetId, rptName, template, jrObj, mainMenu, params);
					if(defineDHTMLCount > 0)
						mainMenu.addMenuItem("", "", "", "", 3);
					defineDHTMLCount = 0;
				}
			}
			
			// Conditional format, auto fit and search follow for every object, whatever inst_name
			// says.
			int colDescMenuCount = 0;
			if (isConditionalFormatTarget(jrObj))
				colDescMenuCount += addConditionalFormatMenu(sessionId, rptSetId, rptName, template, jrObj, mainMenu, dsId);
			
			if (colDescMenuCount > 0)
				mainMenu.addMenuItem("", "", "", "", 3);
			
			int tableMenuCount = 0;
			if (isAutoFitTarget(jrObj))
				tableMenuCount += addAutoFitMenu(sessionId, rptSetId, rptName, template, mainMenu);
			
			if (isInTableHeader(template))
				tableMenuCount += addColumnAutoFitMenu(sessionId, rptSetId, rptName, template, mainMenu);
			
			if (tableMenuCount > 0)
				mainMenu.addMenuItem("", "", "", "", 3);
			
			//search menu entry
			int searchMenuCount = 0;
			if (isContextMenuItemVisible(sessionId, rptSetId, "contextment_search")&&
				!(jrObj instanceof DSFilterControl) && !(jrObj instanceof DSParameterForm) && !(jrObj instanceof DSNavigateControl))
				searchMenuCount += getSearchShortcutMenu(sessionId, rptSetId, rptName, template, mainMenu, dsId);
			
			if (searchMenuCount > 0)
				mainMenu.addMenuItem("", "", "", "", 3);

			int propertiesMenu = 0;
			// Property dialogs are for ad hoc sets, outside chart results and detail mode.
			// Container entries come first, then report-level panels through
			// addReportPropertyMenu, then the object itself: the light container path for a
			// container result, or addObjectPropertyMenu otherwise.
			if (!(jrObj instanceof DSChartPlatform)&&isAdhoc(sessionId, rptSetId)&&isContextMenuItemVisible(sessionId, rptSetId, "contextment_properties") && !sheet.isGoToDetailMode())
			{
				propertiesMenu += addContainerPropertyMenus(sessionId, rptSetId, rptName, dsId, instName, mainMenu);
			
				if (propertiesMenu > 0)
					mainMenu.addMenuItem("", "", "", "", 3);
				
				int filterMenuCount = 0;
				if (template instanceof JetRptReportBody || template instanceof JetRptReportHeaderPanel
					|| template instanceof JetRptReportFooterPanel|| (template instanceof JetRptPageHeaderPanel)
					||template instanceof JetRptPageFooterPanel)
				{
					filterMenuCount += addReportPropertyMenu(sessionId, rptSetId, rptName, mainMenu);
				}
				
				if (jrObj instanceof DSContainer){
					filterMenuCount += addPropertyMenus(sessionId, rptSetId, rptName, dsId, instName, mainMenu, true);
				}
				else{
					filterMenuCount += addObjectPropertyMenu(sessionId, rptSetId, rptName, template, dsId, mainMenu);
				}
				
				if (filterMenuCount > 0)
					mainMenu.addMenuItem("", "", "", "", 3);
				
				int mobilFilterMenuCount = 0;
			}
			
			// drop the trailing separator
			if (mainMenu.getSubmenuSize() >= 2)
			{
				// Only the last item is removed, and only when there are at least two items. Each
				// group that adds entries ends with a separator, so this is normally that
				// separator.
				int count = mainMenu.getSubmenuSize();
				mainMenu.removeMenuItem(count - 1);
			}
	
			return mainMenu;
		}
		catch (Exception ex)
		{
			// Any error is logged, and the entries built so far are returned.
			if (JDLog.isError(2))
			{
				JDLog.error(2, ex);
			}
			return mainMenu;
		}
	}
	
	/**
	 * True when the object sits in a table cell whose parent is a table header; a null object
	 * gives false.
	 */
	private boolean isInTableHeader(JetRptObject object)
	{
		if(object != null)
		{
			JetRptTableCell tablecell = NewTableTools.getTableCellByChild(object, 3);
			if(tablecell != null && tablecell.getParent() instanceof JetRptTableHeader)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Adds collapse and expand entries for a group section (object type 515) of a logic-page
	 * sheet, when a section object encloses it. The group panel above the template supplies
	 * isExpandData, and the entry for the current state is disabled, so an expanded group offers
	 * collapse and a collapsed one offers expand. A value marked as changed by another source
	 * counts as expanded.
	 */
	private int addGroupCollapseExpandMenu(String sessionId, String rptSetId, String rptName, String dsId, JRObjectResult jrObj, JetRptObject template, ShortCutMenu outMenu)
	{
		DHTMLRptSheet rptSheet = service.getDHTMLRptSheet(sessionId, rptSetId, rptName);
		int count = 0;
		if(rptSheet.isLogicPage() && jrObj instanceof DSSection && jrObj.getObjectType() == 515){
			JRVisiableResult parent = (JRVisiableResult)jrObj.getParent();
			int level = 1;
			// walk up to the enclosing section object
			while(!(parent.getTemplate() instanceof JetRptSectionObject)){
				parent = (JRVisiableResult)((JRObjectResult)parent).getParent();
				// The walk also stops at the body, at a result placed directly on a page, or at
				// the top; the check below then decides.
				if(parent.getParent() == null || parent instanceof DSBody || parent.getParent() instanceof DSPage)
					break;
			}
			if(parent != null && parent.getTemplate() instanceof JetRptSectionObject){
				JetRptGroupPanel groupPanel = (JetRptGroupPanel)template.getParent();
				Propertiable property = groupPanel.getPropertyByName("isExpandData");
				boolean isExpand = property.isChangeByOther()?true:((Boolean)property.getObject()).booleanValue();
				
				String inst_name = groupPanel.getInstName();
				PropertyMessageResourcesFactory mgr = outMenu.getMessageFactory();
				// The instance name goes into a one-pair array literal such as
				// [["inst_name","Group1"]], which names the group panel to change.
				String inst_nameString = "[[\"inst_name"+"\",\""+inst_name+"\"]]";
				
				ShortCutMenu sMenu = outMenu.addMenuItem("collapseExpand", mgr.getMessage("31012327"), "", "", 0);
				sMenu.addMenuItem("collapse", mgr.getMessage("31012328"), "changeCompProperty(\""+toJsStringContent(dsId)+"\", \"isExpandData\", \"false\", false," + inst_nameString + ")", "", 1, !isExpand);
				sMenu.addMenuItem("expand", mgr.getMessage("31012329"), "changeCompProperty(\""+toJsStringContent(dsId)+"\", \"isExpandData\", \"true\", false," + inst_nameString + ")", "", 1, isExpand);
				count++;
			}
		}
		return count;
	}

	/**
	 * Returns the script for the delete entry, or null when the object cannot be removed. Object
	 * types 128, 257 and 260 and parameter fields are removed by instance name with
	 * removeComponent. Any other object needs BC or CC true. Types 45, 71, 262179, 34 and 46 use
	 * the ad hoc component removal unless the design service marks them as the main banded object.
	 * Types 256 to 267 inside a table or section use the field removal.
	 */
	private String getRemoveScript(String rptSetId, String rptName, String subRptKey, String dsId, JRObjectResult jrObj, boolean bookmarkLimit, boolean bizCondFlag)
	{
		int objectType = jrObj.getObjectType();
		if (objectType != 128 
				&& objectType != 257 
				&& objectType != 260
				&& !(jrObj instanceof DSParameterField))
		{
			if (!bookmarkLimit && !bizCondFlag)
				return null;

			if (objectType == 45 
				 || objectType == 71 
				 || objectType == 262179 
				 || objectType == 34
				 || objectType == 46)	
			{
				boolean isMainBandedObject = false;
				try
				{
					// A failed check is logged and counts as not main, so the component removal is
					// still returned.
					isMainBandedObject = service.ds.isMainBandedObject(rptSetId, rptName, jrObj.getTemplate().getInstName(), subRptKey);
				}
				catch (JRScheduleException jre)
				{
					if (JDLog.isError(2))
					{
						JDLog.error(2, jre);
					}
				}
				if (!isMainBandedObject)
				{
					return "dhtmlAdhoc.removeComponent();";
				}
			}
			
			if ((RptToolkit.getCrosstabLevelComponentBySubObject((JetRptObject) jrObj.getTemplate(), new String[]{"NewTable", "SectionObject"}) != null) && (objectType >= 256 && objectType <= 267))
			{
				return "dhtmlAdhoc.removeField();";
			}

			return null;
		}
		String instName = jrObj.getTemplate().getInstName();
		
		// The dsid is encoded with toJsStringContent, and the instance name is written as it is
		// between single quotes.
		return "removeComponent('"+instName+"','"+  toJsStringContent(dsId)+"')";
	}

	private static String toJsStringContent(String value)
	{
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.')
			{
				sb.append(c);
			}
			else
			{
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				// toHexString writes no leading zeros, so a space (hex 20) needs two padding zeros
				// to give 0020.
				for (int j = hex.length(); j < 4; j++)
					sb.append('0');
				sb.append(hex);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Adds the sort submenu with no sort, ascending and descending as checkable entries. Sort 2
	 * checks no sort, 0 ascending and 1 descending, and any other value checks none. The boolean
	 * goes to the submenu's sixth addMenuItem argument, and every caller passes its disable flag
	 * there. Returns 1 in every case.
	 */
	private int addSortMenu(String sessionId, String rptSetId, boolean addSep, ShortCutMenu outMenu, int sort)
	{
		PropertyMessageResourcesFactory mgr = outMenu.getMessageFactory();
		ShortCutMenu sMenu = outMenu.addMenuItem("sort", mgr.getMessage("31012311"), "", "", 0, addSep, "", getDHTMLSkinImagePath(sessionId, rptSetId) + "sort.gif");
		sMenu.addMenuItem("nosort", mgr.getMessage("31012314"), "sortComponent(12,this);", "", 2, false, (sort == 2) ? "true" : "false");
		sMenu.addMenuItem("ascending", mgr.getMessage("31012312"), "sortComponent(12,this);", "", 2, false, (sort == 0) ? "true" : "false");
		sMenu.addMenuItem("descending", mgr.getMessage("31012313"), "sortComponent(12,this);", "", 2, false, (sort == 1) ? "true" : "false");
		return 1;
	}
    /* * Supplies DHTML viewer configuration: toolbar button states, feature switches, titles, styles and
 * context-menu entries. */


	public String[] getStyle()
	{
		// A fixed list of three style names, the same for every caller.
		return (new String[]{"style1", "style2", "style3"});
	}

    /**
     * Adds the sort submenu for a field whose enclosing sortable component is a crosstab, group
     * panel, table or section. A detail panel is replaced by its section object and a table detail
     * by its table, so the design service is asked about the container that holds the data. The
     * column is a label's BindColumn, a DB field's mapping name, a field's column name, or a group
     * panel's group-by column. Without a column, or when checkCanSort refuses, nothing is added.
     */
    private int addSortMenus(String session, String instId, String sheetId, String dsId, JetRptObject comp, JRObjectResult result, ShortCutMenu contextMenu)
    {
        int lazyOptionCount = 0;

        // featureFlags starts at -1, so every bit is set and sort items are
        // offered by default. Clearing bit 0x02 suppresses all of them, and the method then
        // returns 0.
        if ((featureFlags & 0x02) == 0)
            return lazyOptionCount;
        JetRptObject cross = RptToolkit.getCrosstabLevelComponentBySubObject(comp, DHTMLConstant.canDoSortComponentTypes_fromContextMenu);
        if (cross == null)
            return lazyOptionCount;

        if (cross instanceof JetRptDetailPanel)
            cross = RptToolkit.getCrosstabLevelComponentBySubObject(cross, new String[]{"SectionObject"});
        else if (cross instanceof JetRptTableDetail)
            cross = RptToolkit.getCrosstabLevelComponentBySubObject(cross, new String[]{"NewTable"});
        JetRptObject crossTab = cross;

		String columnName = null;

		// Crosstab header DB fields are never offered sorting from this menu.
		if (comp instanceof JetRptCTHdDBField) {
			JetRptCTHdDBField hdField = (JetRptCTHdDBField) comp;
			return lazyOptionCount;
		}
		if (comp instanceof JetRptTextField) {
			columnName = (String) ((JetRptTextField) comp).getPropertyByName("BindColumn").getObject();
		} else if (comp instanceof JetRptField) {
			if (comp instanceof JetRptDBField)
				columnName = DisplayNames.getMappingName(session, instId, sheetId, (DSDBField) result, null);
			else
				columnName = ((JetRptField) comp).getColumnName(null);
		}
		if (columnName == null && cross instanceof JetRptGroupPanel) {
			columnName = ((JetRptGroupPanel) cross).groupBy.get();

			if (columnName == null || columnName.trim().equals(""))
				columnName = DisplayNames.getMappinNameByBlname(session, instId, sheetId, dsId, cross.getInstName(), ((JetRptGroupPanel) cross).blColumnName.get());
		}
		if (columnName == null || columnName.equals("")) {
			return lazyOptionCount;		// no use calculating that value
		}

        try
        {
            if (RptToolkit.checkCanSort(service.ds, session, instId, dsId, sheetId, crossTab.getInstName(), columnName) == false)
                return lazyOptionCount;
        }
        catch (JRScheduleException e)
        {
			if (JDLog.isError(2))
				JDLog.error(2, e);
            return lazyOptionCount;
        }

        // The current sort state from the design service decides which of the three entries is
        // checked.
        int colState = RptToolkit.getSortColState(service.ds, session, instId, sheetId, dsId, crossTab.getInstName(), columnName);

        if (cross == null)
        {
            return lazyOptionCount;
        }
        else
        {
            // (1)cross is CrossTab
            if (cross instanceof JetRptCTCrossTab)
                lazyOptionCount += addCrossTabSortMenu(session, instId, comp, (JetRptCTCrossTab)cross, contextMenu, colState);

            // (2)cross is GroupPanel
            else if (cross instanceof JetRptGroupPanel)
                lazyOptionCount += addGroupPanelSortMenu(session, instId, comp, (JetRptGroupPanel)cross, contextMenu, colState);

            // (3)cross is NewTable
            else if (cross instanceof JetRptNewTable)
                lazyOptionCount += addTableSortMenu(session, instId, comp, (JetRptNewTable)cross, contextMenu, colState);

            // (4)cross is SectionObject(SectionObject in Detail, SummarySection, GroupSection)
            else if (cross instanceof JetRptSectionObject)
				lazyOptionCount += addSectionSortMenu(session, instId, comp, (JetRptSectionObject)cross, contextMenu, colState);
        }
        return lazyOptionCount;
    }
	/**
	 * Tables always get an enabled sort submenu.
	 */
	private int addTableSortMenu(String session, String instId, JetRptObject comp, JetRptNewTable table, ShortCutMenu contextMenu, int colState)
    {
        return addSortMenu(session, instId, false, contextMenu, colState);
    }
	/**
	 * Adds the apply style entry for a crosstab, chart, table or section when feature_Style is on.
	 * The dialog query carries the component type and name, its current style from StyleFile or
	 * else StyleName, the chart's type name for charts, the StyleInherit flag and isOldRptSet.
	 * Returns 1 when the entry is added and 0 otherwise.
	 */
	private int addApplyStyleMenu(String session, String instId, String sheetId, JetRptObject comp, ShortCutMenu contextMenu, Hashtable htParamList)
    {
        //---- Style
		boolean newReportSet = false;
        boolean hasStyleFeature = false;
        String targetDSid = (String) htParamList.get("dsid");
        DHTMLRptSheet rptSheet = service.getDHTMLRptSheet(session, instId, sheetId);

        //get chart/crosstab result info
        JRObjectResult result = null;
        result = rptSheet.getRstObj(targetDSid);

        String compType = RptToolkit.getComponentTypeString(comp);
        String compName = comp.getInstName();
        String currentStyle = "";
		String styleFlag = "";
        if (result != null)
        {
            Propertiable property = (Propertiable) result.getPropertyByName("StyleFile");
            Propertiable pList = (Propertiable) result.getPropertyByName("StyleList");
            if (property != null)
            {
                currentStyle = (String) property.getObject();
            }
            else
            {
                property = (Propertiable) result.getPropertyByName("StyleName");
                if (property == null)
                    currentStyle = "";
                else
                    currentStyle = (String) property.getObject();
            }
			Propertiable styleFlags = (Propertiable)result.getPropertyByName("StyleInherit");
			if (styleFlags != null)
				styleFlag = String.valueOf(styleFlags.getObject());
        }
        String curPTypeName = "";

        // For charts, the first entry of the dataset sequence is matched against the known chart
        // type names, and the first name it contains is taken. A name containing "High-Low"
        // becomes "Stock" instead, and a null entry becomes an empty string.
        if (result instanceof DSChartPlatform)
        {
            curPTypeName = (String) ((JetRptChartPlatform) comp).getChartDefinition().getChartDatasetSequence().get(0);
            if (curPTypeName == null)
            {
                curPTypeName = "";
            }
            else    //start look for a string representation of the chart type
            {
                if (curPTypeName.indexOf("High-Low") == -1)
                {
                    String pseudoTypeNames[] = service.getChartTypeInfo().getChartTypeNames();
                    for (int i = 0; i < pseudoTypeNames.length; i++)
                    {
                        if (curPTypeName.indexOf(pseudoTypeNames[i]) != -1)
                        {
                            curPTypeName = pseudoTypeNames[i];
                            break;
                        }
                    }
                }
                else
                {       //'High-Low' contains to words which are also names in 'pTypeNames[]'
                    curPTypeName = "Stock";
                }
            }
        }
        if (compType == null || compName == null || currentStyle == null || curPTypeName == null)
        {
            return hasStyleFeature ? 1 : 0;
        }
        // Other component types add nothing.
        if (compType.equals("CrossTab") || compType.equals("Chart") || compType.equals("NewTable") || compType.equals("SectionObject"))
        {
            if (compType.equals("") || compName.equals(""))
                return hasStyleFeature ? 1 : 0;

			// Get the JetRptReportSet details.
			JetRptReportSet reportSet = service.ds.getReportSetById(instId);
			String isOldRptSet = null;
			if (reportSet != null)
			{
				// isOldRptSet is "false" only when the set's major number is at least 8 and its
				// minor number at least 2; for example 8.2 or 9.3 give "false", but 9.0 gives
				// "true". It stays null when the set is not found.
				if (reportSet.major.get() >= 8 && reportSet.minor.get() >= 2)
					isOldRptSet = "false";
				else
					isOldRptSet = "true";
			}

            String param = "&comp_style_type=" + compType;
            param += "&comp_style_name=" + compName;
            param += "&comp_style_current_style=" + currentStyle;
            param += "&comp_style_chart_current_ptype=" + curPTypeName;
			param += "&comp_style_inherit=" + styleFlag;
			param += "&isOldRptSet=" + isOldRptSet;
			if (isFeatureEnabled(session, instId, "feature_Style"))
			{
				contextMenu.addMenuItem("applyStyle", contextMenu.getMessageFactory().getMessage("31012708"), "openDlg(\"change_style.jsp\",false, \"\", 575, 425+10,\"" + param + "\");", "", 1, newReportSet);
                hasStyleFeature = true;
			}
        }
        return hasStyleFeature ? 1 : 0;
    }
	/**
	 * Returns the session's viewer title run through TitleHelper.titleParser; for an unknown
	 * session the empty string is parsed.
	 */
	public String getTitle(String session)
	{
		DHTMLSession dhtmlSession = service.getDHTMLSession(session);
		String titleSt = "";
		if (dhtmlSession != null)
		{
			titleSt = dhtmlSession.getDHTMLtitle();
		}
		return TitleHelper.titleParser(titleSt, null);
	}
	/**
	 * Sets the session title and records it under dhtml.title in the session's preference
	 * settings; an unknown session is ignored.
	 */
	public void setTitle(String session, String title)
	{
		DHTMLSession dhtmlSession = service.getDHTMLSession(session);
		if (dhtmlSession != null)
		{
			dhtmlSession.setDHTMLtitle(title);
			dhtmlSession.preferenceSettings.put("dhtml.title", title);
		}
	}

	// maps a toolbar feature id to the name of its feature switch
	static
	{
		toolbarFeatureMap.put(String.valueOf(29), "feature_ChartType");
		toolbarFeatureMap.put(String.valueOf(99997), "feature_CheckStaticResource");
		toolbarFeatureMap.put(String.valueOf(13), "feature_DSOTree");
		toolbarFeatureMap.put(String.valueOf(5), "feature_Navigation");
		toolbarFeatureMap.put(String.valueOf(25), "feature_Filter");
		toolbarFeatureMap.put(String.valueOf(42), "feature_BusinessFilter");
		toolbarFeatureMap.put(String.valueOf(99999), "feature_Group");
		toolbarFeatureMap.put(String.valueOf(15), "feature_Help");
		toolbarFeatureMap.put(String.valueOf(31), "feature_Merge");
		toolbarFeatureMap.put(String.valueOf(2), "feature_Navigation");
		toolbarFeatureMap.put(String.valueOf(4), "feature_Navigation");
		toolbarFeatureMap.put(String.valueOf(3), "feature_Navigation");
		toolbarFeatureMap.put(String.valueOf(16), "feature_New");
		toolbarFeatureMap.put(String.valueOf(17), "feature_Open");
		toolbarFeatureMap.put(String.valueOf(6), "feature_Navigation");
		toolbarFeatureMap.put(String.valueOf(21), "feature_PageSetup");
		toolbarFeatureMap.put(String.valueOf(22), "feature_Print");
		toolbarFeatureMap.put(String.valueOf(8), "feature_UndoRedo");
		toolbarFeatureMap.put(String.valueOf(10), "feature_Refresh");
		toolbarFeatureMap.put(String.valueOf(99998), "feature_Reset");
		toolbarFeatureMap.put(String.valueOf(28), "feature_RotateCrosstab");
		toolbarFeatureMap.put(String.valueOf(18), "feature_Save");
		toolbarFeatureMap.put(String.valueOf(19), "feature_SaveAs");
		toolbarFeatureMap.put(String.valueOf(20), "feature_SaveResult");
		toolbarFeatureMap.put(String.valueOf(9), "feature_Search");
		toolbarFeatureMap.put(String.valueOf(24), "feature_Sort");
		toolbarFeatureMap.put(String.valueOf(30), "feature_Split");
		toolbarFeatureMap.put(String.valueOf(23), "feature_Style");
		toolbarFeatureMap.put(String.valueOf(26), "feature_ToChart");
		toolbarFeatureMap.put(String.valueOf(27), "feature_ToCrosstab");
		toolbarFeatureMap.put(String.valueOf(12), "feature_TOCTree");
		toolbarFeatureMap.put(String.valueOf(7), "feature_UndoRedo");
		toolbarFeatureMap.put(String.valueOf(14), "feature_UserInfoBar");
		toolbarFeatureMap.put(String.valueOf(1), "feature_Zoom");
		toolbarFeatureMap.put(String.valueOf(33), "feature_RecordNumber");
		toolbarFeatureMap.put(String.valueOf(11), "feature_Toolbox");
		toolbarFeatureMap.put(String.valueOf(32), "feature_preview");
		toolbarFeatureMap.put(String.valueOf(34), "feature_SaveResult");
		toolbarFeatureMap.put(String.valueOf(35), "feature_SaveResult");
		toolbarFeatureMap.put(String.valueOf(36), "feature_SaveResult");
		toolbarFeatureMap.put(String.valueOf(37), "feature_SaveResult");
		toolbarFeatureMap.put(String.valueOf(38), "feature_SaveResult");
		toolbarFeatureMap.put(String.valueOf(39), "feature_SaveResult");
		toolbarFeatureMap.put(String.valueOf(40), "feature_SaveResult");
		toolbarFeatureMap.put(String.valueOf(43), "feature_insertorremove");
		toolbarFeatureMap.put(String.valueOf(44), "feature_ToolBar");
		toolbarFeatureMap.put(String.valueOf(45), "feature_change_parameters");
	}

    /**
     * Returns the shared map itself, so a caller's changes would affect every later toolbar built.
     */
    public static HashMap getFeatureMap()
    {
        return toolbarFeatureMap;
    }

	//get the status of toolbar button(0:feature id, 1:disabled, 2:selected)
	public String[] getToolbarBtnStatus(String session, String instId, String sheetId, String[] param)
	{
		// param is updated in place and also returned, and a null id leaves it untouched. Index 1
		// becomes "true" when the button is disabled, and index 2 "true" when a toggle is on.
		if (param[0] == null)
			return param;

		int feature = Integer.parseInt(param[0]);
		int sign = -1;
		switch (feature)
		{
			// Tool box and resource view are disabled when their buttons are unusable. Their
			// selected state follows their component's visibility and is forced to "false" when
			// disabled.
			case 11:
				boolean canFilterOption = isToolbarButtonEnabled(session, instId, sheetId, feature);
				param[1] = String.valueOf(!canFilterOption);
				if (canFilterOption)
				{
					param[2] = isComponentVisible(session, instId, "component_Toolbox") ? "true" : "false";
				}
				else
				{
					param[2] = "false";
				}
				break;
			// TOC and user info update only the selected state; their disabled entry keeps
			// whatever the caller passed.
			case 12:
				param[2] = isComponentVisible(session, instId, "component_TOCTree") ? "true" : "false";
				break;
			case 13:
				canFilterOption = isToolbarButtonEnabled(session, instId, sheetId, feature);
				param[1] = String.valueOf(!canFilterOption);
				if (canFilterOption)
					param[2] = isComponentVisible(session, instId, "component_DSOTree") ? "true" : "false";
				else
					param[2] = "false";
				break;
			case 14:
				param[2] = isComponentVisible(session, instId, "component_UserInfoBar ") ? "true" : "false";
				break;
			// A usable Save for a new report set gets the value "false-saveAs" instead of "false".
			case 18:
				param[1] = isToolbarButtonEnabled(session, instId, sheetId, feature) ? "false" : "true";
				if(param[1].equals("false") && service.isNewReportSet(session, instId))
				{
					param[1]="false-saveAs";
				}
				break;
			// Editing marks is selected when preview mode is off, and both flags are forced to
			// disabled and unselected when the button is unusable.
			case 32:
				if(!isToolbarButtonEnabled(session, instId, sheetId, feature)){
					param[1] = "true";
					param[2] = "false";
				} else {
					param[1] = !isToolbarButtonEnabled(session, instId, sheetId, feature)?"true":"false";
					param[2] = !isComponentVisible(session, instId,"preview_mode")?"true":"false";
				}
				break;
			// Button 44 is usable only when the sheet allows refreshing report data; its selected
			// state then shows whether auto refresh mode is on.
			case 44:
				if(isToolbarButtonEnabled(session, instId, sheetId, feature))
				{
					DHTMLRptSheet sheet = service.getDHTMLSession(session).getDHTMLRptSet(instId).getDHTMLRptSheet(sheetId);
					if(sheet.isEnableRefreshReportDataFunction())
					{
						param[1] = String.valueOf("false");
						param[2] = sheet.isAutoRefreshReportDataMode()?"true":"false";
					}else
					{
						param[1] = String.valueOf("true");
					}
				}else{
					param[1] = "true";
				}
				break; 
			// Every other button sets only the disabled flag; for example, Undo (7) is disabled
			// when the service reports nothing to undo.
			default:
				param[1] = isToolbarButtonEnabled(session, instId, sheetId, feature) ? "false" : "true";
				break;
		}
		return param;
	}

    /**
     * Decides whether a toolbar button id is usable for a sheet, in one of three modes. In
     * go-to-detail mode only a few buttons are on, with page navigation limited by the current
     * page. While a pipeline run is unfinished, only zoom, page number, user info, help and
     * navigation are on. Otherwise each button has its own check, and unknown ids are enabled. The
     * session, set and sheet are used without null checks.
     */
    private boolean isToolbarButtonEnabled(String session, String instId, String sheetId, int feature)
    {
		DHTMLSession dhtmlSession = service.getDHTMLSession(session);
		DHTMLRptSet dhtmlRptSet = dhtmlSession.getDHTMLRptSet(instId);
		DHTMLRptSheet rptSheet = dhtmlRptSet.getDHTMLRptSheet(sheetId);
		boolean isEnable = true;

		// rptSheet.isGoToDetailMode(): It means user wants to browse a specific swap page
        if (rptSheet.isGoToDetailMode())
        {
            switch (feature)
            {
			case 1:
			case 9:
			case 12:
			case 14:
			case 17:
			case 20:
			case 22:
				isEnable = true;
				break;
			case 2:
			case 3:
                // Previous and first need a page before the current one, so on page 1 both are
                // disabled.
                isEnable = (rptSheet.getCurPageNum() > 1);
				break;
			case 4:
			case 5:
			{
				int lastpage = service.getTotalPageNumnber(session, instId, sheetId);
				// Next and last need a later page; page 3 of 3 disables them, while a total of -1
				// keeps them enabled whatever the current page is.
				isEnable = (lastpage == -1) ? true : (rptSheet.getCurPageNum() < lastpage);
                break;
			}
			case 6:
				isEnable = true;
				break;
            default:
                isEnable = false;
                break;
            }
        }
        else    //go here when not go to detailed page
        {
            // The condition below reduces to pipeline mode on and the run not yet finished.
            boolean blload = rptSheet.isPipeLineMode();
            boolean binishPipeLine = rptSheet.isFinishPipeline();
			// pipeline mode, report not finished yet
			if ((blload && !(blload && binishPipeLine)) || (blload && !binishPipeLine))
			{
				switch (feature)
				{
				case 1:
				case 6:
				case 14:
				case 15:
					isEnable = true;
					break;
				case 2:
				case 3:
					isEnable = (rptSheet.getCurPageNum() > 1);
					break;
				case 4:
				case 5:
				{
					int lastpage = service.getTotalPageNumnber(session, instId, sheetId);
					isEnable = (lastpage == -1) ? true : (rptSheet.getCurPageNum() < lastpage);
					break;
				}
				default:
					isEnable = false;
					break;
				}
			}
			else
            {
				switch (feature)
                {
                    case 2:
					case 3:
                        isEnable = (rptSheet.getCurPageNum() > 1);
                        break;
                    case 4:
					case 5:
                        {
							int lastpage = service.getTotalPageNumnber(session, instId, sheetId);
                            isEnable = (lastpage == -1) ? true : (rptSheet.getCurPageNum() < lastpage);
                            break;
                        }
                    case 7:
						isEnable = service.getCanUndo(session, instId, sheetId);
                        break;
                    case 8:
						isEnable = service.getCanRedo(session, instId, sheetId);
                        break;
                    case 10:
						isEnable = isRefreshEnabled(session, instId);
						break;
					case 11:
						isEnable = isToolboxEnabled(session, instId);
						break;
					case 13:
						isEnable = isDSOTreeEnabled(session, instId);
						break;
					case 16:
						isEnable = service.canNewReport(session, instId, sheetId);
						break;
					case 18:
						isEnable = isSaveEnabled(session, instId, sheetId);
						break;
					case 19:
						isEnable = isSaveAsEnabled(session, instId);
						break;
                    case 24:
						isEnable = hasSortComponents(instId, sheetId);
                        break;
                    case 25:
						isEnable = hasFilterComponents(instId, sheetId);
                        break;
					case 26:
					case 27:
					case 28:
					case 29:
					case 30:
					case 31:
					case 41:
					case 42:
						// Ids 26 to 31, 41 and 42 are always disabled outside the detail and
						// pipeline modes.
						isEnable = false;
                        break;
					case 32:
						isEnable = !dhtmlRptSet.isRsd();
						break;
					case 33:
						// Record number (33) is usable only when the sheet's head() is null.
						isEnable = (rptSheet.head() == null);
						break;
					default:
						isEnable = true;
                        break;
                }
            }
        }
		return isEnable;
    }
    /**
     * The tool box needs an ad hoc set outside designer view and a business view. An RSD-based
     * set, or a missing set, gives false.
     */
    private boolean isToolboxEnabled(String session, String instId)
    {
		boolean isValid = false;
		DHTMLSession dhtmlSession = service.getDHTMLSession(session);
		DHTMLRptSet rptSet = dhtmlSession.getDHTMLRptSet(instId);
		if (rptSet != null)
        {
			if (!rptSet.isAdhoc || dhtmlSession.isDesignerViewMode())
                return false;

            if (!rptSet.isRsdFile())
            {
                //if has business view has been selected
                isValid = rptSet.hasBusinessView(service.ds);
            }
        }
        return isValid;
    }

    /**
     * Refresh is usable for any open set that is not RSD-based; a missing set gives false.
     */
    private boolean isRefreshEnabled(String session, String instId)
    {
		boolean isValid = false;
		DHTMLSession dhtmlSession = service.getDHTMLSession(session);
		DHTMLRptSet rptSet = dhtmlSession.getDHTMLRptSet(instId);
        if (rptSet != null)
            isValid = !rptSet.isRsdFile();
        return isValid;
    }
    /**
     * Like isToolboxEnabled but without the RSD check: any ad hoc set outside designer view that
     * has a business view.
     */
    private boolean isDSOTreeEnabled(String session, String instId)
    {
		boolean isValid = false;
		DHTMLSession dhtmlSession = service.getDHTMLSession(session);
		DHTMLRptSet rptSet = dhtmlSession.getDHTMLRptSet(instId);
        if (rptSet != null)
        {
			if (!rptSet.isAdhoc || dhtmlSession.isDesignerViewMode())
                return false;

			isValid = rptSet.hasBusinessView(service.ds);
        }
        return isValid;
    }

    /**
     * Save is decided in steps. Designer view disables it. On the first open of a new report it is
     * enabled, and saveOffered is set on the set; otherwise the set must be modified and not
     * RSD-based. Finally, when a resource path exists, the user needs write permission on its
     * folder. A path without any "/" disables save, and a null path leaves the earlier result.
     */
    private boolean isSaveEnabled(String session, String instId, String sheetId)
    {
		boolean saveScrollPosition = false;
		DHTMLSession dhtmlSession = service.getDHTMLSession(session);
		if (dhtmlSession != null)
        {
			if (dhtmlSession.isDesignerViewMode())
				saveScrollPosition = false;
			else
            {
				DHTMLRptSet rptSet = dhtmlSession.getDHTMLRptSet(instId);
                if (rptSet != null)
				{
					boolean isFirstOpen = service.isReportSetFirstOpen(session, instId);
                    // On the first open of a new report, save is always offered, and rptSet.saveOffered is
                    // set as a side effect of this status query.
                    if (rptSet.isNewReport() && isFirstOpen)
                    {
                        rptSet.saveOffered = true;
						saveScrollPosition = true;
                    }
                    else
                    {
						saveScrollPosition = service.isModified(session, instId);
						if (rptSet.isRsdFile())
							saveScrollPosition = false;
                    }
                }
            }

			if (saveScrollPosition)
            {
				String path = service.getReportResourceName(session, instId, sheetId);
				if (path != null)
				{
					if (path.lastIndexOf("/") >= 0)
                    {
						String pa = path;
						// When there is no dot, or the last dot comes before the last slash, the
						// path is cut at the last slash. For example, "/a/b/dir" becomes "/a/b",
						// while "/a/b/rpt.cls" is checked whole.
						if (pa.lastIndexOf(".") <= pa.lastIndexOf("/"))
                        {
							pa = pa.substring(0, pa.lastIndexOf("/"));
                        }
						if (!DToolkit.getDirWritePermission(dhtmlSession.getUserName(), pa))
							saveScrollPosition = false;
                    }
					else
						saveScrollPosition = false;
                }
            }
        }
		return saveScrollPosition;
    }

    /**
     * Save as is enabled unless the session is in designer view or the set is RSD-based; an
     * unknown session gives true.
     */
    private boolean isSaveAsEnabled(String session, String instId)
    {
		boolean saveScrollPosition = true;
		DHTMLSession dhtmlSession = service.getDHTMLSession(session);
		if (dhtmlSession != null)
		{
			DHTMLRptSet rptSet = dhtmlSession.getDHTMLRptSet(instId);
			saveScrollPosition = (!dhtmlSession.isDesignerViewMode() && !rptSet.isRsdFile());
		}
		return saveScrollPosition;
    }

	/**
     * get toolbar table of DHTML Viewer
     *
	 * @param session Session ID
	 * @param instId ReportSet ID
	 * @param sheetId Sheet ID
     * @param viewerType viewer type
     * @return Vector
     */
	public Vector getToolbar(String session, String instId, String sheetId, int viewerType) throws JDException
	{
		return getToolbar(session, instId, sheetId, viewerType, false);
	}
    /* * DHTMLConfigImpl is the implementation class of DHTMLConfig interface. */


	public Vector getToolbar(String sessionID, String rptSetID, String rptName, int viewerType, boolean isSimpleUI)
		throws JDException {
		// Returns the button items of toolbar number viewerType; each item is a three-string array
		// of id, disabled and selected. In simple UI the set's simple view and page control
		// toolbars are used, built once from DHTMLConstant and then cached on the set. Buttons
		// whose feature is off are removed, and the rest get their state from getToolbarBtnStatus.
		// Page control buttons are removed when the sheet is not in page layout. Errors are logged
		// and rethrown as JDException.
		long start = System.currentTimeMillis();
		Vector itemList = new Vector();
		List tbList = null;
		DHTMLSession session = null;
		DHTMLRptSet rptSet = null;
		DHTMLRptSheet rptSheet = null;
		try {
			session = service.getDHTMLSession(sessionID);
			if (session != null) {
				rptSet = session.getDHTMLRptSet(rptSetID);
				if (rptSet != null) {
					// The simple list holds exactly two toolbars: index 0 for simple view buttons
					// and 1 for page control buttons, each item starting as neither disabled nor
					// selected. A viewerType outside 0 and 1 leaves the result empty.
					if (isSimpleUI) {
						tbList = rptSet.getSimpleViewAndPageControlItems();
						if (tbList == null) {
							tbList = new ArrayList();

							Vector vec = new Vector();
							for (int i = 0; i < DHTMLConstant.SIMPLE_VIEW_TOOLBAR.length; i++) {
								String[] items = new String[3];
								items[0] = String.valueOf(DHTMLConstant.SIMPLE_VIEW_TOOLBAR[i]);
								items[1] = "false";
								items[2] = "false";
								vec.add(items);

							}
							tbList.add(vec);
							vec = new Vector();
							for (int i = 0; i < DHTMLConstant.PAGE_CONTROL_TOOLBAR.length; i++) {
								String[] items = new String[3];
								items[0] = String.valueOf(DHTMLConstant.PAGE_CONTROL_TOOLBAR[i]);
								items[1] = "false";
								items[2] = "false";
								vec.add(items);
							}
							tbList.add(vec);
							rptSet.setSimpleViewAndPageControlItems(tbList);
						}
						if (viewerType >= 0 && viewerType < rptSet.getSimpleViewAndPageControlItems().size()) {
							itemList = rptSet.getSimpleViewAndPageControlItems(viewerType);
						}
					} else {
						itemList = rptSet.getToolbarItems(viewerType);
					}

					rptSheet = rptSet.getDHTMLRptSheet(rptName);
					if (rptSheet == null) {
						if (JDLog.isAd()) JDLog.print("RptSheet is null in the getToolbar!");
					}
				} else {
					if (JDLog.isAd()) JDLog.print("RptSet is null in the getToolbar!");
				}
			} else {
				if (JDLog.isAd()) JDLog.print("Session is null in the getToolbar!");
			}

			if (itemList != null) {
				HashMap featureMap = getFeatureMap();

				for (int i = 0; i < itemList.size(); i++) {
					String[] items = (String[]) itemList.get(i);
					// Items whose id is not in the feature map stay in the list and keep their
					// stored state.
					if (items[0] != null && featureMap.get(items[0]) != null) {
						if (!rptSet.isFeatureEnabled((String) featureMap.get(items[0]))) {
							// i is stepped back so that the item shifted into this position is not
							// skipped.
							itemList.remove(i--);
						} else {
							getToolbarBtnStatus(sessionID, rptSetID, rptName, items);
						}
					}
				}
				// The sheet must exist here, since its page layout flag is read without a check.
				if (!rptSheet.isPageLayout()) {
					for (int i = 0; i < itemList.size(); i++) {
						String[] items = (String[]) itemList.get(i);
						if (isPageControlToolbarItem(Integer.parseInt(items[0]))) {
							itemList.remove(i--);
						}
					}
				}

			}
		} catch (Exception e) {
			if (JDLog.isError(2)) {
				JDLog.error(2, e);
			}
			throw new JDException(e);
		}
		if (JDLog.isTrace(4)) {
			long endtime = System.currentTimeMillis();
			StringBuffer sb = new StringBuffer();
			sb.append("[DHTML--TIMEELAPSE--getToolbar()]").append(" RptSetID=").append(rptSetID).append(",cost=")
				.append(endtime - start).append("ms").append(",RptName=").append(rptName).append(",toolbarID=").append(viewerType);
			JDLog.trace(4, sb.toString());
		}
		return itemList;
	}

	// true if the item is one of the page control toolbar buttons
	private boolean isPageControlToolbarItem(int itemIndex) {
		for(int i = 0; i < DHTMLConstant.PAGE_CONTROL_TOOLBAR.length; i++) {
			if(itemIndex == DHTMLConstant.PAGE_CONTROL_TOOLBAR[i]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the set's toolbar name list, or null when the session or set is missing; errors
	 * become a JDException.
	 */
	public List getToolbarsDisplayName(String sessionID, String rptSetID, String rptName) throws JDException {
		List nameList = null;
		DHTMLSession session = null;
		DHTMLRptSet rptSet = null;
		try {
			session = service.getDHTMLSession(sessionID);
			if (session != null) {
				rptSet = session.getDHTMLRptSet(rptSetID);
				if (rptSet != null) {
					nameList = rptSet.getToolbarsInfo();
				} else {
					if (JDLog.isAd()) JDLog.print("RptSet is null in the getToolbar!");
				}
			} else {
				if (JDLog.isAd()) JDLog.print("Session is null in the getToolbar!");
			}
		} catch (Exception e) {
			if (JDLog.isError(2)) {
				JDLog.error(2, e);
			}
			throw new JDException(e);
		}

		return nameList;
	}

	/**
	 * Adds collapse and expand entries for a crosstab header DB field. The crosstab's
	 * canExpandData must be on, and the header cell must be expandable and span more than one
	 * cell: more than one column for grid type 1, or more than one row for type 2. Both entries
	 * stay enabled, and the script's boolean chooses the direction.
	 */
	private int addCrossTabCollapseExpandMenu(String sessionID, String rptSetID, String rptName, JRObjectResult jrResult, JetRptObject jro, ShortCutMenu popMenu) {
		int popCount = 0;
		JetRptObject crossTab = RptToolkit.getCrosstabLevelComponentBySubObject(jro, new String[]{"CrossTab"});
		if (crossTab instanceof JetRptCTCrossTab
				&& ((JetBoolean) ((JetRptCTCrossTab) crossTab).getPropertyByName("canExpandData")).get()
				&& (Object) jro instanceof JetRptCTHdDBField) {
			CTGridInfo gridInfo = ((DSCTField) (Object) jrResult).getParentGridInfo();
			boolean collapsible = gridInfo.canExpanded() && ((gridInfo.type == 1 && gridInfo.getColSpan() > 1) || (gridInfo.type == 2 && gridInfo.getRowSpan() > 1));
			if (collapsible) {
				PropertyMessageResourcesFactory messageResourcesFactory = popMenu.getMessageFactory();
				ShortCutMenu collapseExpandMenu = popMenu.addMenuItem("collapseExpand", messageResourcesFactory.getMessage("31012327"), "", "", 0);
				collapseExpandMenu.addMenuItem("collapse", messageResourcesFactory.getMessage("31012328"), "expandCrosstab(this,true);", "", 1);
				collapseExpandMenu.addMenuItem("expand", messageResourcesFactory.getMessage("31012329"), "expandCrosstab(this,false);", "", 1);
				popCount++;
			}

		}
		return popCount;
	}

	/**
	 * Adds one convert entry: a chart can become a crosstab, and a crosstab a chart. It needs bit
	 * 0x1000, the matching context item and feature switch, and BC or CC true. multiOnly is CC
	 * when BC is false, and it is written into the dialog script. The entry is disabled when the
	 * design service refuses the conversion or its check fails. For a chart, a true CC skips the
	 * check and keeps the entry enabled.
	 */
	private int addConvertMenu(String sessionID, String rptSetID, String rptName, String pageName, JetRptObject chartOrCrosstab, boolean singleSelect, boolean multiSelect, ShortCutMenu popMenu) {
		int count = 0;
		if ((featureFlags & 0x1000) == 0) {
			return 0;
		}
		if (chartOrCrosstab == null) {
			return 0;
		}
		// the multiple selection only counts when there is no single selection
		boolean multiOnly = singleSelect ? false : multiSelect;
		if (!singleSelect && !multiOnly) {
			return 0;
		}
		String XSL = "";
		if (chartOrCrosstab instanceof JetRptChartPlatform) {
			if (!isContextMenuItemVisible(sessionID, rptSetID, "contextment_tocrosstab")) {
				return 0;
			}
			// the feature has to be enabled for this report set
			if (!isFeatureEnabled(sessionID, rptSetID, "feature_ToCrosstab")) {
				return 0;
			}
			XSL = "openConvertDlg(this, \"crosstab\",\"chart\"," + multiOnly + ");";
			boolean disableToCrosstab;
			try {
				disableToCrosstab = !multiSelect && !service.ds.canConvertToCrosstab(rptSetID, rptName, chartOrCrosstab.getInstName(), pageName);
			} catch (JRScheduleException e) {
				if (JDLog.isError(2)) JDLog.error(2, e);
				disableToCrosstab = true;
			}
			String gif = getDHTMLSkinImagePath(sessionID, rptSetID) + "tocrosstab.gif";
			popMenu.addMenuItem("turnto", popMenu.getMessageFactory().getMessage("31012339"), XSL, "" , 1, disableToCrosstab, null, gif);
			count++;

		} else if (chartOrCrosstab instanceof JetRptCTCrossTab) {
			if (!isContextMenuItemVisible(sessionID, rptSetID, "contextment_tochart")) {
				return 0;
			}
			// the feature has to be enabled for this report set
			if (!isFeatureEnabled(sessionID, rptSetID, "feature_ToChart")) {
				return 0;
			}
			XSL = "openConvertDlg(this, \"chart\",\"crosstab\"," + multiOnly + ");";
			boolean disableToChart;
			try {
				disableToChart = !service.ds.canConvertToChart(rptSetID, rptName, chartOrCrosstab.getInstName(), pageName);
			} catch (JRScheduleException e) {
				if (JDLog.isError(2)) JDLog.error(2, e);
				disableToChart = true;
			}
			String gif = getDHTMLSkinImagePath(sessionID, rptSetID) + "tochart.gif";
			popMenu.addMenuItem("turnto", popMenu.getMessageFactory().getMessage("31012338"), XSL, "" , 1, disableToChart, null, gif);
			count++;

		}

		return count;
	}

	/**
	 * Returns true for every session and set.
	 */
	public boolean isNoFrame(String sessionID, String rptSetID) {
		return true;
	}

	public void setIsNoFrame(String sessionID, String rptSetID, boolean isNoFrame) {
		DHTMLSession session = service.getDHTMLSession(sessionID);
		DHTMLRptSet rptSet = null;
		if (session != null) {
			rptSet = session.getDHTMLRptSet(rptSetID);
			if (rptSet != null) {
				// A report set value wins when one exists. Otherwise the session default is
				// changed and also stored in session.preferenceSettings under a fixed key. The other setters below
				// follow the same pattern.
				rptSet.isNoFrame = isNoFrame;
			} else {
				session.setNoFrame(isNoFrame);
				session.preferenceSettings.put("dhtml.frame", String.valueOf(isNoFrame));
			}
		}
	}


	/**
	 * Changes the error page for every session, since the instance is shared.
	 */
	public void setErrorPage(String errorPage) {
		this.errorPage = errorPage;
	}

	/**
	 * Passes straight through to the service.
	 */
	public void setPopupFilterItemEnabled(String sessionID, int code, boolean isEnabled) {
		service.setPopupFilterItemEnabled(sessionID, code, isEnabled);
	}

	/**
	 * Computes and stores a report set's shortcut menu flags, writing the shared featureFlags, so
	 * it is synchronized. Starting from all bits set, a fixed series of bits is toggled. The
	 * filter, sort, GoTo, drill, search and chart type switches then set their bits when on, or
	 * remove them from menuFlags when off. For example, with feature_goto off, bits 0x80 to 0x800
	 * stay clear even when isVisible is true. The report set must exist.
	 */
	public synchronized void setShortcutMenu(String sessionID, String rptSetID, int menuFlags, boolean isVisible) {
		DHTMLSession session = service.getDHTMLSession(sessionID);
		DHTMLRptSet rptSet = null;
		if (session != null) {
			rptSet = session.getDHTMLRptSet(rptSetID);
		}

		// tmpMenuFlags is the copy of menuFlags that loses the bits of switched-off features.
		// Hiding clears the original menuFlags in full.
		int tmpMenuFlags = menuFlags;
		featureFlags = -1;

		// clear the items that depend on features
		featureFlags ^= 1;
		featureFlags ^= 1;
		featureFlags ^= 2;
		featureFlags ^= 4;
		featureFlags ^= 8;

		featureFlags ^= 2;

		featureFlags ^= 0x80;
		featureFlags ^= 0x100;
		featureFlags ^= 0x200;
		featureFlags ^= 0x400;
		featureFlags ^= 0x800;

		featureFlags ^= 4;
		featureFlags ^= 8;
		featureFlags ^= 0x10;
		featureFlags ^= 0x20;
		featureFlags ^= 0x40;

		featureFlags ^= 0x40000;

		featureFlags ^= 0x80000;

		// The report set is used here without a null check.
		if (rptSet.isFeatureEnabled("feature_Filter")) {
			featureFlags |= 1;
			featureFlags |= 1;
			featureFlags |= 2;
			featureFlags |= 4;
			featureFlags |= 8;
		} else {
			tmpMenuFlags &= ~1;
			tmpMenuFlags &= ~1;
			tmpMenuFlags &= ~2;
			tmpMenuFlags &= ~4;
			tmpMenuFlags &= ~8;
		}

		if (rptSet.isFeatureEnabled("feature_Sort")) {
			featureFlags |= 2;
		} else {
			tmpMenuFlags &= ~2;
		}

		if (rptSet.isFeatureEnabled("feature_goto")) {
			featureFlags |= 0x80;
			featureFlags |= 0x100;
			featureFlags |= 0x200;
			featureFlags |= 0x400;
			featureFlags |= 0x800;
		} else {
			tmpMenuFlags &= ~0x80;
			tmpMenuFlags &= ~0x100;
			tmpMenuFlags &= ~0x200;
			tmpMenuFlags &= ~0x400;
			tmpMenuFlags &= ~0x800;
		}

		if (rptSet.isFeatureEnabled("feature_Drill")) {
			featureFlags |= 4;
			featureFlags |= 8;
			featureFlags |= 0x10;
			featureFlags |= 0x20;
			featureFlags |= 0x40;
		} else {
			tmpMenuFlags &= ~4;
			tmpMenuFlags &= ~8;
			tmpMenuFlags &= ~0x10;
			tmpMenuFlags &= ~0x20;
			tmpMenuFlags &= ~0x40;
		}

		if (rptSet.isFeatureEnabled("feature_Search")) {
			featureFlags |= 0x40000;
		} else {
			tmpMenuFlags &= ~0x40000;
		}

		if (rptSet.isFeatureEnabled("feature_ChartType")) {
			featureFlags |= 0x80000;
		} else {
			tmpMenuFlags &= ~0x80000;
		}

		if (isVisible) {
			featureFlags |= tmpMenuFlags;
		} else {
			featureFlags &= ~menuFlags;
		}
		// The result is stored on the set, and buildShortcutMenu and getSearchShortcutMenu load it
		// back into featureFlags.
		rptSet.setShortcutMenuFlags(featureFlags);
	}

	public void setStyle(String[] path) {
	}
	
	/**
	 * True when the set's closeMode, or the session's when no set is open, is 0. An unknown
	 * session also gives true, and lookup errors count as missing.
	 */
	public boolean isCloseWindow(String sessionID, String rptSetID) {
		
		DHTMLSession session = null;
		try {
			session = service.getDHTMLSession(sessionID);
		} catch (RuntimeException rte) {
		}
		
		DHTMLRptSet rptSet = null;
		if(session != null) {
			try {
				rptSet = session.getDHTMLRptSet(rptSetID);
			} catch (RuntimeException rte) {
			}
			 if(rptSet != null) {
	        	 return rptSet.closeMode == 0 ? true : false;
	         }
	         else {
	        	 return session.closeMode == 0 ? true : false;
	         }
		}
		else {
			return true;
		}
	}

	/**
	 * Reads a feature switch from the open report set, else from the session, and a missing
	 * session gives false. RuntimeExceptions from the lookups are swallowed and count as missing,
	 * so callers get false rather than an exception.
	 */
	public boolean isFeatureEnabled(String sessionID, String rptSetID, String featureName) {
		DHTMLSession session = null;
		try {
			session = service.getDHTMLSession(sessionID);
		} catch (RuntimeException rte) {
		}
		if (session != null) {
			DHTMLRptSet rptSet = null;
			try {
				rptSet = session.getDHTMLRptSet(rptSetID);
			} catch (RuntimeException rte) {
			}
			if (rptSet != null) {
				return rptSet.isFeatureEnabled(featureName);
			} else {
				return session.isFeatureEnabled(featureName);
			}
		}
		return false;
	}
	
	/**
	 * Writes the switch to the open set. Otherwise it writes it to the session and also keeps it
	 * in the session's preference settings under the feature name.
	 */
	public void setFeatureEnabled(String sessionID, String rptSetID, String featureName, boolean isEnabled) {
		DHTMLSession session = service.getDHTMLSession(sessionID);
		DHTMLRptSet rptSet = null;
		if (session != null) {
			rptSet = session.getDHTMLRptSet(rptSetID);
			if (rptSet != null) {
				rptSet.setFeatureEnabled(featureName, isEnabled);
			} else {
				session.setFeatureEnabled(featureName, isEnabled);
				session.preferenceSettings.put(featureName, String.valueOf(isEnabled));
			}
		}
	}

	/**
	 * The same set-then-session lookup as isFeatureEnabled, applied to component visibility.
	 */
	public boolean isComponentVisible(String sessionID, String rptSetID, String componentName) {
		DHTMLSession session = null;
		try {
			session = service.getDHTMLSession(sessionID);
		} catch (RuntimeException rte) {
		}
		if (session != null) {
			DHTMLRptSet rptSet = null;
			try {
				rptSet = session.getDHTMLRptSet(rptSetID);
			} catch (RuntimeException rte) {
			}
			if (rptSet != null) {
				return rptSet.isComponentVisible(componentName);
			} else {
				return session.isComponentVisible(componentName);
			}
		}
		return false;
	}
	
	/**
	 * Writes to the open set, or else to the session, recording the session value under the
	 * component name in its preference settings.
	 */
	public void setComponentVisible(String sessionID, String rptSetID, String componentName, boolean visible) {
		DHTMLSession session = service.getDHTMLSession(sessionID);
		DHTMLRptSet rptSet = null;
		if (session != null) {
			rptSet = session.getDHTMLRptSet(rptSetID);
			if(rptSet != null){
				rptSet.setComponentVisible(componentName, visible);
			} else {
				session.setComponentVisible(componentName, visible);
				session.preferenceSettings.put(componentName, String.valueOf(visible));
			}
		}
	}

	// whether the given context menu item is visible
	private boolean isContextMenuItemVisible(String sessionID, String rptSetID, String item) {
		// Unlike isFeatureEnabled, this lookup does not catch exceptions; only a null session
		// gives false.
		DHTMLSession session = service.getDHTMLSession(sessionID);
		DHTMLRptSet rptSet = null;
		if (session != null) {
			rptSet = session.getDHTMLRptSet(rptSetID);
			if (rptSet != null) {
				return rptSet.isContextMenuItemVisible(item);
			} else {
				return session.isContextMenuItemVisible(item);
			}
		}
		return false;
	}
	
	/**
	 * The set value, else the session value, else -1 for an unknown session.
	 */
	public int getRecordNumber(String sessionID, String rptSetID) {
		DHTMLSession session = null;		
		DHTMLRptSet rptSet = null;
		try {
			session = service.getDHTMLSession(sessionID);
		} catch (RuntimeException rte) {
		}
		if(session != null){
			try {
				rptSet = session.getDHTMLRptSet(rptSetID);
			} catch (RuntimeException rte) {
			}
			if (rptSet != null) {
				return rptSet.recordNumber;
			} else {
				return session.recordNumber;
			}
		}
		return -1;
	}
	
	/**
	 * A session value is also kept under dhtml.recordnumber.default in the preference settings.
	 */
	public void setRecordNumber(String sessionID, String rptSetID, int recordNumber) {
		DHTMLSession session = service.getDHTMLSession(sessionID);
		DHTMLRptSet rptSet = null;
		if (session != null) {
			rptSet = session.getDHTMLRptSet(rptSetID);
			if(rptSet != null){
				rptSet.recordNumber = recordNumber;
			} else {
				session.recordNumber = recordNumber;
				session.preferenceSettings.put("dhtml.recordnumber.default", String.valueOf(recordNumber));
			}
		} 
	}
	
	/**
	 * The set value, else the session value, else 100 for an unknown session.
	 */
	public int getZoomValue(String sessionID, String rptSetID) {
		DHTMLSession session = service.getDHTMLSession(sessionID);
		DHTMLRptSet rptSet = null;
		if (session != null) {
			rptSet = session.getDHTMLRptSet(rptSetID);
			if(rptSet != null){
				return rptSet.zoomValue;
			} else {
				return session.zoomValue;
			}
		} 
		return 100;
	}
	
	/**
	 * A session value is also kept under dhtml.zoom.default in the preference settings.
	 */
	public void setZoomValue(String sessionID, String rptSetID, int zoomValue) {
		DHTMLSession session = service.getDHTMLSession(sessionID);
		DHTMLRptSet rptSet = null;
		if (session != null) {
			rptSet = session.getDHTMLRptSet(rptSetID);
			if(rptSet != null){
				rptSet.zoomValue = zoomValue;
			} else {
				session.zoomValue = zoomValue;
				session.preferenceSettings.put("dhtml.zoom.default", String.valueOf(zoomValue));
			}
		} 
	}
	
	/**
	 * Returns "UTF-8" whatever the session.
	 */
	public String getUserEncoding(String sessionID) {
		return "UTF-8";
	}

	/**
	 * This and the panel size accessors below go straight to the session's report set, which must
	 * exist.
	 */
	public void setLeftPanelWidth(String sessionID, String rptSetID, int leftPanelWidth) {
		service.getDHTMLSession(sessionID).getDHTMLRptSet(rptSetID).setLeftPanelWidth(leftPanelWidth);
	}
	
	public int getLeftPanelWidth(String sessionID, String rptSetID) {
		return service.getDHTMLSession(sessionID).getDHTMLRptSet(rptSetID).getLeftPanelWidth();
	}

	public void setToolBoxPanelHeight(String sessionID, String rptSetID, int toolBoxPanelHeight) {
		service.getDHTMLSession(sessionID).getDHTMLRptSet(rptSetID).setToolBoxPanelHeight(toolBoxPanelHeight);
	}

	public int getToolBoxPanelHeight(String sessionID, String rptSetID) {
		return service.getDHTMLSession(sessionID).getDHTMLRptSet(rptSetID).getToolBoxPanelHeight();
	}

	public void setTocPanelHeight(String sessionID, String rptSetID, int tocPanelHeight) {
		service.getDHTMLSession(sessionID).getDHTMLRptSet(rptSetID).setTocPanelHeight(tocPanelHeight);
	}

	public int getTocPanelHeight(String sessionID, String rptSetID) {
		return service.getDHTMLSession(sessionID).getDHTMLRptSet(rptSetID).getTocPanelHeight();
	}

	public void setDSOPanelHeight(String sessionID, String rptSetID, int dsoPanelHeight) {
		service.getDHTMLSession(sessionID).getDHTMLRptSet(rptSetID).setDSOPanelHeight(dsoPanelHeight);
	}

	public int getDSOPanelHeight(String sessionID, String rptSetID) {
		return service.getDHTMLSession(sessionID).getDHTMLRptSet(rptSetID).getDSOPanelHeight();
	}

	/**
	 * An open set counts as ad hoc only when its isAdhoc flag is on, it is not RSD-based and the
	 * session is not in designer view. With no set the session decides, and with no session the
	 * environment's web ad hoc setting decides.
	 */
	public boolean isAdhoc(String sessionID, String rptSetID){
		DHTMLSession session = null;
		try {
			session = service.getDHTMLSession(sessionID);
		} catch (RuntimeException rte) {
		}
		if (session != null) {
			DHTMLRptSet rptSet = null;
			try {
				rptSet = session.getDHTMLRptSet(rptSetID);
			} catch (RuntimeException rte) {
			}
			if (rptSet != null) {
				return rptSet.isAdhoc && !rptSet.isRsd() && !session.isDesignerViewMode();
			} else {
				return session.isAdhoc();
			}
		}
		return ReportEnv.isWebAdHoc();
	}

	/**
	 * The set value, else the session value, else -1 for an unknown session.
	 */
	public int getAutoRefreshInterval(String sessionID, String rptSetID){
		DHTMLSession session = null;
		try {
			session = service.getDHTMLSession(sessionID);
		} catch (RuntimeException rte) {
		}
		if (session != null) {
			DHTMLRptSet rptSet = null;
			try {
				rptSet = session.getDHTMLRptSet(rptSetID);
			} catch (RuntimeException rte) {
			}
			if (rptSet != null) {
				return rptSet.autoRefreshInterval;
			} else {
				return session.autoRefreshInterval;
			}
		}
		return -1;
		
	}
    /* * Resolves configuration per session and per report set through the viewer service in the service field. A setting stored on
 * a report set takes precedence over the session-wide value. */


	/*
	 * (non-Javadoc)
	 * 
	 * @see jet.web.dhtml.DHTMLConfig#setAutoRefreshInterval(java.lang.String,
	 *      java.lang.String, int)
	 */
	@Override
	public void setAutoRefreshInterval(String sessionHandle,
			String reportSetHandle, int time) {
		// Negative times are ignored. Unlike setZoomValue, a session value is not recorded in the
		// preference settings.
		if (time < 0)
			return;
		DHTMLSession session = service.getDHTMLSession(sessionHandle);
		if (session != null) {
			DHTMLRptSet rptSet = session.getDHTMLRptSet(reportSetHandle);
			if (rptSet != null)
				rptSet.autoRefreshInterval = time;
			else
				session.autoRefreshInterval = time;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see jet.web.dhtml.DHTMLConfig#getLockScreenTimeOut(java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public int getLockScreenTimeOut(String sessionHandle,
			String reportSetHandle) {
		// The set value, else the session value, else -1 for an unknown session.
		DHTMLSession session = null;
		try {
			session = service.getDHTMLSession(sessionHandle);
		} catch (RuntimeException e) {
		}
		if (session != null) {
			DHTMLRptSet rptSet = null;
			try {
				rptSet = session.getDHTMLRptSet(reportSetHandle);
			} catch (RuntimeException e) {
			}
			if (rptSet != null)
				return rptSet.lockScrTimeOut;
			else
				return session.lockScrTimeOut;
		}
		return -1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see jet.web.dhtml.DHTMLConfig#setLockScreenTimeOut(java.lang.String,
	 *      java.lang.String, int)
	 */
	@Override
	public void setLockScreenTimeOut(String sessionHandle,
			String reportSetHandle, int time) {
		// Negative values are ignored, and the value goes to the open set, else to the session.
		if (time < 0)
			return;
		DHTMLSession session = service.getDHTMLSession(sessionHandle);
		if (session != null) {
			DHTMLRptSet rptSet = session.getDHTMLRptSet(reportSetHandle);
			if (rptSet != null)
				rptSet.lockScrTimeOut = time;
			else
				session.lockScrTimeOut = time;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see jet.web.dhtml.DHTMLConfig#isAdvanceUser(java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public boolean isAdvanceUser(String sessionHandle, String reportSetHandle) {
		// The set's flag when a set is open, else the session's; false for an unknown session.
		DHTMLSession session = null;
		try {
			session = service.getDHTMLSession(sessionHandle);
		} catch (RuntimeException e) {
		}
		if (session != null) {
			DHTMLRptSet rptSet = null;
			try {
				rptSet = session.getDHTMLRptSet(reportSetHandle);
			} catch (RuntimeException e) {
			}
			if (rptSet != null)
				return rptSet.isAdvanceUser;
			else
				return session.isAdvanceUser();
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see jet.web.dhtml.DHTMLConfig#getToolbarIndexArray(java.lang.String,
	 *      java.lang.String, java.lang.String)
	 */
	@Override
	public List getToolbarIndexArray(String sessionId, String rstSetId,
			String sheetId) throws JDException {
		// toolbar displayName
		List list = null;
		// Returns the toolbar button ids that the enabled features allow, starting with 0.
		// indexArray and argsList are parallel: row i of argsList names in position 1 the feature
		// that must be on for indexArray[i] to be listed.
		try {
			list = this.getToolbarsDisplayName(sessionId, rstSetId, sheetId);
		} catch (Exception e) {
			if (JDLog.isError(2))
				JDLog.error(2, e);
			throw new JDException(e);
		}
		list.size();
		// The order is the display order. 99998 stands where 11 would be, 11 comes later after 31,
		// and 41 does not appear.
		int[] indexArray = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 99998, 12, 13,
				14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28,
				29, 30, 31, 11, 32, 33, 34, 35, 36, 37, 38, 39, 40, 42 };

		// Each row pairs a client-side descriptor with a feature switch, and the rows must stay
		// aligned with indexArray; for example, row 11 is the Reset descriptor that matches id
		// 99998.
		String[][] argsList = {{"[\"0\",\"Separator\",\"-------------------------------------\", \"blank.gif\",\"Separator\"]",  "SEPARATOR"}, 
				   {"[\"1\",\"Zoom\",\"Zoom\", \"blank.gif\" , \"Zoom\"]", "feature_Zoom"}, 
				   {"[\"2\",\"First\",\"First\", \"first.gif\" , \"First\"]", "feature_Navigation"}, 
				   {"[\"3\",\"Previous\",\"Previous\", \"prev.gif\" , \"Previous\"]", "feature_Navigation"}, 
				   {"[\"4\",\"Next\",\"Next\", \"next.gif\" , \"Next\"]", "feature_Navigation"}, 
				   {"[\"5\",\"End\",\"End\", \"end.gif\" , \"End\"]", "feature_Navigation"}, 
				   {"[\"6\",\"Page Number\",\"Page Number\", \"blank.gif\" , \"Page Number\"]", "feature_Navigation"}, 
				   {"[\"7\",\"Undo\",\"Undo\", \"undo.gif\" , \"Undo\"]", "feature_UndoRedo"}, 
				   {"[\"8\",\"Redo\",\"Redo\", \"redo.gif\" , \"Redo\"]", "feature_UndoRedo"}, 
				   {"[\"9\",\"Search\",\"Search\", \"finddbfield.gif\" , \"Search\"]", "feature_Search"}, 
				   {"[\"10\",\"Refresh\",\"Refresh\", \"refresh.gif\" , \"Refresh\"]", "feature_Refresh"}, 
				   {"[\"99998\",\"Reset\",\"Reset\", \"reset.gif\" , \"Reset\"]", "feature_Reset"},
				   {"[\"12\",\"TOC\",\"TOC\", \"toc.gif\" , \"TOC\"]", "feature_TOCTree"}, 
				   {"[\"13\",\"Resource View\",\"Resource View\", \"dso.gif\" , \"Resource View\"]", "feature_DSOTree"}, 
				   {"[\"14\",\"User Information\",\"User Information\", \"userinformation.gif\" , \"User Information\"]", "feature_UserInfoBar"}, 
				   {"[\"15\",\"Help\",\"Help\", \"help.gif\" , \"Help\"]", "feature_Help"}, 
				   {"[\"16\",\"New\",\"New\", \"new.gif\" , \"New\"]", "feature_New"}, 
				   {"[\"17\",\"Open\",\"Open\", \"open.gif\" , \"Open\"]", "feature_Open"}, 
				   {"[\"18\",\"Save\",\"Save\", \"save.gif\" , \"Save\"]", "feature_Save"}, 
				   {"[\"19\",\"Save As\",\"Save As\", \"saveas.gif\" , \"Save As\"]", "feature_SaveAs"}, 
				   {"[\"20\",\"Save Result\",\"Save Result\", \"saveresult.gif\" , \"Save Result\"]", "feature_SaveResult"}, 
				   {"[\"21\",\"Page Setup\",\"Page Setup\", \"pagesetup.gif\" , \"Page Setup\"]", "feature_PageSetup"}, 
				   {"[\"22\",\"Print\",\"Print\", \"print.gif\" , \"Print\"]", "feature_Print"}, 
				   {"[\"23\",\"Style\",\"Style\", \"blank.gif\" , \"Style\"]", "feature_Style"}, 
				   {"[\"24\",\"Sort\",\"Sort\", \"sort.gif\" , \"Sort\"]", "feature_Sort"}, 
				   {"[\"25\",\"Filter\",\"Filter\", \"filter.gif\" , \"Filter\"]", "feature_Filter"}, 
				   {"[\"26\",\"To Chart\",\"To Chart\", \"tochart.gif\" , \"To Chart\"]", "feature_ToChart"}, 
				   {"[\"27\",\"To Crosstab\",\"To Crosstab\", \"tocrosstab.gif\" , \"To Crosstab\"]", "feature_ToCrosstab"}, 
				   {"[\"28\",\"Rotate Crosstab\",\"Rotate Crosstab\", \"rotatecrosstab.gif\" , \"Rotate Crosstab\"]", "feature_RotateCrosstab"}, 
				   {"[\"29\",\"Chart Type\",\"Chart Type\", \"charttype_bar.gif\" , \"Chart Type\"]", "feature_ChartType"}, 
				   {"[\"30\",\"Split\",\"Split\", \"split.gif\" , \"Split\"]", "feature_Split"}, 
				   {"[\"31\",\"Merge\",\"Merge\", \"merge.gif\" , \"Merge\"]", "feature_Merge"}, 
				   {"[\"11\",\"Toolbox\",\"Toolbox\", \"toolbox.gif\" , \"Toolbox\"]", "feature_Toolbox"}, 
				   {"[\"32\",\"Editing Marks\",\"Editing Marks\", \"editing-marks.gif\" , \"Editing Marks\"]", "feature_preview"}, 
				   {"[\"33\",\"Record Number\",\"Record Number\", \"blank.gif\" , \"Record Number\"]", "feature_RecordNumber"}, 
				   // indexes 34 to 40 have no descriptor and share the save-result feature
				   {null, "feature_SaveResult"},
				   {null, "feature_SaveResult"},
				   {null, "feature_SaveResult"},
				   {null, "feature_SaveResult"},
				   {null, "feature_SaveResult"},
				   {null, "feature_SaveResult"},
				   {null, "feature_SaveResult"},
				   {"[\"42\",\"Business Cube Filter\",\"Business Cube Filter\", \"bcfilter.gif\" , \"Business Cube Filter\"]", "feature_BusinessFilter"}};

		List tmpList = new ArrayList();
		tmpList.add(new Integer(indexArray[0]));

		String[] strs = null;

		// The loop runs over indexArray, so argsList needs at least as many rows; both hold 43.
		for (int i = 0; i < indexArray.length; i++) {
			strs = argsList[i];

			if (isFeatureEnabled(sessionId, rstSetId, strs[1]))
				tmpList.add(new Integer(indexArray[i]));
		}

		return tmpList;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see jet.web.dhtml.DHTMLConfig#isCheckAllReportTimeOut(java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public boolean isCheckAllReportTimeOut(String sessionId,
			String reportSetHandle) {
		// The set's flag, or true when the set is not found.
		DHTMLRptSet reportSet = service.getDHTMLRptSet(sessionId,
				reportSetHandle);

		if (reportSet != null) {
			return reportSet.isCheckAllReportTimout;
		} else {
			return true;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see jet.web.dhtml.DHTMLConfig#setIsCheckAllReportTimeOut(java.lang.String,
	 *      java.lang.String, boolean)
	 */
	@Override
	public void setIsCheckAllReportTimeOut(String sessionId,
			String reportSetHandle, boolean isCheckTimeOut) {

		DHTMLRptSet reportSet = service.getDHTMLRptSet(sessionId,
				reportSetHandle);

		if (reportSet != null) {
			reportSet.isCheckAllReportTimout = isCheckTimeOut;
		}
	}

	/**
	 * Get DHTML server host name.
	 * 
	 * @param sessionId
	 * @return host name
	 */
	@Override
	public String getHostName(String sessionId) {
		// Null when the session is missing.
		String hostName = null;
		DHTMLSession session = service.getDHTMLSession(sessionId);

		if (session != null) {
			hostName = session.getServerHost();
		}

		return hostName;
	}

	/**
	 * Set dhtml server host name.
	 * 
	 * @param sessionId
	 * @param hostName
	 */
	@Override
	public void setHostName(String sessionId, String hostName) {
		DHTMLSession session = service.getDHTMLSession(sessionId);

		if (session != null) {
			session.setServerHost(hostName);
		}
	}

	/**
	 * Get DHTML server host port number.
	 * 
	 * @param sessionId
	 * @return port number
	 */
	@Override
	public String getHostPort(String sessionId) {
		String hostPort = null;
		DHTMLSession session = service.getDHTMLSession(sessionId);

		if (session != null) {
			hostPort = session.getServerPort();
		}

		return hostPort;
	}

	/**
	 * Set dhtml server host port.
	 * 
	 * @param sessionId
	 * @param hostPort
	 */
	@Override
	public void setHostPort(String sessionId, String hostPort) {
		DHTMLSession session = service.getDHTMLSession(sessionId);

		if (session != null) {
			session.setServerPort(hostPort);
		}
	}

	/**
	 * Offers property entries for the clicked object's enclosing containers, by calling
	 * addPropertyMenus with isLight false.
	 */
	private int addContainerPropertyMenus(String sessionId, String rptSetId,
			String sheetId, String objId, String userRole,
			ShortCutMenu columnPropertyMenu2) {
		return addPropertyMenus(sessionId, rptSetId, sheetId, objId,
				userRole, columnPropertyMenu2, false);
	}

	/**
	 * Adds the property dialog menu items for the object and, unless isLight
	 * is set, for its enclosing containers.
	 * 
	 * @return 1 if a property menu item was added, otherwise 0
	 */
	private int addPropertyMenus(String sessionId, String rptSetId,
			String sheetId, String objId, String userRole, ShortCutMenu menu,
			boolean isLight) {
		boolean isRole = isAdhoc(sessionId, rptSetId);

		if (!isRole)
			return 0;

		boolean isNetscape = service.getBrowserType(sessionId, rptSetId,
				sheetId) == 0 ? true : false;

		// Bit 0x2000 gates every property dialog here, the same bit that gates the chart dialogs
		// in addChartMenus.
		boolean enableChartProp = (featureFlags & 8192) != 0 ? true
				: false;

		if (!enableChartProp)
			return 0;

		boolean hasProertyDialog = false;

		Map specifiedRstObjMap = service.getDHTMLRptSheet(sessionId,
				rptSetId, sheetId).getRstObjMap();

		JRObjectResult jrRsResult = service.getDHTMLRptSheet(sessionId,
				rptSetId, sheetId).getRstObj(objId);

		// In full mode the walk starts at the parent, and only when that parent is a table cell,
		// table row or table; a parent directly on a page, or of any other type, gives 0. The
		// result map turns each result back into its id for the dsid parameter.
		if (!isLight) {
			if (jrRsResult.getParent() instanceof DSPage)
				return 0;
			jrRsResult = (JRObjectResult) jrRsResult.getParent();
			objId = (String) specifiedRstObjMap.get(jrRsResult);

			if (!(jrRsResult instanceof DSTableCell)
					&& !(jrRsResult instanceof DSTableRow)
					&& !(jrRsResult instanceof DSTableObject))
				return 0;
		}

		String saveAsUrl = "";
		String dlgTitle = "";

		int dwidth = 590, dheight = 390;

		int dialogtype = 0;

		String messageText = "";
		final String basePropertyPath = "dialogjsp/containerproperty.jsp";
		PropertyMessageResourcesFactory resourceFactory = PropertyMessageResourcesFactoryUtils
				.getDhtmlResourceFactory(getUILanguage(sessionId, rptSetId));

		saveAsUrl = basePropertyPath;

		// Walks outward from the object. A body, sub report, table, crosstab, section, tabular,
		// text box or multi-value container returns as soon as it is handled, so only the
		// innermost of these is offered. Table rows and cells add an entry, and the walk goes on.
		// In light mode the loop stops after the first result.
		while (jrRsResult != null) {
			messageText = resourceFactory.getMessage("31012322");
			if (enableChartProp) {
				if (jrRsResult instanceof DSBody) {
					dialogtype = 15;
					dlgTitle = resourceFactory.getMessage("31012595");
					// The query reads like "&title=...&dsid=...&type=15&helpId=40043&", with its
					// own type number and help id for each container kind.
					dlgTitle = "&title=" + dlgTitle + "&dsid=" + objId
							+ "&type=" + dialogtype + "&helpId="
							+ 40043 + "&";

					hasProertyDialog = true;
					// The shared page path ends in .jsp, so the last argument here is false.
					menu.addMenuItem("reportBody",
							isLight ? messageText : resourceFactory
									.getMessage("31013051"),
							"openDlg(\"" + saveAsUrl + "\",false, \"\", "
									+ dwidth + ", " + dheight + ","
									+ "\"" + dlgTitle + "\");",
							"", 1, saveAsUrl.endsWith(".jsp") == true ? false
									: true);
					return 1;
				} else if (jrRsResult instanceof DSSubReport) {
					if (jrRsResult.getTemplate() instanceof JetRptSectionObject) {
						dialogtype = 16;
						dlgTitle = resourceFactory.getMessage("31012597");
						dlgTitle = "&title=" + dlgTitle + "&dsid=" + objId
							+ "&type=" + dialogtype + "&helpId="
							+ 40044 + "&";

						hasProertyDialog = true;
						menu.addMenuItem(
								"sectionObject",
								isLight ? messageText : resourceFactory
										.getMessage("31013050"),
								"openDlg(\"" + saveAsUrl + "\",false, \"\",  "
										+ dwidth + ", " + dheight + ","
										+ "\"" + dlgTitle + "\");",
								"", 1, saveAsUrl.endsWith(".jsp") == true ? false
										: true);
					}
					return hasProertyDialog ? 1 : 0;
				} else if (jrRsResult instanceof DSTableObject) {
					dialogtype = 0;
					dlgTitle = resourceFactory.getMessage("31012598");
					dlgTitle = "&title=" + dlgTitle + "&dsid=" + objId
							+ "&type=" + dialogtype + "&helpId="
							+ 40046 + "&";
					hasProertyDialog = true;
					menu.addMenuItem("table",
							isLight ? messageText : resourceFactory
									.getMessage("31013049"),
							"openDlg(\"" + saveAsUrl + "\",false, \"\", "
									+ dwidth + ", " + dheight + ","
									+ "\"" + dlgTitle + "\");",
							"", 1, saveAsUrl.endsWith(".jsp") == true ? false
									: true);
					return 1;
				} else if (jrRsResult instanceof DSCrossTab) {
					dialogtype = 1;
					dlgTitle = resourceFactory.getMessage("31012599");
					dheight = 390;
					dwidth = 695;

					dlgTitle = "&title=" + dlgTitle + "&dsid=" + objId
							+ "&type=" + dialogtype + "&helpId="
							+ 40039 + "&";
					hasProertyDialog = true;
					menu.addMenuItem("crosstab",
							isLight ? messageText : resourceFactory
									.getMessage("31013048"),
							"openDlg(\"" + saveAsUrl + "\",false, \"\", "
									+ dwidth + ", " + dheight + ",\""
									+ dlgTitle + "\");", "", 1,
							saveAsUrl.endsWith(".jsp") == true ? false : true);
					return 1;
				} else if (jrRsResult instanceof DSSection) {
					DSTemplatible template = jrRsResult.getTemplate();

					// A group header or footer section also gets a group property entry on its own
					// page, naming the group panel by inst_name, before the section entry.
					if (template instanceof JetRptGroupHeaderPanel
							|| template instanceof JetRptGroupFooterPanel) {
						JetRptGroupPanel sectionPanel = null;
						sectionPanel = (JetRptGroupPanel) ((JetRptObject) template)
								.getParent();
						String section_url = "dialogjsp/groupproperty.jsp";
						dialogtype = 18;

						dlgTitle = resourceFactory.getMessage("31012602");
						String grpDlgTitle = resourceFactory
								.getMessage("31013040");
						dlgTitle = "&title=" + dlgTitle + "&dsid=" + objId
								+ "&type=" + dialogtype + "&"
								+ "inst_name" + "="
								+ sectionPanel.getInstName() + "&helpId="
								+ 40040
								+ "&";
						menu.addMenuItem("group", grpDlgTitle,
								"openDlg(\"" + section_url + "\",false, "
										+ "\"\", " + 650 + ", " + dheight + ","
										+ "\"" + dlgTitle + "\");", "", 1,
								section_url.endsWith(".jsp") == true ? false
										: true);

					}

					saveAsUrl = basePropertyPath;
					dialogtype = 3;
					dlgTitle = resourceFactory.getMessage("31012600");
					dheight = 390;
					dwidth = 590;

					dlgTitle = "&title=" + dlgTitle + "&dsid=" + objId
							+ "&type=" + dialogtype + "&helpId="
							+ 40045 + "&";
					hasProertyDialog = true;
					menu.addMenuItem("section",
							isLight ? messageText : resourceFactory
									.getMessage("31013047"),
							"openDlg(\"" + saveAsUrl + "\",false, \"\", "
									+ dwidth + ", " + dheight + ","
									+ "\"" + dlgTitle + "\");",
							"", 1, saveAsUrl.endsWith(".jsp") == true ? false
									: true);
					return 1;
				} else if (jrRsResult instanceof DSTabular) {
					dialogtype = 5;
					dlgTitle = resourceFactory.getMessage("31012583");
					dheight = 390;
					dwidth = 590;

					dlgTitle = "&title=" + dlgTitle + "&dsid=" + objId
							+ "&type=" + dialogtype + "&helpId="
							+ 40049 + "&";
					hasProertyDialog = true;
					menu.addMenuItem("tabular",
							isLight ? messageText : resourceFactory
									.getMessage("31013046"),
							"openDlg(\"" + saveAsUrl + "\",false, \"\", "
									+ dwidth + ", " + dheight + ","
									+ "\"" + dlgTitle + "\");",
							"", 1, saveAsUrl.endsWith(".jsp") == true ? false
									: true);
					return 1;
				} else if (jrRsResult instanceof DSTextBox) {
					dialogtype = 4;
					dlgTitle = resourceFactory.getMessage("31012584");
					dheight = 390;
					dwidth = 590;

					dlgTitle = "&title=" + dlgTitle + "&dsid=" + objId
							+ "&type=" + dialogtype + "&helpId="
							+ 40051 + "&";
					hasProertyDialog = true;
					menu.addMenuItem("textBox",
							isLight ? messageText : resourceFactory
									.getMessage("31013045"),
							"openDlg(\"" + saveAsUrl + "\",false, \"\", "
									+ dwidth + ", " + dheight + ","
									+ "\"" + dlgTitle + "\");",
							"", 1, saveAsUrl.endsWith(".jsp") == true ? false
									: true);
					return 1;
				} else if (jrRsResult instanceof DSMultiValueContainer) {
					dialogtype = 6;
					dlgTitle = resourceFactory.getMessage("31012585");
					dheight = 390;
					dwidth = 590;

					dlgTitle = "&title=" + dlgTitle + "&dsid=" + objId
							+ "&type=" + dialogtype + "&helpId="
							+ 40041 + "&";
					hasProertyDialog = true;
					menu.addMenuItem("multiValue",
							isLight ? messageText : resourceFactory
									.getMessage("31013044"),
							"openDlg(\"" + saveAsUrl + "\",false, \"\", "
									+ dwidth + ", " + dheight + ","
									+ "\"" + dlgTitle + "\");",
							"", 1, saveAsUrl.endsWith(".jsp") == true ? false
									: true);
					return 1;
				} else if (jrRsResult instanceof DSTableRow) {
					dialogtype = 8;
					dlgTitle = resourceFactory.getMessage("31012611");
					dheight = 390;
					dwidth = 590;

					String isTableHeader = "false";

					// A row in a table header adds is_table_header=true to the query.
					if (jrRsResult.getTemplate() instanceof JetRptTableHeader) {
						isTableHeader = "true";
					}

					isTableHeader = "&is_table_header=" + isTableHeader;
					dlgTitle = "&title=" + dlgTitle + "&dsid=" + objId
							+ "&type=" + dialogtype + "&helpId="
							+ 40048 + isTableHeader
							 + "&";
					hasProertyDialog = true;
					menu.addMenuItem("tableRow",
							isLight ? messageText : resourceFactory
									.getMessage("31013041"),
							"openDlg(\"" + saveAsUrl + "\",false, \"\", "
									+ dwidth + ", " + dheight + ","
									+ "\"" + dlgTitle + "\");",
							"", 1, saveAsUrl.endsWith(".jsp") == true ? false
									: true);
				} else if (jrRsResult instanceof DSTableCell) {
					dialogtype = 9;
					dlgTitle = resourceFactory.getMessage("31012612");
					dheight = 390;
					dwidth = 590;

					dlgTitle = "&title=" + dlgTitle + "&dsid=" + objId
							+ "&type=" + dialogtype + "&helpId="
							+ 40047 + "&";
					hasProertyDialog = true;
					menu.addMenuItem("tableCell",
							isLight ? messageText : resourceFactory
									.getMessage("31013042"),
							"openDlg(\"" + saveAsUrl + "\",false, \"\", "
									+ dwidth + ", " + dheight + ","
									+ "\"" + dlgTitle + "\");",
							"", 1, saveAsUrl.endsWith(".jsp") == true ? false
									: true);
				} else if (jrRsResult instanceof DSTabularCell) {
					dialogtype = 10;
					dlgTitle = resourceFactory.getMessage("31012613");
					dheight = 390;
					dwidth = 590;

					dlgTitle = "&title=" + dlgTitle + "&dsid=" + objId
							+ "&type=" + dialogtype + "&helpId="
							+ 40050 + "&";
					hasProertyDialog = true;

					menu.addMenuItem("tabularCell",
							isLight ? messageText : resourceFactory
									.getMessage("31013043"),
							"openDlg(\"" + saveAsUrl + "\",false, \"\", "
									+ dwidth + ", " + dheight + ","
									+ "\"" + dlgTitle + "\");",
							"", 1, saveAsUrl.endsWith(".jsp") == true ? false
									: true);
				}
			}
			if (isLight)
				break;
			if (jrRsResult.getParent() instanceof DSPage) {
				break;
			}

			jrRsResult = (JRObjectResult) jrRsResult.getParent();

			// The parent's id is looked up so that the next entry's dsid names the parent; a
			// result not in the map gives a null id.
			objId = (String) specifiedRstObjMap.get(jrRsResult);
		}

		return hasProertyDialog ? 1 : 0;
	}
    /* * Default implementation of {@link DHTMLConfig}. */


	/**
	 * prepare chart type menu
	 */
	@Override
	public ShortCutMenu getChartTypeMenu(Hashtable htParams) {

		// Builds the chart type menu for a chart result: one submenu per allowed type group for a
		// single-type chart, or one submenu per dataset for a combination chart. Returns null for
		// RSD sheets, when the session's feature_ChartType is off, or when the dataset sequence is
		// empty. Returns an empty menu when the result is not a chart or has no sequence. Errors
		// are logged, and the menu built so far is returned.
		String sessionId = (String) htParams.get("sessionid");
		String rptSetId = (String) htParams.get("rptsetid");
		String rptName = (String) htParams.get("rptname");

		String dsid = (String) htParams.get("dsid");
		ShortCutMenu menu = new ShortCutMenu(getUILanguage(sessionId, rptSetId));
		DHTMLSession ds = service.getDHTMLSession(sessionId);
		DHTMLRptSheet rptSheet = service.getDHTMLRptSheet(sessionId, rptSetId, rptName);
		// not display if using report studio or chart type is not enabled
		if (rptSheet.isRsd() || !ds.isFeatureEnabled("feature_ChartType")) {
			return null;
		}
		try {
			// not display if current object is not a chart object
			JRObjectResult result = rptSheet.getRstObj(dsid);
			if (!(result instanceof DSChartPlatform)) {
				return menu;
			}

			JetRptChartPlatform rptChartPlatform = (JetRptChartPlatform) result.getTemplate();
			ChartDefinition chartDefinition = rptChartPlatform.getChartDefinition();
			List chartTypeList = chartDefinition.getChartDatasetSequence();
			Hashtable htIntegers = ChartPropertyValues.CHART_TYPE_INTEGERS;

			// The allowed groups come from PropertyConstant: the single-type list, the combination
			// list, or the limited list when the first type of the sequence belongs to any limited
			// group.
			Object[][] enumLimitation = null;
			if (chartTypeList == null) {
				return menu;
			} else {
				if (chartTypeList.size() < 1) {
					return null;
				}
				else if (chartTypeList.size() == 1) {
					enumLimitation = PropertyConstant.CHART_TYPE_ENUMERATIONS;
				} else if (chartTypeList.size() > 1) {
					enumLimitation = PropertyConstant.CHART_TYPE_COMBO_ENUMERATIONS;
				}

				// if such a chart containing a bullet chart, then so far there
				// are very limited types can convert to
				for (int i = 0; i < chartTypeList.size(); i++) {
					String type = (String) chartTypeList.get(0);
					for (int j = 0; j < PropertyConstant.CHART_TYPE_LIMITETION_ENUMERATIONS.length; j++) {
						int[] valuesToLimit = (int[]) (int[]) PropertyConstant.CHART_TYPE_LIMITETION_ENUMERATIONS[j][1];
						for (int k = 0; k < valuesToLimit.length; k++) {
							if (type.equals((String) htIntegers.get(new Integer(valuesToLimit[k]))))
								enumLimitation = PropertyConstant.CHART_TYPE_LIMITETION_ENUMERATIONS;
						}
					}
				}
			}
			if (chartTypeList.size() == 1) {
				addChartTypeGroupMenus((DSChartPlatform) result, dsid, enumLimitation, menu);
			} else if (chartTypeList.size() > 1) {
				addDataSetChartTypeMenus((DSChartPlatform) result, dsid, enumLimitation, menu);
			}

		} catch (Exception e) {
			if (JDLog.isError(2))
				JDLog.error(2, e);
		}

		return menu;
	}

	/**
	 * @function: create menu for change chart type to another type which is displayed with a chart title.
	 */
	private int addChartTypeMenu(DSChartPlatform platform, String dsid, ShortCutMenu menu) {

		JetRptChartPlatform rptChartPlatform = (JetRptChartPlatform) platform.getTemplate();
		ChartDefinition chartDefinition = rptChartPlatform.getChartDefinition();
		List chartTypeList = chartDefinition.getChartDatasetSequence();
		Hashtable htIntegers = ChartPropertyValues.CHART_TYPE_INTEGERS;

		Object[][] enumLimitation = null;
		if (chartTypeList == null) {
			return 0;
		} else {
			if (chartTypeList.size() < 1) {
				return 0;
			}
			else if (chartTypeList.size() == 1) {
				enumLimitation = PropertyConstant.CHART_TYPE_ENUMERATIONS;
			} else if (chartTypeList.size() > 1) {
				enumLimitation = PropertyConstant.CHART_TYPE_COMBO_ENUMERATIONS;
			}

			// if such a chart containing a bullet chart, then so far there are
			// very limited types can convert to
			for (int i = 0; i < chartTypeList.size(); i++) {
				String type = (String) chartTypeList.get(0);
				for (int j = 0; j < PropertyConstant.CHART_TYPE_LIMITETION_ENUMERATIONS.length; j++) {
					int[] valuesToLimit = (int[]) (int[]) PropertyConstant.CHART_TYPE_LIMITETION_ENUMERATIONS[j][1];
					for (int k = 0; k < valuesToLimit.length; k++) {
						if (type.equals((String) htIntegers.get(new Integer(valuesToLimit[k]))))
							enumLimitation = PropertyConstant.CHART_TYPE_LIMITETION_ENUMERATIONS;
					}
				}
			}

			// Unlike getChartTypeMenu, the groups go under a chart type submenu added to the given
			// menu, and the helper's result is returned.
			menu = menu.addMenuItem("chartType", menu.getMessageFactory().getMessage("31012342"), "", "", 0);

			if (chartTypeList.size() == 1) {
				return addChartTypeGroupMenus((DSChartPlatform) platform, dsid, enumLimitation, menu);
			} else if (chartTypeList.size() > 1) {
				return addDataSetChartTypeMenus(platform, dsid, enumLimitation, menu);
			}
		}

		return 0;
	}

	/**
	 * @function Create menu items for the chart type which can switch to in the current charttype group.
	 */
	private int addChartTypeGroupMenus(DSChartPlatform result, String dsid, Object[][] enumLimitation,
			ShortCutMenu menu) {
		JetRptChartPlatform rptChartPlatform = (JetRptChartPlatform) ((DSChartPlatform) result).getTemplate();
		ChartDefinition chartDefinition = rptChartPlatform.getChartDefinition();
		ChartDataSetInfo[] chartDataSetInfos = chartDefinition.getChartDataSetInfos();
		Hashtable htIntegers = ChartPropertyValues.CHART_TYPE_INTEGERS;
		ShortCutMenu m;

		// Only the first dataset is read, and its axis and type drive every entry.
		ChartDataSetInfo chartDataSetInfo = chartDataSetInfos[0];
		int axisInfo = chartDataSetInfo.getAxisInfo();
		String chartType = (String) htIntegers.get(new Integer(chartDataSetInfo.getChartType()));
		for (int i = 0; i < enumLimitation.length; i++) {
			String groupName = (String) enumLimitation[i][0];
			int[] types = (int[]) (int[]) enumLimitation[i][1];
			String jsp_type;

			// build menu
			m = menu.addMenuItem(groupName, groupName, "", "", 0);
			for (int j = 0; j < types.length; j++) {
				boolean flag = false;
				jsp_type = (String) htIntegers.get(new Integer(types[j]));
				// 任何情况下，都不能切换到自身类型
				if (chartType.equals(jsp_type))
					flag = true;

				// 如果没有被切换为自身类型，则需要验证兼容性
				if (!flag) {
					// The test runs on a copy, so the real definition is left untouched;
					// changeType throwing IllegalArgumentException marks the target as not
					// allowed.
					ChartDefinition cloneDefinition = chartDefinition.getCopyInstance();
					try {
						cloneDefinition.changeType(chartType, jsp_type, (axisInfo == 0) ? false : true);
					} catch (IllegalArgumentException ex) {
						flag = true;
					}
				}

				// The action is a JavaScript array of name and value pairs, for example
				// [["op","119"],["type","Bar"],["combo","false"],["dsid","d1"],["axis","0"],["actionType","type"]],
				// and the dsid goes through toJsLiteral.
				StringBuffer sb = new StringBuffer();
				sb.append("[[\"op\",\"").append("119").append("\"],");
				sb.append("[\"").append("type").append("\",\"").append(jsp_type).append("\"],");
				sb.append("[\"").append("combo").append("\",\"").append(Boolean.FALSE.toString()).append("\"],");
				sb.append("[\"").append("dsid").append("\",\"").append(toJsLiteral(dsid)).append("\"],");
				sb.append("[\"").append("axis").append("\",\"").append(axisInfo).append("\"],");
				sb.append("[\"").append("actionType").append("\",\"").append("type").append("\"]]");
				String value = sb.toString();

				// Every type of the group is listed, and flag is passed as the entry's disabled
				// state.
				m.addMenuItem(jsp_type, jsp_type, "changeChartType(" + value + ");", "", 1, flag);
			}
		}

		return 1;
	}

	/**
	 * @function create mapping names and display names menus with some comboChart types that can change to in menu
	 */
	private int addDataSetChartTypeMenus(DSChartPlatform result, String dsid, Object[][] enumLimitation, ShortCutMenu menu) {
		JetRptChartPlatform rptChartPlatform = (JetRptChartPlatform) ((DSChartPlatform) result).getTemplate();
		ChartDefinition chartDefinition = rptChartPlatform.getChartDefinition();
		chartDefinition.getChartDatasetSequence();
		ChartDataSetInfo[] chartDataSetInfos = chartDefinition.getChartDataSetInfos();
		Hashtable htIntegers = ChartPropertyValues.CHART_TYPE_INTEGERS;

		// Y1 and Y2 datasets are numbered separately, so the submenus read, for example, "(Axis
		// Y1) type1", "(Axis Y2) type1", "(Axis Y1) type2".
		int y1type = 1, y2type = 1;
		ShortCutMenu m, _m;
		for (int k = 0; k < chartDataSetInfos.length; k++) {
			ChartDataSetInfo chartDataSetInfo = chartDataSetInfos[k];
			int axisInfo = chartDataSetInfo.getAxisInfo();
			String chartType = (String) htIntegers.get(new Integer(chartDataSetInfo.getChartType()));

			String axisName = "";
			if (axisInfo == 0)
				axisName = "(Axis Y1) type" + y1type++;
			else
				axisName = "(Axis Y2) type" + y2type++;
			_m = menu.addMenuItem("type" + (k + 1), axisName, "", "", 0);

			for (int i = 0; i < enumLimitation.length; i++) {
				String groupName = (String) enumLimitation[i][0];
				int[] type_v = (int[]) (int[]) enumLimitation[i][1];
				String jsp_type;

				// remove repeat types.
				Iterator ite = axisInfo == 0 ? chartDefinition.getY1Datasets().keySet().iterator() : chartDefinition
						.getY2Datasets().keySet().iterator();
				// t_list holds the other types already on the same axis; the current type is taken
				// out, so only its neighbours block a target.
				List t_list = new ArrayList();
				while (ite.hasNext())
					t_list.add((String) ite.next());
				t_list.remove(chartType);

				// build menu
				m = _m.addMenuItem(groupName, groupName, "", "", 0);
				for (int j = 0; j < type_v.length; j++) {
					boolean flag = false;
					jsp_type = (String) htIntegers.get(new Integer(type_v[j]));

					// 任何情况下，都不能切换到自身类型
					if (!chartType.equals(jsp_type)) {

						// 不允许转换到Combination里同一坐标轴上已有的类型
						int size = t_list.size();
						for (int l = 0; l < size; l++) {
							if (jsp_type.equalsIgnoreCase((String) t_list.get(l))) {
								flag = true;
								break;
							}
						}
					} else
						flag = true;

					// 如果没有被切换为自身类型，则需要验证兼容性
					if (!flag) {
						ChartDefinition cloneDefinition = chartDefinition.getCopyInstance();
						try {
							cloneDefinition.changeType(chartType, jsp_type, (axisInfo == 0) ? false : true);
						} catch (IllegalArgumentException ex) {
							flag = true;
						}
					}

					StringBuffer sb = new StringBuffer();
					sb.append("[[\"op\",\"").append("119").append("\"],");
					sb.append("[\"").append("type").append("\",\"").append(jsp_type).append("\"],");
					sb.append("[\"").append("combo").append("\",\"").append(Boolean.TRUE.toString()).append("\"");
					// Combination entries also send typeidx, set to the dataset position k.
					sb.append("],[\"").append("typeidx").append("\",\"").append(k).append("\"],");
					sb.append("[\"").append("dsid").append("\",\"").append(toJsLiteral(dsid)).append("\"],");
					sb.append("[\"").append("axis").append("\",\"").append(axisInfo).append("\"],");
					sb.append("[\"").append("actionType").append("\",\"").append("type").append("\"]]");
					String value = sb.toString();

					m.addMenuItem(jsp_type, jsp_type, "changeChartType(" + value + ");", "", 1,
							flag);
				}
			}
		}

		return 1;
	}

	/**
	 * Builds the context menu items for a chart platform or for one of its components.
	 */
	private int addChartMenus(String sessionid, String rptSetId, String rptName, DSChartPlatform result, String dsid,
			String compName, ShortCutMenu menu, JetRptObject jro, Hashtable htParams) {
		// The method goes on when either bit is set; bit 0x80000 also gates the chart type submenu
		// further down.
		boolean withChartDefinition3D = (this.featureFlags & 0x2000) != 0;
		boolean convertAvailable = (this.featureFlags & 0x00080000) != 0;

		if (!(withChartDefinition3D || convertAvailable)) {
			return 0;
		}

		int chartType = 2;
		String value = "";
		String display_path = "";
		Vector cpChildren = result.getChildren();
		ChartDefinition chartDefinition = result.getDataLoader().getChartDefinition();
		String dispName = ((JetRptObject) result.getTemplate()).getRptObjectDisplayName();
		String dsidJs = toJsLiteral(dsid);

		// When compName names a child of the platform, that child's display name header is added.
		// A chart label child then gets its label dialog entry, which ends the method.
		for (int i = 0; i < cpChildren.size(); i++) {
			JRObjectResult rtobj = (JRObjectResult) cpChildren.get(i);
			DSTemplatible tmpObj = rtobj.getTemplate();
			String name = tmpObj.getInstName();
			if (compName == null || !name.equals(compName)) {
				continue;
			}

			// for display name
			if (isContextMenuItemVisible(sessionid, rptSetId, "contextment_displayname")) {
				dispName = ((JetRptObject) tmpObj).getRptObjectDisplayName();
				if (dispName == null || dispName.equals("")) {
					dispName = compName;
				}
				if (dispName != null && !dispName.equals("")) {
					menu.addMenuItem("displayName", DHTMLUtil.toHtmlString(dispName) + ":", "", "",
							1, true);
					menu.addMenuItem("", "", "", "", 3);
				}
			}

			// Non-ad hoc sets stop after the display name header and return 0.
			if (!isAdhoc(sessionid, rptSetId)) {
				return 0;
			}

			// for edit by contextment
			if (!isContextMenuItemVisible(sessionid, rptSetId, "contextment_properties")) {
				return 0;
			}

			if (tmpObj instanceof JetRptChartLabel) {
				display_path = "dialogjsp/chartlabelproperty.jsp";
				chartType = 2;
				String instName = tmpObj.getInstName();
				String title = menu.getMessageFactory().getMessage("31012344");
				menu.addMenuItem(
						"chartLabel",
						title + "...",
						"openDlg(\"" + display_path + "\",false, \"\", 670,400,\"&title=" + title + "&" + "dsid"
								+ "=" + dsidJs + "&" + "type" + "=" + chartType + "&" + "inst_name" + "="
								+ instName + "&" + "\");", "", 1, !display_path.endsWith(".jsp"));
				return 1;
			}
		}

		// for display name
		if (isContextMenuItemVisible(sessionid, rptSetId, "contextment_displayname")) {
			if (dispName == null || dispName.equals("")) {
				dispName = result.getTemplate().getInstName();
			}
			if (dispName != null && !dispName.equals("")) {
				menu.addMenuItem("displayName", DHTMLUtil.toHtmlString(dispName) + ":", "", "",
						1, true);
				menu.addMenuItem("", "", "", "", 3);
			}
		}

		if (!isAdhoc(sessionid, rptSetId)) {
			return 0;
		}

		// for convert
		if (!isContextMenuItemVisible(sessionid, rptSetId, "contextment_charttype")) {
			convertAvailable = false;
		}

		int retVal = 0;
		if (convertAvailable && isContextMenuItemVisible(sessionid, rptSetId, "contextment_charttype")) {
			retVal += addChartTypeMenu(result, dsid, menu);
		}

		// for styles
		if (isFeatureEnabled(sessionid, rptSetId, "feature_Style")
				&& isContextMenuItemVisible(sessionid, rptSetId, "contextment_style")) {
			retVal += addApplyStyleMenu(sessionid, rptSetId, rptName, jro, menu, htParams);
		}

		// for edit by contextment
		if (!isContextMenuItemVisible(sessionid, rptSetId, "contextment_properties")) {
			return retVal;
		}

		// for format
		String subReportKey = DToolkit.getSubReportKey(service.getDHTMLRptSheet(sessionid, rptSetId, rptName),
				result);
		String objName = result.getTemplate().getInstName();
		try {
			boolean isBaseOnBusinessLogic = service.ds.isBaseOnBusinessLogic(rptSetId, rptName,
					subReportKey, objName);
			boolean convertable = service.ds.canConvertToRC(rptSetId, rptName, objName, subReportKey);
			String rcName = service.ds.getRCNameForComp(rptSetId, rptName, objName, subReportKey);
			String currentStyle = "";

			JRObjectResult jsprcobj = service.getDHTMLRptSheet(sessionid, rptSetId, rptName).getRstObj(dsid);
			if (jsprcobj != null) {
				Propertiable styleFile = jsprcobj.getPropertyByName("StyleFile");
				if (styleFile != null) {
					currentStyle = (String) styleFile.getObject();
				} else {
					Propertiable styleName = jsprcobj.getPropertyByName("StyleName");
					if (styleName == null) {
						currentStyle = "";
					} else {
						currentStyle = (String) styleName.getObject();
					}
				}
			}

			String onCommand;
			String engineKeyword = subReportKey;
			// Business-logic components open the chart format dialog directly with their RC name.
			// Convertible ones go through a conversion prompt with the same parameters, and the
			// rest get no format entry.
			if (isBaseOnBusinessLogic) {
				display_path = "dialogjsp/chartformat.jsp";
				// The style parameter is added only when a current style is known, and a null sub
				// report key is sent as an empty string.
				onCommand = "openDlg(\"" + display_path + "\",false, \"\", 570,520,\"" + "&rcName=" + rcName + "&"
						+ "dsid" + "=" + dsidJs + "&" + "com_inst_name" + "=" + objName + "&"
						+ "actionType" + "=" + "format" + "&" + "engineKeyword"
						+ "=" + (engineKeyword == null ? "" : engineKeyword) + (currentStyle == null || ("").equals(currentStyle) ? "" : "&" + "comp_style_current_style" + "=" + currentStyle) + "&\");";
			} else if (convertable) {
				display_path = "dialogjsp/chartformat.jsp";

				StringBuffer sb = new StringBuffer();
				sb.append("openConvertQueryDlg([");
				sb.append("[\"convertURL\",\"").append(display_path).append("\"],");
				sb.append("[\"width\",\"570\"],");
				sb.append("[\"height\",\"520\"],");
				sb.append("[\"rcName\",\"").append(rcName).append("\"],");
				sb.append("[\"").append("comp_style_current_style").append("\",\"")
						.append(currentStyle).append("\"],");
				sb.append("[\"dsid\",\"").append(dsidJs).append("\"],");
				sb.append("[\"actionop\",\"").append(119).append("\"],");
				sb.append("[\"").append("com_inst_name").append("\",\"").append(objName)
						.append("\"],");
				sb.append("[\"").append("actionType").append("\",\"").append("format")
						.append("\"]");
				sb.append(",[\"").append("engineKeyword").append("\",\"")
						.append((engineKeyword == null ? "" : engineKeyword)).append("\"]");
				sb.append("]);");

				onCommand = sb.toString();
			} else {
				display_path = "";
				onCommand = "";
			}
			if (!onCommand.equals("")) {
				String title = menu.getMessageFactory().getMessage("31012345");
				menu.addMenuItem("chartDefinition", title + "...", onCommand, "", 1,
						!display_path.endsWith(".jsp"));
			}
		} catch (JRScheduleException ex) {
			if (JDLog.isError(2)) {
				JDLog.error(2, ex);
			}
		}

		// The chart platform entry is added once these checks pass. Paper and legend children then
		// get their own dialog entries, and the paper dialog is told which axes, threshold lines
		// and bullets the chart has.
		display_path = "dialogjsp/chartplatformproperty.jsp";
		chartType = 2;
		value = menu.getMessageFactory().getMessage("31012346");
		String inTable = RptToolkit.getCrosstabLevelComponentBySubObject(jro, new String[] { "NewTable" }) == null
				? "in_table=false" : "in_table=true";
		menu.addMenuItem("chartplatform", value + "...",
				"openDlg(\"" + display_path + "\",false, \"\", 670,400,\"" + "dsid" + "=" + dsidJs + "&" + "type" + "="
						+ chartType + "&" + "inst_name" + "=" + result.getTemplate().getInstName() + "&"
						+ inTable + "\");", "", 1, !display_path.endsWith(".jsp"));
		for (int i = 0; i < cpChildren.size(); i++) {
			JRObjectResult rtobj = (JRObjectResult) cpChildren.get(i);
			DSTemplatible tmpObj = rtobj.getTemplate();
			String instName = tmpObj.getInstName();
			if (tmpObj instanceof JetRptChartPaper) {
				display_path = "dialogjsp/chartpaperproperty.jsp";
				chartType = 2;
				value = menu.getMessageFactory().getMessage("31012347");
				menu.addMenuItem(
						"chartPaper",
						value + "...",
						"openDlg(\"" + display_path + "\",false, \"\", 700,440,\"" + "dsid" + "=" + dsidJs + "&"
								+ "type" + "=" + chartType + "&" + "inst_name" + "=" + tmpObj.getInstName()
								+ "&" + "hasAxisX" + "=" + hasAxisX(chartDefinition) + "&" + "hasAxisZ" + "="
								+ hasAxisZ(chartDefinition) + "&" + "hasAxisY1" + "=" + hasAxisY1(chartDefinition) + "&"
								+ "hasAxisY2" + "=" + hasAxisY2(chartDefinition) + "&" + "hasThresholdLine" + "="
								+ hasThresholdLine(chartDefinition) + "&" + "hasBullet" + "="
								+ hasBullet(chartDefinition) + "\");", "", 1,
						!display_path.endsWith(".jsp"));
			} else if (tmpObj instanceof JetRptChartLegend) {
				display_path = "dialogjsp/chartlegendproperty.jsp";
				chartType = 2;
				value = menu.getMessageFactory().getMessage("31012343");
				menu.addMenuItem("chartLegend", value + "...",
						"openDlg(\"" + display_path + "\",false, \"\", 670,400,\"" + "dsid" + "=" + dsidJs + "&"
								+ "type" + "=" + chartType + "&" + "inst_name" + "=" + instName
								+ "\");", "", 1, !display_path.endsWith(".jsp"));
			}
		}
		return 1;
	}

	/**
	 * True only for a chart with exactly one dataset whose primary type is 11.
	 */
	private boolean hasBullet(ChartDefinition chartDefinition) {
		boolean returnValue = false;
		ChartDataSetInfo[] infos = chartDefinition.getChartDataSetInfos();
		if (infos != null && infos.length == 1) {
			int primType = ChartTypeInfo.getPrimType(infos[0].getChartType());
			if (primType == 11) {
				returnValue = true;
			}
		}
		return returnValue;
	}

	/**
	 * True for 3D charts, and for any chart whose first dataset's primary type is not 4; a chart
	 * without datasets gives false.
	 */
	private boolean hasAxisX(ChartDefinition chartDefinition) {
		boolean returnValue = false;
		ChartDataSetInfo[] infos = chartDefinition.getChartDataSetInfos();
		if (infos != null && infos.length > 0) {
			int primType = ChartTypeInfo.getPrimType(infos[0].getChartType());
			if (chartDefinition.is3DEffect() || primType != 4) {
				returnValue = true;
			}
		}
		return returnValue;
	}

	/**
	 * True for a 3D chart with sub type 768, or for primary type 6 with sub type 512, both read
	 * from the first dataset; && binds tighter than ||, so the two pairs are alternatives.
	 */
	private boolean hasAxisZ(ChartDefinition chartDefinition) {
		boolean returnValue = false;
		ChartDataSetInfo[] infos = chartDefinition.getChartDataSetInfos();
		if (infos != null && infos.length > 0) {
			int chartType = infos[0].getChartType();
			int primType = ChartTypeInfo.getPrimType(chartType);
			int subType = ChartTypeInfo.getSubType(chartType);
			if (chartDefinition.is3DEffect() && subType == 768 || primType == 6
					&& subType == 512) {
				returnValue = true;
			}
		}
		return returnValue;
	}

	/**
	 * True for any 3D chart with datasets, or when the primary type is not 4 and there are Y1
	 * datasets; a chart without datasets gives false.
	 */
	private boolean hasAxisY1(ChartDefinition chartDefinition) {
		boolean returnValue = false;
		ChartDataSetInfo[] infos = chartDefinition.getChartDataSetInfos();
		if (infos != null && infos.length > 0) {
			int primType = ChartTypeInfo.getPrimType(infos[0].getChartType());
			if (chartDefinition.is3DEffect() || (primType != 4)
					&& (chartDefinition.getY1Datasets() != null && chartDefinition.getY1Datasets().size() > 0)) {
				returnValue = true;
			}
		}
		return returnValue;
	}

	/**
	 * True only for a 2D chart with at least one Y2 dataset.
	 */
	private boolean hasAxisY2(ChartDefinition chartDefinition) {
		boolean returnValue = false;
		if (!chartDefinition.is3DEffect() && (chartDefinition.getY2Datasets() != null)
				&& (chartDefinition.getY2Datasets().size() > 0)) {
			returnValue = true;
		}
		return returnValue;
	}

	/**
	 * False for primary types 4, 5, 6, 8, 9 and 10 and for a chart without datasets, and true
	 * otherwise.
	 */
	private boolean hasThresholdLine(ChartDefinition chartDefinition) {
		boolean returnValue = false;
		ChartDataSetInfo[] infos = chartDefinition.getChartDataSetInfos();
		if (infos != null && infos.length > 0) {
			int primType = ChartTypeInfo.getPrimType(infos[0].getChartType());
			if (primType != 4 && primType != 6
					&& primType != 5 && primType != 8
					&& primType != 9 && primType != 10) {
				returnValue = true;
			}
		}
		return returnValue;
	}

	/**
	 * Encodes a value for use inside a quoted JavaScript string literal.
	 */
	private static String toJsLiteral(String s) {
		if (s == null) {
			return null;
		}
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '&'
					|| c == '\u2028' || c == '\u2029') {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}
    /* * Reads and writes per-session, per-report-set and per-sheet viewer settings through the DHTML
 * service. Most getters fall back to a fixed default when the session, set or sheet is not found. */


	public String[][] getToolbarInfo(String sessionID, String rptSetKey, String sheetKey) {
		// Returns one row per toolbar of the set, holding its name and "true" or "false" for
		// whether the sheet uses it. A missing session, set or sheet, an empty toolbar list, or an
		// error gives an empty array.
		Vector ret = null;
		String userId = null;
		String userPwd = null;
		DHTMLSession session = null;
		try {
			session = service.getDHTMLSession(sessionID);
			
			if (session == null) {
				if (JDLog.isAd()) {
					JDLog.print("Session is null in the getCurrentToolbarInfo! ");
				}
				return new String[0][];
			}
			DHTMLRptSet rptSet = session.getDHTMLRptSet(rptSetKey);
			
			if (rptSet == null) {
				if (JDLog.isAd()) {
					JDLog.print("rpt set is null in the getCurrentToolbarInfo!");
				}
				return new String[0][];
			}
			
			DHTMLRptSheet rptSheet = rptSet.getDHTMLRptSheet(sheetKey);
			if (rptSheet == null) {
				if (JDLog.isAd()) {
					JDLog.print("rpt sheet is null in the getCurrentToolbarInfo!");
				}
				return new String[0][];
			}
			
			List toolbarsInfo = rptSet.getToolbarsInfo();
			if (toolbarsInfo != null && toolbarsInfo.size() > 0) {
				String[][] result = new String[toolbarsInfo.size()][2];
				for (int index = 0; index < toolbarsInfo.size(); index++) {
					String toolbarName = (String)toolbarsInfo.get(index);
					result[index][0] = toolbarName;
					result[index][1] = rptSheet.isUsedToolbar(toolbarName) ? "true" : "false";
				}
				return result;
			}
		} catch (Exception e) {
			if (JDLog.isError(2)) {
				JDLog.error(2, e);
			}
		}
		return new String[0][];
	}
    
    /**
     * Builds a show field submenu for the fields in a sub report's visible sections. Invisible or
     * suppressed sections are skipped, and a field template reached twice is listed once. Each
     * entry is checked when its field is shown, and its script sets Invisible to the opposite
     * state. A property whose value is not a Boolean counts as invisible. Returns 1 when fields
     * were listed and 0 otherwise; errors give 0.
     */
    private int addShowFieldMenu(String sessionId, String rptSetName,
            String sheetName, String chartKey, ShortCutMenu rootMenu) {
    	DHTMLRptSheet rptSheet = this.service.getDHTMLRptSheet(sessionId, rptSetName, sheetName);
    	PropertyMessageResourcesFactory factory = rootMenu.getMessageFactory();
    	try {
			DSSubReport subReport = (DSSubReport)rptSheet.getRstObj(chartKey);
			int ret = 0;
			int iReturn = 0;
			Vector children = subReport.getChildren();
			
			ArrayList fields = new ArrayList();
			for (int i = 0; i < children.size(); i++) {
				JRObjectResult rstObj = (JRObjectResult) children.get(i);
				
				if (!(rstObj instanceof DSSection)) {
					continue;
				}
				Propertiable property = rstObj.getPropertyByName("Invisible");
				boolean bIsInvisible = true;
				if (property.getObject() instanceof Boolean) {
					bIsInvisible = ((Boolean) property.getObject()).booleanValue();
				}
				
				property = rstObj.getPropertyByName("Suppressed");
				boolean bIsSuppressed = true;
				if (property.getObject() instanceof Boolean) {
					bIsSuppressed = ((Boolean) property.getObject()).booleanValue();
				}
				
				bIsInvisible = bIsInvisible || bIsSuppressed;
				if (bIsInvisible) {
					continue;
				}
				Vector fieldVec = ((DSSection)rstObj).getChildren();
				for (int j = 0; j < fieldVec.size(); j++) {
					boolean bHasFind = true;
					JRObjectResult fieldRstObj = (JRObjectResult) fieldVec.get(j);
					DSTemplatible fieldTemplate = fieldRstObj.getTemplate();
					
					if (fieldRstObj instanceof DSField) {
						if (0 == ret) {
							ret = 1;
						}
						// Templates are compared with equals, so two results from the same
						// template count as one field.
						for (int k = 0; k < fields.size(); k++) {
							DSTemplatible tpl = ((JRObjectResult)fields.get(k)).getTemplate();
							if (fieldTemplate.equals(tpl)) {
								bHasFind = false;
							}
						}
						if (bHasFind) {
							fields.add(fieldRstObj);
						}
					}
				}
			}
			if (ret == 0) {
				return iReturn;
			}
			ShortCutMenu showFieldMenu = rootMenu.addMenuItem("showField", factory.getMessage("31012341"), "", "", 0);
			for (int i = 0; i < fields.size(); i++) {
				JRObjectResult fieldRstObj = (JRObjectResult) fields.get(i);
				if (!(fieldRstObj instanceof DSField)) {
					continue;
				}
				String fieldKey = rptSheet.getRstObjId(fieldRstObj);
				DSTemplatible fieldTemplate = fieldRstObj.getTemplate();
				int iInvisible = 0;

				Propertiable property = fieldTemplate.getPropertyByName("Invisible");
				boolean bIsInvisible = true;
				if (property.getObject() instanceof Boolean) {
					bIsInvisible = ((Boolean) property.getObject()).booleanValue();
				}
				
				property = fieldTemplate.getPropertyByName("Suppressed");
				boolean bIsSuppressed = true;
				if (property.getObject() instanceof Boolean) {
					bIsSuppressed = ((Boolean) property.getObject()).booleanValue();
				}
				if (bIsInvisible || bIsSuppressed) {
					iInvisible = 1;
				}
				// The label uses the same order as the display name header: mapped name, then
				// display name, then instance name.
				String fieldName = null;
				if (fieldTemplate instanceof JetRptDBField) {
					fieldName = DisplayNames.getDisplayNameForDBField(sessionId, 
						rptSetName, sheetName, (DSDBField)fieldRstObj, null);
					if (fieldName == null || fieldName.equals("")) {
						fieldName = ((JetRptObject)fieldTemplate).getRptObjectDisplayName();
					}
					if (fieldName == null || fieldName.equals("")) {
						fieldName = fieldTemplate.getInstName();
					}
				} else {
					fieldName = ((JetRptObject)fieldTemplate).getRptObjectDisplayName();
					if (fieldName == null || fieldName.equals("")) {
						fieldName = fieldTemplate.getInstName();
					}
				}
				StringBuilder sb = new StringBuilder();
				
				sb.append("changeCompProperty(\"");
				sb.append(fieldKey);
				sb.append("\", \"");
				sb.append("Invisible");
				sb.append("\", \"");
				sb.append(iInvisible == 0);
				sb.append("\", \"false\");");
				showFieldMenu.addMenuItem(fieldName, fieldName, sb.toString(), "", 2, false, iInvisible == 0 ? "true" : "false");
			}
			if (fields.size() > 0) {
				iReturn = 1;
			}
			return iReturn;
    	} catch (Exception ex) {
			if (JDLog.isError(2)) {
			    JDLog.error(2, ex);
			}
    		return 0;
    	}
    }
    
    /**
     * Adds a show column submenu with one checkable entry per table column that has display names,
     * labelled with those names joined by commas. An entry is checked when getShowColumns contains
     * its index, and its script passes the negation of that. It returns 0 in every case, and
     * errors are logged.
     */
    private int addShowColumnMenu(String sessionId, String rptSetName,
    		String sheetName, String chartKey, ShortCutMenu rootMenu) {
    	DHTMLRptSheet rptSheet = this.service.getDHTMLRptSheet(sessionId, rptSetName, sheetName);
    	PropertyMessageResourcesFactory factory = rootMenu.getMessageFactory();
    	try {
			JetRptNewTable tableTemplate = (JetRptNewTable)((DSTableObject)rptSheet.getRstObj(chartKey)).getTemplate();
			int iReturn = 0;
			ShortCutMenu hidenColumnMenu = rootMenu.addMenuItem("showColumn", factory.getMessage("31012696"), "", "", 0);
			
			int iColumnNum = tableTemplate.getColumNum();
			IntVector hidenCol = tableTemplate.getShowColumns();
			String reportKey = DToolkit.getSubReportKey(rptSheet, chartKey);
			for (int i = 0; i < iColumnNum; i++) {
				Vector nameV = (Vector) service.ds.getTableDisplayNameInfomationInComponent(
						rptSetName, sheetName, tableTemplate.getInstName(), reportKey).get(i);
				if (nameV == null || nameV.size() == 0) {
					continue;
				}
				String name = "";
				for (int j = 0; j < nameV.size(); j++) {
					name += nameV.get(j);
					if (j < nameV.size() - 1) {
						name += ",";
					}
				}
				hidenColumnMenu.addMenuItem(name, name, "hidenTableColumn(\"" + tableTemplate.getInstName() + "\"" + ",\"" + chartKey + "\",\"" 
						+ !hidenCol.contains(i) + "\"," + i + ", 1);", "", 2, 
						false, hidenCol.contains(i) ? "true" : "false");
			}
			return iReturn;
    	} catch (Exception ex) {
			if (JDLog.isError(2)) {
			    JDLog.error(2, ex);
			}
			return 0;
    	} 
    }
	
	/**
	 * Delegates to ShowHideMenu.Create with the result, its template and its sub report key, and
	 * returns that count. Errors print a stack trace, are logged, and give 0.
	 */
	public int getHideMenu(String sessionId, String rptSetKey, String sheetKey, String compId, ShortCutMenu rootMenu) {
		try {
	    	DHTMLRptSheet rptSheet = this.service.getDHTMLRptSheet(sessionId, rptSetKey, sheetKey);
	    	PropertyMessageResourcesFactory factory = rootMenu.getMessageFactory();
			String reportKey = DToolkit.getSubReportKey(rptSheet, compId);
			JRObjectResult rstObj = rptSheet.getRstObj(compId);
			JetRptObject template = (JetRptObject)rstObj.getTemplate();
			// get the hide menu.
			int iReturn = ShowHideMenu.Create(rootMenu, reportKey, template, rstObj, DHTMLMenuFactory.getInstance(), factory, rptSetKey, sheetKey, service.ds, compId);
			return iReturn;
		} catch (Exception e) {
			e.printStackTrace();
			if (JDLog.isError(2)) {
			    JDLog.error(2, e);
			}
			return 0;
		}
	}
    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#setDisplayNameSortEnabled(java.lang.String, boolean)
     */
    public void setDisplayNameSortEnabled(String sessionID, boolean isEnabled) {
        DHTMLSession session = service.getDHTMLSession(sessionID);
        if (session != null) {
            session.setDisplayNameSort(isEnabled);
        }
    }

    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#isDisplayNameSortEnabled(java.lang.String)
     */
    public boolean isDisplayNameSortEnabled(String sessionID) {
        // True for an unknown session.
        DHTMLSession session = service.getDHTMLSession(sessionID);
        boolean ret = true;
        if (session != null) {
            ret = session.isDisplayNameSort();
        }
        return ret;
    }

    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#setSortDisplayNameSortType(java.lang.String, int)
     */
    public void setSortDisplayNameSortType(String sessionID, int type) {
        DHTMLSession session = service.getDHTMLSession(sessionID);
        if (session != null) {
            session.setSortDisplayNameSortType(type);
        }
    }

    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#getSortDisplayNameSortType(java.lang.String)
     */
    public int getSortDisplayNameSortType(String sessionID) {
        // 0 for an unknown session, and the filter and search sort types below follow the same
        // rule.
        int ret = 0;
        DHTMLSession session = service.getDHTMLSession(sessionID);
        if (session != null) {
            ret = session.getSortDisplayNameSortType();
        }
        return ret;
    }

    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#setFilterDisplayNameSortType(java.lang.String, int)
     */
    public void setFilterDisplayNameSortType(String sessionID, int type) {
        DHTMLSession session = service.getDHTMLSession(sessionID);
        if (session != null) {
            session.setFilterDisplayNameSortType(type);
        }
    }

    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#getFilterDisplayNameSortType(java.lang.String)
     */
    public int getFilterDisplayNameSortType(String sessionID) {
        int ret = 0;
        DHTMLSession session = service.getDHTMLSession(sessionID);
        if (session != null) {
            ret = session.getFilterDisplayNameSortType();
        }
        return ret;
    }

    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#setSearchDisplayNameSortType(java.lang.String, int)
     */
    public void setSearchDisplayNameSortType(String sessionID, int type) {
        DHTMLSession session = service.getDHTMLSession(sessionID);
        if (session != null) {
            session.setSearchDisplayNameSortType(type);
        }
    }

    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#getSearchDisplayNameSortType(java.lang.String)
     */
    public int getSearchDisplayNameSortType(String sessionID) {
        int ret = 0;
        DHTMLSession session = service.getDHTMLSession(sessionID);
        if (session != null) {
            ret = session.getSearchDisplayNameSortType();
        }
        return ret;
    }

    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#isLocked(java.lang.String, java.lang.String, java.lang.String)
     */
    public boolean isLocked(String sessionKey, String reportSetKey, String sheetKey) {
        // False when the sheet is missing.
        DHTMLRptSheet sheet = service.getDHTMLRptSheet(sessionKey, reportSetKey, sheetKey);
        if (sheet == null) {
            return false;
        }
        return sheet.getLocked();
    }

    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#setReportScroll(java.lang.String, int)
     */
    public void setReportScroll(String sessionID, int scroll) {
        // The session must exist, and the same holds for getReportScroll.
        DHTMLSession session = service.getDHTMLSession(sessionID);
        session.setReportScroll(scroll);
    }

    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#getReportScroll(java.lang.String)
     */
    public int getReportScroll(String sessionID) {
        DHTMLSession session = service.getDHTMLSession(sessionID);
        return session.getReportScroll();
    }

    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#getCurrentZoom(java.lang.String, java.lang.String, java.lang.String)
     */
    public int getCurrentZoom(String sessionId, String rptSetKey, String sheetKey) {
        // 100 when the sheet is missing.
        DHTMLRptSheet sheet = service.getDHTMLRptSheet(sessionId, rptSetKey, sheetKey);
        if (sheet == null) {
            return 100;
        }
        return sheet.getZoom();
    }

    /**
     * The base URL for the skin, style and script paths above; the session must exist.
     */
    public String getDHTMLJspUrl(String sessionID) {
    	String strJspUrl = null;
    	DHTMLSession session = service.getDHTMLSession(sessionID);
        return session.getJspUrl();
    }
    
    public String getDHTMLServletUrl(String sessionId, String sheetKey) {
    	String strServletUrl = null;
    	DHTMLSession session = service.getDHTMLSession(sessionId);
    	return session.getServletUrl();
    }
    
    public String getDHTMLContextPath(String sessionId) {
      String contextPath = null;
      DHTMLSession session = service.getDHTMLSession(sessionId);
      contextPath = session.getContextPath();
      
      return contextPath;
    }
    
    public void setDHTMLContextPath(String sessionId, String path) {
      DHTMLSession session = service.getDHTMLSession(sessionId);
      session.setContextPath(path);
    }
    

    private String recordHostAndGetPath(String sessionId, String strChartDefn) {
        strChartDefn = strChartDefn.trim();
        if (strChartDefn.toLowerCase().startsWith("http://")) {
        	strChartDefn = strChartDefn
        			.substring("http://".length());
        	int index = strChartDefn.indexOf("/");
        	String strTmpChartDefn = strChartDefn.substring(index);
        	strChartDefn = strChartDefn.substring(0, index);
        	index = strChartDefn.indexOf(":");
        	if (index > 0) {
        		setHostName(sessionId, strChartDefn
	                    .substring(0, index));
        		setHostPort(sessionId, strChartDefn.substring(index + 1));
            } else {
            	setHostName(sessionId, strChartDefn);
            	setHostPort(sessionId, "80");
            }
            strChartDefn = strTmpChartDefn;
        }
        return strChartDefn;
    }
    
    public void setDHTMLJspUrl(String sessionID, String strJspUrl) {
    	DHTMLSession session = service.getDHTMLSession(sessionID);
        session.setJspUrl(strJspUrl);
    }
    
    public void setDHTMLServletUrl(String sessionId, String sheetKey, String strServletUrl) {
    	DHTMLSession session = service.getDHTMLSession(sessionId);
    	session.setServletUrl(strServletUrl);
    }

    public String getUserScheme(String sessionId) {
        DHTMLSession session = service.getDHTMLSession(sessionId);
        if (session != null) {
            return session.getServerScheme();
        }
        else {
            return null;
        }
    }
    
    // Only the first sub report that answers without an error is checked.
    private boolean hasFilterComponents(String sessionId, String reportKey) {
        String[] chartSeriesKeys = service.getSubReportKeys(sessionId, reportKey);
        boolean bIsTable = false;
        for (int loop = 0; loop < chartSeriesKeys.length; loop++) {
            try {
                String[] dataInfo = service.getDHTMLDataInfo().getFilterComponents(
                        sessionId, reportKey, chartSeriesKeys[loop]);
                if (dataInfo != null && dataInfo.length > 0) {
                    bIsTable = true;
                }
                break;
            } catch (JRScheduleException ex) {
                if (JDLog.isError(2)) {
                    JDLog.error(2, null, ex);
                }
            }
        }
        return bIsTable;
    }
    
    // Only the first sub report that answers without an error is checked.
    private boolean hasSortComponents(String sessionId, String reportKey) {
        String[] subReportKeys = service.getSubReportKeys(sessionId, reportKey);
        boolean bIsTable = false;
        for (int loop = 0; loop < subReportKeys.length; loop++) {
            try {
                String[] dataInfo = service.getDHTMLDataInfo().getSortComponents(
                		sessionId, reportKey, subReportKeys[loop]);
                if (dataInfo != null && dataInfo.length > 0) {
                    bIsTable = true;
                }
                break;
            } catch (JRScheduleException ex) {
                if (JDLog.isError(2)) {
                    JDLog.error(2, null, ex);
                }
            }
        }
        return bIsTable;
    }
	
	/**
	 * Returns the UI language: the set's own value, else the session's, else one built from the
	 * browser locale as language, "_" and country, else "EN". When the session has a value and an
	 * open set has none, the value is written to both, so later calls find it on the set. A locale
	 * without a country gives, for example, "en_", since getCountry returns an empty string rather
	 * than null.
	 */
	public String getUILanguage(String sessionId, String reportSet) {
        if (sessionId == null) {
            return "EN";
        }
        DHTMLSession session = service.getDHTMLSession(sessionId);
        if (session == null) {
            return "EN";
        }
        String uiLocaleStr = session.getNlsLocaleStr();
        if (uiLocaleStr != null) {
            if (reportSet != null) {
                DHTMLRptSet report = null;
                try {
                    report = session.getDHTMLRptSet(reportSet);
                } catch (RuntimeException ex) {
                    // treated as a missing report set
                }
                if (report == null) {
                    return uiLocaleStr;
                }
                String rptSetUILocaleStr = report.getNlsLocaleStr();
                if (rptSetUILocaleStr != null) {
                    return rptSetUILocaleStr;
                }
                setCurrentUILanguage(sessionId, reportSet, null, uiLocaleStr);
            }
            return uiLocaleStr;
        }
        /* UI Locale is not yet set. We create UI Locale using Browser Locale.
         */
        Locale browserLocale = session.getBrowserLocale();
        if (browserLocale != null) {
            String regionCode = browserLocale.getCountry();
            StringBuffer browser = new StringBuffer();
            browser.append(browserLocale.getLanguage());
            if (regionCode != null) {
                browser.append("_").append(regionCode);
            }
            return browser.toString();
        }
        return "EN";
    }

    /**
     * The set's grid size, else the session's, else -1 for an unknown session.
     */
    public int getGridSize(String sessionId, String rptSetKey) {
    	DHTMLSession session = null;
        try {
            session = service.getDHTMLSession(sessionId);
        } catch (RuntimeException ex) {
            // treated as a missing session
        }
        if (session != null) {
        	DHTMLRptSet rptSet = null;
            try {
                rptSet = session.getDHTMLRptSet(rptSetKey);
            } catch (RuntimeException ex) {
                // treated as a missing report set
            }
            if (rptSet != null) {
                return rptSet.getGridSize();
            }
            return session.getGridSize();
        }
        return -1;
    }

    /**
     * The set value, else the session value, else true for an unknown session; isSnapGrid follows
     * the same rule.
     */
    public boolean isShowGrid(String sessionId, String rptSetKey) {
    	DHTMLSession session = null;
        try {
            session = service.getDHTMLSession(sessionId);
        } catch (RuntimeException ex) {
            // treated as a missing session
        }
        if (session != null) {
        	DHTMLRptSet rptSet = null;
            try {
                rptSet = session.getDHTMLRptSet(rptSetKey);
            } catch (RuntimeException ex) {
                // treated as a missing report set
            }
            if (rptSet != null) {
                return rptSet.isShowGrids();
            }
            return session.isShowGrid();
        }
        return true;
    }

    public boolean isSnapGrid(String sessionId, String rptSetKey) {
    	DHTMLSession session = null;
        try {
            session = service.getDHTMLSession(sessionId);
        } catch (RuntimeException ex) {
            // treated as a missing session
        }
        if (session != null) {
        	DHTMLRptSet rptSet = null;
            try {
                rptSet = session.getDHTMLRptSet(rptSetKey);
            } catch (RuntimeException ex) {
                // treated as a missing report set
            }
            if (rptSet != null) {
                return rptSet.isSnapGrids();
            }
            return session.isSnapGrid();
        }
        return true;
    }

    public String getGridImagePath(String sessionId, String rptSetKey,
            String sheetKey) {
    	// The sheet must exist.
    	return service.getDHTMLRptSheet(sessionId, rptSetKey,
                sheetKey).getGridImagePath();
    }

    public boolean enableLinkCatalogMode(String sessionId) {
        return service.getDHTMLSession(sessionId).enableLinkCatalogMode();
    }

    public String getLinkCatalogMode(String sessionId) {
        return service.getDHTMLSession(sessionId).getLinkCatalogMode();
    }
    
    /**
     * Sets the language on the session and, when the set is open, on the set as well. A null
     * session id or language does nothing.
     */
    public void setCurrentUILanguage(String sessionId, String rptSetKey, String sheetKey,
            String uiLocaleString) {
        if (sessionId == null || uiLocaleString == null) {
            return;
        }
        DHTMLSession session = service.getDHTMLSession(sessionId);
        if (session == null) {
            return;
        }
        session.setNlsLocaleStr(uiLocaleString);
        if (rptSetKey != null) {
        	DHTMLRptSet rptSet = session.getDHTMLRptSet(rptSetKey);
            if (rptSet != null) {
                rptSet.setNlsLocaleStr(uiLocaleString);
            }
        }
    }
    
    /**
     * Stores the toolbar use at the most specific level given: the sheet when a sheet key is
     * given, else the set, else the session.
     */
    public void setUsedToolbar(String sessionId, String rptSetKey, String sheetKey, String toolbarName, boolean isUsed) {
        if (sessionId == null) {
            return;
        }
        if (sheetKey != null) {
        	DHTMLRptSheet rptSheet = service.getDHTMLRptSheet(sessionId, rptSetKey, sheetKey);
        	if (rptSheet != null) {
        		rptSheet.setUsedToolbar(toolbarName, isUsed);
        	}
        } else if (rptSetKey != null) {
        	DHTMLRptSet rptSet = service.getDHTMLRptSet(sessionId, rptSetKey);
        	if (rptSet != null) {
        		rptSet.setUsedToolbar(toolbarName, isUsed);
        	}
        } else {
        	DHTMLSession session = service.getDHTMLSession(sessionId);
            if (session != null) {
            	session.setUsedToolbar(toolbarName, isUsed);
            }
        }
    }
    
    /**
     * The sheet's value first, then the set's, then the session's; the session must exist.
     */
    public boolean isPipeLineMode(String sessionId, String rptSetKey,
            String sheetKey) {
        DHTMLSession session = service.getDHTMLSession(sessionId);
        DHTMLRptSet set = session.getDHTMLRptSet(rptSetKey);
        DHTMLRptSheet sheet = service.getDHTMLRptSheet(sessionId, rptSetKey, sheetKey);
        if (sheet != null) {
            return sheet.isPipeLineMode();
        }
        if (set != null) {
            return set.isPipeLineMode();
        }
        return session.isPipeLineMode();
    }
    
    /**
     * False unless the set is open and in simple view; lookup errors count as missing.
     */
    public boolean isSimpleViewMode(String sessionId, String rptSetKey, String sheetKey) {
    	DHTMLSession session = null;
        try {
            session = service.getDHTMLSession(sessionId);
        } catch (RuntimeException ex) {
            // treated as a missing session
        }
        if (session != null) {
        	DHTMLRptSet rptSet = null;
            try {
                rptSet = session.getDHTMLRptSet(rptSetKey);
            } catch (RuntimeException ex) {
                // treated as a missing report set
            }
            if (rptSet != null) {
                return rptSet.isSimpleView();
            } else {
                return false;
            }
        }
        return false;
    }
    
    /**
     * False unless the set is open and its menu is visible.
     */
    public boolean isVisibleMenu(String sessionId, String rptSetKey, String sheetKey) {
        if (sessionId == null) {
            return false;
        }
        DHTMLSession session = service.getDHTMLSession(sessionId);
        if (session == null) {
            return false;
        }
        if (rptSetKey != null) {
            DHTMLRptSet rptSet = session.getDHTMLRptSet(rptSetKey);
            if (rptSet != null) {
                return rptSet.isVisibleMenu();
            }
        }
        return false;
    }
    
    /**
     * Runs getToolbarBtnStatus on a fresh three-item array and returns its disabled entry; missing
     * ids give true. The value "false-saveAs" parses as false.
     */
    public boolean getCurrentToolbarButtonIsDisabled(String sessionID, String rptSetKey, String sheetKey, int ndx) {
        if (sessionID == null || rptSetKey == null || sheetKey == null || sheetKey.equals("")) {
            return true;
        }
        String[] toolbarButtonState = getToolbarBtnStatus(sessionID, rptSetKey, sheetKey, new String[] { ndx + "", "false", "false" });
        return Boolean.valueOf(toolbarButtonState[1]);
    }
    
    /**
     * 96 when the session or set is missing.
     */
    public int getResolutionValue(String sessionID, String rptSetKey) {
    	DHTMLSession session = service.getDHTMLSession(sessionID);
        if (session == null) {
            return 96;
        }
        DHTMLRptSet rptSet = session.getDHTMLRptSet(rptSetKey);
        if (rptSet == null) {
            return 96;
        } else {
            return rptSet.getDefResolution();
        }
    }


	@Override
	public int getCurrentResolution(String sessionID, String rptSetName,
			String sheetName)
	{
		// The sheet's current resolution, or 96 when the session, set or sheet is missing.
		DHTMLSession ses = service.getDHTMLSession(sessionID);
		if (ses == null)
			return 96;

		DHTMLRptSet dhtmlRptSet = ses.getDHTMLRptSet(rptSetName);
		if (dhtmlRptSet == null)
			return 96;

		DHTMLRptSheet dhtmlRptSheet = dhtmlRptSet.getDHTMLRptSheet(sheetName);
		if (dhtmlRptSheet == null)
			return 96;

		return dhtmlRptSheet.getCurResolution();
	}

	/**
	 * True for objects of types 260, 261 and 258 and for crosstab fields, except crosstab header
	 * labels. For type 260, a system field, only field types 12, 1 and 9 count, and not inside a
	 * section or row of type 518, 515 or 16777219.
	 */
	private boolean isConditionalFormatTarget(JRObjectResult context)
	{
		DSTemplatible temp = context.getTemplate();
		int type = temp.getObjectType();
		if (type != 260
				&& type != 261
				&& type != 258
				&& !((Object) context instanceof DSCTField))
			return false;

		if (temp instanceof JetRptCTHdTextField)
			return false;

		if (type == 260)
		{
			JetRptSystemField rptObj = (JetRptSystemField) context.getTemplate();
			// only these system field types qualify
			if (rptObj.getFieldType() != 12
					&& rptObj.getFieldType() != 1
					&& rptObj.getFieldType() != 9)
				return false;

			// fall back to the table row when the object is not in a section
			JRObjectResult section = context.getSection();
			if (section == null)
				section = context.getTableRow();
			if (section != null)
			{
				int sectionType = section.getTemplate().getObjectType();
				if (sectionType == 518
						|| sectionType == 515
						|| sectionType == 16777219)
					return false;
			}
		}
		return true;
	}

	/**
	 * True only for type 263 objects that are not crosstab header labels.
	 */
	private boolean isAutoFitTarget(JRObjectResult context)
	{
		boolean withAggregate = true;
		int type = context.getTemplate().getObjectType();
		if (type == 263)
		{
			if (context.getTemplate() instanceof JetRptCTHdTextField)
				withAggregate = false;
			else
				withAggregate = true;

		}
		else
			withAggregate = false;
		return withAggregate;
	}

	private int addConditionalFormatMenu(String sessionID, String rptSetName,
			String sheetName, JetRptObject rptObj, JRObjectResult context,
			ShortCutMenu menu, String dsid) throws Exception
	{
		// featureFlags starts at -1, with all bits set, so this guard passes
		// unless the field is changed to clear bit 0x40000.
		if ((featureFlags & 0x40000) == 0)
			return 0;
		// Needs an enclosing section, crosstab or table. The column sent to the dialog is the
		// business-logic column for business-based containers and the database column otherwise.
		// System fields send their presentation name, and crosstab aggregate fields their
		// aggregate column.
		String reportId = rptObj.getInstName();
		JetRptObject pContainer = RptToolkit.getCrosstabLevelComponentBySubObject(
				rptObj, new String[]
				{ "SectionObject",
						"CrossTab", "NewTable" });
		String subreportKey = DToolkit.getSubReportKey(
				service.getDHTMLRptSheet(sessionID, rptSetName, sheetName), context);
		String dsName = null;
		if (pContainer != null)
		{
			String containerid = pContainer.getInstName();
			boolean baseProperty = service.ds.isBaseOnBusinessLogic(rptSetName,
					sheetName, subreportKey, containerid);
			String columDesc = null;
			if (baseProperty)
			{
				if (rptObj instanceof JetRptDBField)
				{
					columDesc = (String) ((JetRptDBField) rptObj).blColumnName.getValue();
				}
				else if ((Object) rptObj instanceof JetRptSystemField)
				{
					columDesc = JetRptSystemField.getPresentationName(((JetRptSystemField) (Object) rptObj)
							.getFieldType());
				}
				if ((Object) rptObj instanceof JetRptCTAggField)
				{
					columDesc = ((JetRptCTAggField) (Object) rptObj).getAggInfo().blColumnName
							.get();
				}
			}
			else
			{
				if (rptObj instanceof JetRptDBField)
				{
					columDesc = (String) ((JetRptDBField) rptObj).columnName.getValue();
				}
				else if ((Object) rptObj instanceof JetRptSystemField)
				{
					columDesc = JetRptSystemField.getPresentationName(((JetRptSystemField) (Object) rptObj)
							.getFieldType());
				}
				if ((Object) rptObj instanceof JetRptCTAggField)
				{
					columDesc = ((JetRptCTAggField) (Object) rptObj).getAggInfo().field
							.get();
				}
			}
			columDesc = URLEncoder.encode(columDesc);
			reportId = URLEncoder.encode(reportId);
			// For example, the dialog receives
			// "&dsid=d1&comp=Field1&datasetcomp=Table1&mappingName=Amount", with the names
			// URL-encoded.
			String options = "&dsid=" + dsid 
					+ "&comp=" + reportId + "&datasetcomp=" + containerid;
			String openurl = options + "&mappingName=" 
					+ columDesc;
			menu.addMenuItem(
					"conditionalFormat",
					menu.getMessageFactory().getMessage("31012699"),
					"openCFFilterDialog(\"" + openurl + "\");", "",
					1, false);
			return 1;
		}
		return 0;
	}

	/**
	 * The menu for an on-screen filter control. Property and delete, each with a separator, appear
	 * only when readpreview is false, while search, clear and sort are always present. Returns 1.
	 */
	private int addFilterControlMenu(String sessionID, String rptSetName,
			JetRptObject rptObj, ShortCutMenu menu,
			java.util.Hashtable options, boolean readpreview)
	{
		PropertyMessageResourcesFactory mf = menu.getMessageFactory();

		String jspname = "dialogjsp/filtercontrolproperty.jsp";
		String dsid = (String) options.get("dsid");
		String instname = rptObj.getInstName();
		if (!readpreview)
		{
			menu.addMenuItem(
					"property",
					mf.getMessage("31012322"),// "属性"
					"openDlg(\"" + jspname + "\",false, \"\", 630, 365, "
							+ "\"&dsid=" + dsid + "&inst_name=" + instname
							+ "\");", "", 1, false, "",
					getDHTMLSkinImagePath(sessionID, rptSetName)+"edit2.gif");

			menu.addMenuItem("", "", "", "", 3);
		}
		menu
				.addMenuItem(
						"search",
						mf.getMessage("onscreen_filter_search"),
						"createSearchBox(\""
								+ dsid
								+ "\")",
						"", 1, false, "",
						getDHTMLSkinImagePath(sessionID, rptSetName)+"Filter_Search.gif");
		menu
				.addMenuItem(
						"clear",
						mf.getMessage("onscreen_filter_clear"),
						"clearScreenFilter("
								+ 182 + ", "
								+ "\"" + instname + "\"" + ",\"" + dsid
								+ "\");", "", 1, false,
						"", getDHTMLSkinImagePath(sessionID, rptSetName)+"clear.png");
		menu.addMenuItem("sort", mf.getMessage("onscreen_filter_sort"),
				"sortFilterContents(\"" + instname + "\");",
				"", 1, false, "",
				getDHTMLSkinImagePath(sessionID, rptSetName)+"sort.gif");
		if (!readpreview)
		{
			menu.addMenuItem("", "", "", "", 3);
			menu.addMenuItem(
					"delete",
					mf.getMessage("31012348"),// 删除
					"removeComponent(\"" + instname + "\",\"" + dsid + "\",false)",
					"", 1, false, "",
					getDHTMLSkinImagePath(sessionID, rptSetName)+"delete.gif");
		}
		return 1;
	}

	/**
	 * Property and delete entries for a parameter form, with a separator between them. Returns 1.
	 */
	private int addParameterFormMenu(String sessionID, String rptSetName,
			JetRptObject rptObj, ShortCutMenu menu, java.util.Hashtable options)
	{
		PropertyMessageResourcesFactory mf = menu.getMessageFactory();

		String jspname = "dialogjsp/paramformcontrolproperty.jsp";
		String dsid = (String) options.get("dsid");
		String instname = rptObj.getInstName();
		menu.addMenuItem("property", mf.getMessage("31012322"),// "属性"
				"openDlg(\"" + jspname + "\",false, \"\", 620, 355, " + "\"&dsid="
						+ dsid + "\");", "", 1, false, "",
				getDHTMLSkinImagePath(sessionID, rptSetName)+"edit2.gif");
		menu.addMenuItem("", "", "", "", 3);
		menu.addMenuItem(
				"delete",
				mf.getMessage("31012348"),// 删除
				"removeComponent(\"" + instname + "\",\"" + dsid + "\",false)",
				"", 1, false, "",
				getDHTMLSkinImagePath(sessionID, rptSetName)+"delete.gif");

		return 1;
	}

	/**
	 * Adds the same property and delete entries as addParameterFormMenu, with a different dialog, but returns
	 * 0.
	 */
	private int addNavigateControlMenu(String sessionID, String rptSetName,
			JetRptObject rptObj, ShortCutMenu menu, java.util.Hashtable options)
	{
		PropertyMessageResourcesFactory mf = menu.getMessageFactory();

		String jspname = "dialogjsp/navigationcontrolproperty.jsp";
		String dsid = (String) options.get("dsid");
		String instname = rptObj.getInstName();
		menu.addMenuItem("property", mf.getMessage("31012322"),// 属性
				"openDlg(\"" + jspname + "\",false, \"\", 620, 355, " + "\"&dsid="
						+ dsid + "\");", "", 1, false, "",
				getDHTMLSkinImagePath(sessionID, rptSetName)+"edit2.gif");
		menu.addMenuItem("", "", "", "", 3);
		menu.addMenuItem(
				"delete",
				mf.getMessage("31012348"),// 删除
				"removeComponent(\"" + instname + "\",\"" + dsid + "\",false)",
				"", 1, false, "",
				getDHTMLSkinImagePath(sessionID, rptSetName)+"delete.gif");
		return 0;
	}

	/**
	 * Only the property entry and a separator. It returns 0, so buildShortcutMenu adds no
	 * separator of its own for this control.
	 */
	private int addNavigateButtonMenu(String sessionID, String rptSetName,
			JetRptObject rptObj, ShortCutMenu menu, Hashtable options)
	{
		PropertyMessageResourcesFactory mf = menu.getMessageFactory();

		String jspname = "buttonproperty.jsp";
		String dsid = (String) options.get("dsid");
		String instname = rptObj.getInstName();
		menu.addMenuItem("property", mf.getMessage("31012322"),// "属性"
				"openDlg(\"" + jspname + "\",false, \"\", 620, 450, " + "\"&dsid="
						+ dsid + "\");", "", 1, false, "",
				getDHTMLSkinImagePath(sessionID, rptSetName)+"edit2.gif");
		menu.addMenuItem("", "", "", "", 3);
		return 0;
	}

	/**
	 * Only the property entry and a separator; returns 0 like addNavigateButtonMenu.
	 */
	private int addParameterFieldMenu(String sessionID, String rptSetName,
			JetRptObject rptObj, ShortCutMenu menu, Hashtable options)
	{
		PropertyMessageResourcesFactory mf = menu.getMessageFactory();

		String jspname = "dialogjsp/paramcontrolproperty.jsp";
		String dsid = (String) options.get("dsid");
		String instname = rptObj.getInstName();
		menu.addMenuItem("property", mf.getMessage("31012322"),// "属性"
				"openDlg(\"" + jspname + "\",false, \"\", 680, 355, " + "\"&dsid="
						+ dsid + "\");", "", 1, false, "",
				getDHTMLSkinImagePath(sessionID, rptSetName)+"edit2.gif");

		menu.addMenuItem("", "", "", "", 3);
		return 0;
	}

	@Override
	public boolean isGoToDetailMode(String sessionID, String rptSetName, 
			String sheetName)
	{
		// False when the sheet is missing.
		DHTMLRptSheet dhtmlRptSheet = service.getDHTMLRptSheet(sessionID,
				rptSetName, sheetName);
		if (dhtmlRptSheet != null)
			return (dhtmlRptSheet).isGoToDetailMode();
		else
			return false;
	}

	/**
	 * Builds a changeCompProperty call that sets Invisible to the opposite of visible for the
	 * named instance. For example, visible true and "Chart1" give changeCompProperty("Set1",
	 * "Invisible", "false", "false", [["inst_name","Chart1"]]);. A null set name is written as the
	 * bare word null.
	 */
	private String buildVisibilityScript(String rptSetName, boolean visible,
			String instName)
	{
		String strRptSetName = rptSetName == null ? null : ("\"" + rptSetName
				+ "\"");
		String strVisible = !visible ? "true" : "false";
		return "changeCompProperty(" + strRptSetName + ", " + "\""
				+ "Invisible" + "\"" + ", " + "\""
				+ strVisible + "\"" + ", " + "\"" + "false"
				+ "\", [[\"" + "inst_name"
				+ "\",\"" + instName + "\"]]);";
	}

}
