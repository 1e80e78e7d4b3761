package jet.web.dhtml;

import com.jinfonet.util.JDLog;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import jet.rptservice.api.design.DesignService;
import jet.server.util.nls.PropertyMessageResourcesFactory;
import jet.webreport.util.Tools;

/**
 * Builds the DHTML report page menus for one session, report set and report. Feature flags decide
 * which items exist, and filter options decide whether each is enabled.
 */
public class DHTMLConfigImpl implements DHTMLConfig {

	private DHTMLService C = null;

	private Menu columnName(PropertyMessageResourcesFactory pmRF, DHTMLRptSheet dhtmlrptsheet) {
		String sid = dhtmlrptsheet.getSessionId();
		String rptsetid = dhtmlrptsheet.getRptSetId();
		String rptid = dhtmlrptsheet.getRptId();
		String[][] aToolbars = getToolbarInfo(sid, rptsetid, rptid);
		Menu menu = new Menu("menu_view_toolbar", pmRF.getMessage("31012142"), "", "", "", 0, true, false);
		// Null toolbar info still returns the empty submenu header.
		if (aToolbars != null) {
			for (int i = 0; i < aToolbars.length; i++) {
				// Boolean.valueOf gives true only for "true" in any case. Null or any other text
				// counts as hidden.
				boolean isVisible = Boolean.valueOf(aToolbars[i][1]).booleanValue();
				// Ids follow the row index, for example menu_toolbar_0 for the first row.
				String id = "menu_toolbar_" + i;
				String txt = aToolbars[i][0];
				// The inverted state is passed so clicking toggles the toolbar. For example, row
				// {"Standard","true"} gives changeToolbar('Standard','false'); with a checked
				// item.
				String url = "changeToolbar('" + aToolbars[i][0] + "','" + !isVisible + "');";
				menu.addMenuItem(id, txt, "", url, 2, true, isVisible);
			}
		}
		return menu;
	}

	private Menu contains(PropertyMessageResourcesFactory pmRF, DHTMLRptSheet dhtmlrptsheet, String imgPath) {
		String sid = dhtmlrptsheet.getSessionId();
		String rptsetid = dhtmlrptsheet.getRptSetId();
		String rptid = dhtmlrptsheet.getRptId();
		// Each navigation item is enabled from its own filter option. The queries run in a
		// different order from the items, which does not change the result.
		boolean isFirstPage = filterOptionEnable(sid, rptsetid, rptid, 2);
		boolean isPrevPage = filterOptionEnable(sid, rptsetid, rptid, 3);
		boolean isNextPage = filterOptionEnable(sid, rptsetid, rptid, 4);
		boolean isPage = filterOptionEnable(sid, rptsetid, rptid, 6);
		boolean isLastPage = filterOptionEnable(sid, rptsetid, rptid, 5);
		Menu menu = new Menu("menu_view_goto", pmRF.getMessage("31012147"), "", "", "", 0, true, false);
		menu.addMenuItem("menu_view_firstPage", pmRF.getMessage("31012150"), "", "firstPage(this);", imgPath
				+ "first.gif", 1, isFirstPage);
		menu.addMenuItem("menu_view_previousPage", pmRF.getMessage("31012151"), "", "prevPage(this);", imgPath
				+ "prev.gif", 1, isPrevPage);
		menu.addMenuItem("menu_view_nextPage", pmRF.getMessage("31012152"), "", "nextPage(this);", imgPath
				+ "next.gif", 1, isNextPage);
		menu.addMenuItem("menu_view_lastPage", pmRF.getMessage("31012153"), "", "lastPage(this);", imgPath
				+ "last.gif", 1, isLastPage);
		// The height expression 180-10 evaluates to 170 in the script.
		menu.addMenuItem("menu_view_page", pmRF.getMessage("31012154"), "", "openDlg('gotopage.jsp', false, null, 350, 180-10)",
				1, isPage);
		return menu;
	}

	private Menu currentTimeMillis(PropertyMessageResourcesFactory pmRF, DHTMLRptSheet dhtmlrptsheet, String imgPath) {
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

	private Menu currentToolBarId(PropertyMessageResourcesFactory pmRF, DHTMLRptSheet dhtmlrptsheet, String imgPath) {
		String sid = dhtmlrptsheet.getSessionId();
		String rptsetid = dhtmlrptsheet.getRptSetId();
		// Non-short-circuit & means filterOptions is called even in go-to-detail mode. Insert is
		// enabled only when the sheet is not in detail mode and filterOptions returns true.
		boolean isInsert = (!dhtmlrptsheet.isGoToDetailMode()) & filterOptions(sid, rptsetid);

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
		// The separator and special-field submenu are attached only when insert is allowed.
		// Otherwise the insert items show disabled with no submenu.
		if (isInsert) {
			menu.addSplitLine();
			menu.addMenuItem(currentTimeMillis(pmRF, dhtmlrptsheet, imgPath));
		}
		return menu;
	}

	private Menu customizeToolbar(PropertyMessageResourcesFactory pmRF, DHTMLRptSheet dhtmlrptsheet, String imgPath) {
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
		// None of these twelve features enabled means the method returns null, so callers must
		// handle a null menu. The advanced-user formula item alone never creates the menu.
		if ((isBcFilter) || (isFilter) || (isSort) || (isToChart) || (isRotateTable) || (isToCrosstab) || (isRotateCrosstab)
				|| (isMerge) || (isSplit) || (isRecordNum) || (hasStyle) || isChangeParam) {
			menu = new Menu("menu_report", pmRF.getMessage("31012201"), "", "", "", 0, true, false);
			if (isBcFilter) {
				boolean isUseGlobalFilter = filterOptionEnable(sid, rptsetid, rptid, 42);
				menu.addMenuItem("menu_report_bcFilter", pmRF.getMessage("31012212"), "", "toShowBcFilter()", imgPath
						+ "bcfilter.gif", 1, isUseGlobalFilter);
			}
			if (isBcFilter) {
				menu.addSplitLine();
			}
			if (isFilter) {
				boolean isFilter1 = filterOptionEnable(sid, rptsetid, rptid, 25);
				menu.addMenuItem("menu_report_filter", pmRF.getMessage("31012202"), "", "filterDlg(this);", imgPath
						+ "filter.gif", 1, isFilter1);
			}
			if (isSort) {
				boolean isSort1 = filterOptionEnable(sid, rptsetid, rptid, 24);
				menu.addMenuItem("menu_report_sort", pmRF.getMessage("31012203"), "", "sortDlg(this);", imgPath + "sort.gif",
						1, isSort1);
			}
			// Filter and sort share one trailing separator, added when either item was shown.
			if ((isFilter) || (isSort)) {
				menu.addSplitLine();
			}
			if (isToChart) {
				menu.addMenuItem("menu_report_toChart", pmRF.getMessage("31012204"), "", "toChartDlg(this)", imgPath
						+ "tochart.gif", 1, filterOptionEnable(sid, rptsetid, rptid, 26));
			}
			if (isToCrosstab) {
				menu.addMenuItem("menu_report_toCrosstab", pmRF.getMessage("31012205"), "", "toCrosstabDlg(this)", imgPath
						+ "tocrosstab.gif", 1, filterOptionEnable(sid, rptsetid, rptid, 27));
			}
			if (isRotateTable) {
				menu.addMenuItem("menu_report_rotateTable", pmRF.getMessage("31012210"), "", "rotateTable()", imgPath
						+ "rotatetable.gif", 1, filterOptionEnable(sid, rptsetid, rptid, 41));
			}
			if (isRotateCrosstab) {
				menu.addMenuItem("menu_report_rotateCrosstab", pmRF.getMessage("31012206"), "", "rotateCrossTab()", imgPath
						+ "rotatecrosstab.gif", 1, filterOptionEnable(sid, rptsetid, rptid, 28));
			}
			// One separator closes the chart/crosstab group whenever any of its four items was
			// added, even if nothing follows it.
			if ((isToChart) || (isToCrosstab) || (isRotateTable) || (isRotateCrosstab)) {
				menu.addSplitLine();
			}
			if (isMerge) {
				menu.addMenuItem("menu_report_merge", pmRF.getMessage("31012207"), "", "mergeCell();", imgPath + "merge.gif", 1,
						filterOptionEnable(sid, rptsetid, rptid, 31));
			}
			if (isSplit) {
				// 210-10 evaluates to 200 in the script.
				menu.addMenuItem("menu_report_split", pmRF.getMessage("31012208"), "", "openDlg('split.jsp',false,window,360,210-10);",
						imgPath + "split.gif", 1, filterOptionEnable(sid, rptsetid, rptid, 30));
			}
			// This separator is added only when a merge or split item sits above and the
			// record-number item sits below.
			if (((isMerge) || (isSplit)) && (isRecordNum)) {
				menu.addSplitLine();
			}

			if (isRecordNum) {
				boolean isOneSelected = filterOptionEnable(sid, rptsetid, rptid, 33);
				menu.addMenuItem("view_recordnumber", pmRF.getMessage("31012211"), "",
						"openDlg('recordnumber.jsp', false, null, 350, 180-10)", 1, isOneSelected);
			}
			if (isAdvanceUser(sid, rptsetid)) {
				menu.addMenuItem("menu_report_use_dy_formula", pmRF.getMessage("31012213"), "", "switchDyFormula()", 2, true,
						dhtmlrptsheet.S().isUseDyFormula);
			}
			// Both operands are evaluated. The style submenu and its separator appear only outside
			// go-to-detail mode.
			if ((hasStyle) & !dhtmlrptsheet.isGoToDetailMode()) {
				menu.addSplitLine();
				menu.addMenuItem(ds(pmRF, dhtmlrptsheet, sid));
			}
			// All three operands are evaluated because & does not short-circuit, so S() and
			// isRsdFile are called even in go-to-detail mode.
			if ((isChangeParam) & !dhtmlrptsheet.isGoToDetailMode() & !dhtmlrptsheet.S().isRsdFile()) {
				// The parameter lookup uses the DHTMLService singleton's ds, not the C field.
				DesignService ds = DHTMLService.getInstance().ds;
				boolean hasParam = false;
				// Any Throwable from the parameter lookup is logged and leaves hasParam false.
				// This covers a null map, a null list or a value that is not a List. The item is
				// then added disabled instead of the menu failing.
				try {
					Map paramMap = ds.getParameters(rptsetid);
					// enabled as soon as one parameter list is not empty
					label : {
						// The labeled block lets the break stop the scan at the first non-empty
						// list instead of visiting every key.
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
					JDLog.error(2, t);
				}
				menu.addMenuItem("change_parameters", pmRF.getMessage("31013261"), "",
						"openDlg('select_parameter.jsp', false, null, 630, 350)", 1, hasParam);
			}
		}
		return menu;
	}

	/**
	 * customizeToolbar passes the session id as userId.
	 */
	private Menu ds(PropertyMessageResourcesFactory pmRF, DHTMLRptSheet dhtmlrptsheet, String userId) {
		String[][] styleList = C.getStyleList();
		String userLogined = C.getUserName(userId);
		String currentSytle = C.getCurrentStyle(dhtmlrptsheet.getSessionId(), dhtmlrptsheet.getRptSetId(),
				dhtmlrptsheet.getRptId());

		Menu menu = new Menu("menu_report_style", pmRF.getMessage("31012209"), "", "", "", 0, true, false);
		// styles ending with "*" are hidden when the user prefers CSS styles only
		boolean showAllStyle = !"true".equals(DHTMLHttpUtil.getHttpRptServer(null).getUserPreferenceManager()
				.getUserPreference(userLogined).getProperty("only_css_style"));

		if (styleList != null) {
			for (int i = 0; i < styleList.length; i++) {
				if (!showAllStyle && styleList[i][0].endsWith("*"))
					continue;
				// The id keeps the original index, so skipped styles leave gaps, for example
				// menu_report_style_0 then menu_report_style_2.
				String id = "menu_report_style_" + i;
				String label = styleList[i][0];
				String url = "changeRptStyle('" + styleList[i][0] + "')";
				// currentSytle is dereferenced for every listed style, so it must be non-null
				// whenever styleList has entries. Matching ignores case.
				boolean check = currentSytle.equalsIgnoreCase(styleList[i][0]);
				menu.addMenuItem(id, label, "", url, 2, true, check);
			}
		}
		return menu;
	}

	private Menu elementAt(PropertyMessageResourcesFactory pmRF, String imgPath, String sessionid, String rptsetid, String rptid) {
		Menu menu = new Menu("menu_help", pmRF.getMessage("31012221"), "", "", "", 0, true, false);
		boolean helpStatus = isFeatureEnabled(sessionid, rptsetid, "feature_Help");
		// Only the user guide item depends on the help feature. The remaining help items are
		// always added and enabled.
		if (helpStatus)
			menu.addMenuItem("menu_help_userGuide", pmRF.getMessage("31012222"), "", "help('40035');", imgPath + "help.gif", 1,
					true);

		Properties props = Tools.getProperties("dhtml.properties");
		// Missing keys in dhtml.properties fall back to the built-in defaults.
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
	 * Always adds one disabled re-run item and returns 1. The three strings and the hashtable are
	 * not used.
	 */
	private int enableLinkCatalogMode(String s, String s1, String s2, ShortCutMenu menu, Hashtable hashtable) {
		menu.addMenuItem("re-run", menu.getMessageFactory().getMessage("31012340"), "rerunEngineFromContext()", "", 1, false, "",
				"");
		return 1;
	}

	@Override
	public ShortCutMenu getShortcutMenu(Hashtable hashtable) {
		// A menu with no submenus is returned as null, so callers see no items and no menu alike.
		// The null check must precede getSubmenuSize.
		ShortCutMenu m = encode(hashtable);
		if ((m != null) && (m.getSubmenuSize() == 0))
			m = null;
		return m;
	}

}
