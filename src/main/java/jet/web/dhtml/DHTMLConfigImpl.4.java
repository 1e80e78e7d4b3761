package jet.web.dhtml;

import com.jinfonet.util.JDLog;
import java.sql.Types;
import java.util.Hashtable;
import jet.ReportEnv;
import jet.connect.DbValue;
import jet.datastream.DSDBField;
import jet.datastream.DSField;
import jet.datastream.DSNavigateButton;
import jet.datastream.DSParagraphText;
import jet.datastream.JRObjectResult;
import jet.report.JetRptDBField;
import jet.report.JetRptField;
import jet.report.JetRptObject;
import jet.report.JetRptParameterField;
import jet.report.JetRptPicture;
import jet.report.JetRptSystemField;
import jet.report.JetRptTextField;
import jet.report.table.JetRptTableCell;
import jet.server.util.nls.PropertyMessageResourcesFactory;

public class DHTMLConfigImpl implements DHTMLConfig {
	private DHTMLService dhtmlService = null;

	/**
	 * The value -1 has every bit set, so the mask tests in checkCanFilterClear and
	 * getSearchShortcutMenu pass unless this field is given another value.
	 */
	private int CHART_TYPE_COMBO_ENUMERATIONS = -1;

	/**
	 * Adds a "property" item for the clicked object to contextMenu. Returns 1 when the item was
	 * added and 0 otherwise. Nothing is added outside ad hoc mode or when bit 0x2000 is clear.
	 */
	private int checkCanFilterClear(String sessionId, String rptSetId, String rptSheetId, JetRptObject obj, String notDsoFields, ShortCutMenu contextMenu) {
		boolean isAdhoc = isAdhoc(sessionId, rptSetId);
		if(!isAdhoc)
		{
			return 0;
		}

		if( (CHART_TYPE_COMBO_ENUMERATIONS & 0x2000) == 0)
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

			// Only a system field of field type 9 sets is_groupname=true.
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
		// Only the four field kinds reach this branch and are always enabled. A picture takes the
		// else branch and is enabled only for an advanced user.
		if (type == 12 || type == 11 || type == 13
				|| type == 14) {
			isDisabled = false;
			int renderType = ((JetRptField) obj).getJetRptMode().getCurrentRender().getRenderType();
			// Render types 0 to 14 each produce "rendertype=N". Any other value leaves
			// paramRenderType empty, and the option string then carries "&&" with nothing between.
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

		// Objects that matched none of the known classes are always disabled, whatever the user
		// level.
		if (type == -1 && !(obj instanceof JetRptPicture)) {
			isDisabled = true;
		}
		// When the item would be disabled, no item is added and 0 is returned. The isDisabled
		// argument passed below is therefore always false.
		if (!isDisabled) {
			// The dialog width is fixed at 620. The height is 405 for fields and 385 for pictures.
			int height = 405;
			if (obj instanceof JetRptPicture) {
				height = 385;
			}
			// A non-null result means the object sits inside a "NewTable" component. That gives
			// in_table=true.
			JetRptObject obj1 = RptToolkit.getCrosstabLevelComponentBySubObject(obj, new String[] { "NewTable" });
			String inTable = obj1 == null ? "in_table=false" : "in_table=true";
			inTable += isGroupName ? "&is_groupname=true" : "&is_groupname=false";
			String colType = "";
			// col_type is appended only for a group-name field inside a table, and only when its
			// cell is found.
			if (obj1 != null && isGroupName) {
				JetRptTableCell tableCell = NewTableTools.getTableCellByChild(obj, 3);
				if (tableCell != null)
					colType = "&col_type=" + NewTableTools.getSelectColumnType(tableCell);
			}
			// For example, a data field with render type 2 outside a table gives
			// "&type=11&title=Data Field
			// Properties&dsid=<notDsoFields>&rendertype=2&in_table=false&is_groupname=false". A
			// picture gives "&type=-1&title=&dsid=<notDsoFields>&&in_table=...".
			String option = "&type=" + type + "&title=" + title + "&dsid=" + notDsoFields + "&" + paramRenderType + "&" + inTable + colType;
			contextMenu.addMenuItem("property", contextMenu.getMessageFactory().getMessage("31012322"),
					"openDlg(\"" + url + "\",false, \"\", 620, " + height + ",\"" + option + "\");", "", 1, isDisabled);

			return 1;
		}
		return 0;
	}

	/**
	 * Always adds one search item and returns 1 once bit 0x40000 is set. Searchable objects also
	 * pass their field name.
	 */
	public int getSearchShortcutMenu(String sessionId, String rptSetId, String rptSheetId, JetRptObject obj, ShortCutMenu contextMenu, String notDsoFields) {
		if ((CHART_TYPE_COMBO_ENUMERATIONS & 0x40000) == 0)
			return 0;
		// The session, report set and sheet must all exist. A missing session or report set throws
		// NullPointerException on the next call.
		DHTMLSession dhtmlSession = dhtmlService.getDHTMLSession(sessionId);
		DHTMLRptSet dhtmlRptSet = dhtmlSession.getDHTMLRptSet(rptSetId);
		DHTMLRptSheet dhtmlRptSheet = dhtmlRptSet.getDHTMLRptSheet(rptSheetId);
		JRObjectResult rsetObj = dhtmlRptSheet.getRstObj(notDsoFields);
		boolean searchable = false;
		if ((rsetObj instanceof DSField) || (rsetObj instanceof DSParagraphText)) {
			searchable = true;
			if (rsetObj instanceof DSDBField) {
				DSDBField dbField = (DSDBField) rsetObj;
				DbValue dbValue = dbField.getValue();
				// Only a non-null BLOB value blocks search. A SQL-null BLOB field stays
				// searchable.
				if (dbValue != null && !dbValue.isNull() && dbValue.getColDesc().getSqlType() == Types.BLOB) {
					searchable = false;
				}
			} else if (rsetObj instanceof DSNavigateButton) {
				searchable = false;
			}
		}
		// Non-searchable objects still get the search item, but it opens without a preselected
		// field.
		String fieldName = searchable ? notDsoFields : "";
		contextMenu.addMenuItem("search", contextMenu.getMessageFactory().getMessage("31012326"), "openSearch(true,\"" + fieldName + "\")", "", 1, false, "",
				getDHTMLSkinImagePath(sessionId, rptSetId) + "finddbfield.gif");

		return 1;
	}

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
			DHTMLRptSheet sheet = dhtmlService.getDHTMLRptSheet(sessionId, rptSetId, rptSheetId);
			topMenu = new Menu(getUILanguage(sessionId, rptSetId));
			factory = topMenu.I();
			Menu more = new Menu("menu_top", "<strong>" + factory.getMessage("31012915")
					+ "</strong> <img src=\\\"" + skinImagePath + "menu_more.gif \\\" />", "", "", "", 0, true, false);
			topMenu.addMenuItem(more);
			try {
				more.addMenuItem(checkCanSort(factory, sheet, skinImagePath));
				boolean showUndoRedo = isFeatureEnabled(sessionId, rptSetId, "feature_UndoRedo");
				boolean showSearch = isFeatureEnabled(sessionId, rptSetId, "feature_Search");
				// checkIsSummary reads both switches again. It is called only when at least one is
				// on, so the Edit menu is never empty.
				if (showUndoRedo || showSearch) {
					subMenu = checkIsSummary(factory, sheet, skinImagePath);
					more.addMenuItem(subMenu);
				}
				more.addMenuItem(closeMode(factory, sheet, skinImagePath));

				// The insert/remove menu needs web ad hoc mode as well as its feature switch.
				if (ReportEnv.isWebAdHoc()) {
					boolean isInsertOrRemove = isFeatureEnabled(sessionId, rptSetId, "feature_insertorremove");
					if (isInsertOrRemove) {
						more.addMenuItem(currentToolBarId(factory, sheet, skinImagePath));
					}
				}
				// Only this submenu can be null. The others are added unconditionally.
				subMenu = customizeToolbar(factory, sheet, skinImagePath);
				if (subMenu != null)
					more.addMenuItem(subMenu);
				more.addMenuItem(elementAt(factory, skinImagePath, sessionId, rptSetId, rptSheetId));
			} catch (Exception e) {
				if (JDLog.isError(2)) {
					JDLog.error(2, e);
				}
			}
		}
		// Elapsed time is logged only at trace level 4. startTime is taken regardless.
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
	 * Builds the File menu. Each item appears only when its feature switch is on. The last flag
	 * comes from the matching filter option for this sheet.
	 */
	private Menu checkCanSort(PropertyMessageResourcesFactory factory, DHTMLRptSheet sheet, String skinImagePath) {
		String sessionId = sheet.getSessionId();
		String rptSetId = sheet.getRptSetId();
		String rptSheetId = sheet.getRptId();
		String reportFilePath = dhtmlService.ds.getReportSetById(rptSetId).getFullFileName();
		// A null file path counts as not .clx. "New report set" is offered only when option 16
		// allows it and the set is not a .clx file.
		boolean isCLX = reportFilePath == null ? false : reportFilePath.endsWith(".clx");
		boolean canDo = isFeatureEnabled(sessionId, rptSetId, "feature_New");
		boolean canOpen = isFeatureEnabled(sessionId, rptSetId, "feature_Open");
		boolean canSave = isFeatureEnabled(sessionId, rptSetId, "feature_Save");
		boolean canSaveAs = isFeatureEnabled(sessionId, rptSetId, "feature_SaveAs");
		boolean canExportResult = isFeatureEnabled(sessionId, rptSetId, "feature_SaveResult");
		boolean canPrintSetup = isFeatureEnabled(sessionId, rptSetId, "feature_PageSetup");
		boolean canPrint = isFeatureEnabled(sessionId, rptSetId, "feature_Print");
		boolean filterDo = filterOptionEnable(sessionId, rptSetId, rptSheetId, 16);
		boolean filterDo1 = filterDo && !isCLX;
		boolean filterDo2 = filterOptionEnable(sessionId, rptSetId, rptSheetId, 18);
		boolean filterDo3 = filterOptionEnable(sessionId, rptSetId, rptSheetId, 19);
		boolean filterDo4 = filterOptionEnable(sessionId, rptSetId, rptSheetId, 17);
		boolean filterDo5 = filterOptionEnable(sessionId, rptSetId, rptSheetId, 20);
		boolean filterDo6 = filterOptionEnable(sessionId, rptSetId, rptSheetId, 21);
		boolean filterDo7 = filterOptionEnable(sessionId, rptSetId, rptSheetId, 22);
		boolean newReportSet = dhtmlService.isNewReportSet(sessionId, rptSetId);
		String closeReportFunc = "";
		String[] rptSheets = dhtmlService.getOpenedRptNames(rptSetId);
		// A sheet in detail mode, a sheet with a master, or one of several opened sheets is closed
		// alone. Only the last sheet goes through closeLastRptSheet, which gets its flags as
		// quoted strings, e.g. closeLastRptSheet('true','false','false').
		if (sheet.isGoToDetailMode() || sheet.hasMaster()) {
			closeReportFunc = "closeCurrRptSheet()";
		} else {
			if (rptSheets != null && rptSheets.length > 1) {
				closeReportFunc = "closeCurrRptSheet()";
			} else {
				boolean saved = dhtmlService.isSaved(sessionId, rptSetId);
				boolean designerViewMode = dhtmlService.isDesignerViewMode(sessionId, rptSetId);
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
		// Deleting needs more than one active sheet. It is also blocked for an on-demand sheet
		// whose total page count is still -1.
		boolean canDelete = sheet.S().getActiveRptSheetNumber() > 1 && !(sheet.isOnDemandMode() && sheet.getTotalPageNum() == -1);
		subMenu.addMenuItem("menu_file_deleteReport", factory.getMessage("31012112"), "",
				"deleteCurrRptSheet()", 1, canDelete);
		subMenu.addSplitLine();
		boolean fromLinkCatalog = sheet.A().enableLinkCatalogMode();
		if (canSave) {
			boolean isFirstOpen = dhtmlService.isReportSetFirstOpen(sessionId, rptSetId);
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
		// This separator is added only when the save group produced at least one item. The print
		// group below follows the same rule.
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
	 * Builds the Edit menu. The separator appears only when both undo/redo and search are present.
	 */
	private Menu checkIsSummary(PropertyMessageResourcesFactory factory, DHTMLRptSheet sheet, String skinImagePath) {
		String sessionId = sheet.getSessionId();
		String rptSetId = sheet.getRptSetId();
		String rptSheetId = sheet.getRptId();
		boolean canUndoRedo = isFeatureEnabled(sessionId, rptSetId, "feature_UndoRedo");
		boolean canSearch = isFeatureEnabled(sessionId, rptSetId, "feature_Search");
		boolean filterUndo = filterOptionEnable(sessionId, rptSetId, rptSheetId, 7);
		boolean filterRedo = filterOptionEnable(sessionId, rptSetId, rptSheetId, 8);
		boolean filterSearch = filterOptionEnable(sessionId, rptSetId, rptSheetId, 9);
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
	 * Builds the View menu. Each group's separator is added only when at least one item of that
	 * group was added.
	 */
	private Menu closeMode(PropertyMessageResourcesFactory factory, DHTMLRptSheet sheet, String skinImagePath) {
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
		boolean filterEditMarks = filterOptionEnable(sessionId, rptSetId, rptSheetId, 32);
		boolean filterRefresh = filterOptionEnable(sessionId, rptSetId, rptSheetId, 10);
		Menu subMenu = new Menu("menu_view", factory.getMessage("31012141"), "", "", "", 0, true, false);
		if (canShowToolBar) {
			subMenu.addMenuItem(columnName(factory, sheet));
		}
		if (canShowUserInfoBar) {
			// This key includes a trailing space and is looked up exactly as written.
			boolean enable = isComponentVisible(sessionId, rptSetId, "component_UserInfoBar ");
			subMenu.addMenuItem("menu_view_userInfoBar", factory.getMessage("31012143"), "", "showUserInfoBar();", 2, true,
					enable);
		}
		if (canShowToolBar || canShowUserInfoBar) {
			subMenu.addSplitLine();
		}
		if (canShowToolBox) {
			boolean filterToolbox = filterOptionEnable(sessionId, rptSetId, rptSheetId, 11);
			boolean componentToolbox = isComponentVisible(sessionId, rptSetId, "component_Toolbox");
			// Toolbox and DSO tree are checked only when the component is visible and the filter
			// option allows it. The TOC tree below uses component visibility alone.
			subMenu.addMenuItem("menu_view_toolBox", factory.getMessage("31012144"), "", "controlLeftPanel('toolbox');", 2, filterToolbox,
					componentToolbox & filterToolbox);
		}
		if (canShowDSOTree) {
			boolean filterDSOTree = filterOptionEnable(sessionId, rptSetId, rptSheetId, 13);
			boolean componentDSOTree = isComponentVisible(sessionId, rptSetId, "component_DSOTree");
			subMenu.addMenuItem("menu_view_resourceView", factory.getMessage("31012145"), "", "controlLeftPanel('dso');", 2, filterDSOTree,
					componentDSOTree & filterDSOTree);
		}
		if (canShowTOCTree) {
			boolean filterTOCTree = filterOptionEnable(sessionId, rptSetId, rptSheetId, 12);
			boolean componentTOCTree = isComponentVisible(sessionId, rptSetId, "component_TOCTree");
			subMenu.addMenuItem("menu_view_tocBrowser", factory.getMessage("31012146"), "", "controlLeftPanel('toc');", 2, filterTOCTree,
					componentTOCTree);
		}
		if (canShowToolBox || canShowDSOTree || canShowTOCTree) {
			subMenu.addSplitLine();
		}
		if (canPreview) {
			boolean componentPriview = isComponentVisible(sessionId, rptSetId, "preview_mode");
			// The editing-marks item is checked when the preview_mode component is not visible.
			subMenu.addMenuItem("menu_view_editingMarks", factory.getMessage("31012156"), "", "controlPriview();", 2, filterEditMarks, !componentPriview);
		}
		if (canPreview) {
			subMenu.addSplitLine();
		}
		if (canFirstNextPrevLastPage) {
			subMenu.addMenuItem(contains(factory, sheet, skinImagePath));
		}
		if (canRefresh) {
			subMenu.addMenuItem("menu_view_refresh", factory.getMessage("31012148"), "", "refreshAllDataSet();", skinImagePath + "refresh.gif", 1,
					filterRefresh);
		}
		if (canZoom) {
			boolean filterZoom = filterOptionEnable(sessionId, rptSetId, rptSheetId, 1);
			subMenu.addMenuItem("menu_view_zoom", factory.getMessage("31012155"), "", "openDlg('zoom.jsp', false, null, 350, 130)", 1, filterZoom);
		}
		if (canFirstNextPrevLastPage || canRefresh || canZoom) {
			subMenu.addSplitLine();
		}
		subMenu.addMenuItem("menu_view_options", factory.getMessage("31012149"), "", "openDlg('option.jsp',false,window,560,370);", 1, true);
		// The grid items need both the grid feature and no-frame mode. Their checked state is read
		// from the sheet's current grid settings.
		if (canShowShowGridSnapGrid && isNoFrame(sessionId, rptSetId)) {
			subMenu.addSplitLine();
			boolean isShowGird = sheet.S().isShowGrids();
			boolean isSnapGrids = sheet.S().isSnapGrids();
			subMenu.addMenuItem("menu_view_showGrids", factory.getMessage("31012157"), "", "controlShowGrids()", 2, true, isShowGird);
			subMenu.addMenuItem("menu_view_snapToGrids", factory.getMessage("31012158"), "", "controlSnapGrids()", 2, true, isSnapGrids);
		}
		return subMenu;
	}
}
