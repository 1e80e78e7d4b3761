package jet.web.dhtml;

import com.jinfonet.util.JDLog;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jet.JDException;
import jet.datastream.DSBody;
import jet.datastream.DSCrossTab;
import jet.datastream.DSMultiValueContainer;
import jet.datastream.DSPage;
import jet.datastream.DSSection;
import jet.datastream.DSSubReport;
import jet.datastream.DSTableCell;
import jet.datastream.DSTableObject;
import jet.datastream.DSTableRow;
import jet.datastream.DSTabular;
import jet.datastream.DSTabularCell;
import jet.datastream.DSTemplatible;
import jet.datastream.DSTextBox;
import jet.datastream.JRObjectResult;
import jet.report.JetRptGroupFooterPanel;
import jet.report.JetRptGroupHeaderPanel;
import jet.report.JetRptGroupPanel;
import jet.report.JetRptObject;
import jet.report.JetRptSectionObject;
import jet.report.table.JetRptTableHeader;
import jet.server.util.nls.PropertyMessageResourcesFactory;
import jet.server.util.nls.PropertyMessageResourcesFactoryUtils;

/**
 * Resolves configuration per session and per report set through dhtmlService. A setting stored on
 * a report set takes precedence over the session-wide value.
 */
public class DHTMLConfigImpl implements DHTMLConfig {
	private DHTMLService dhtmlService = null;

	/**
	 * Starts at -1, which has every bit set, so the 8192 check in getBrowserType passes unless
	 * this field is assigned elsewhere.
	 */
	private int CHART_TYPE_COMBO_ENUMERATIONS = -1;

	/*
	 * (non-Javadoc)
	 * 
	 * @see jet.web.dhtml.DHTMLConfig#setAutoRefreshInterval(java.lang.String,
	 *      java.lang.String, int)
	 */
	@Override
	public void setAutoRefreshInterval(String sessionHandle,
			String reportSetHandle, int time) {
		// Negative values are ignored and leave the current interval unchanged; zero is accepted.
		if (time < 0)
			return;
		DHTMLSession session = dhtmlService.getDHTMLSession(sessionHandle);
		if (session != null) {
			DHTMLRptSet rptSet = session.getDHTMLRptSet(reportSetHandle);
			// A report set that is found gets the value; otherwise it is stored as the
			// session-wide default.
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
		// Unlike the setter, lookup failures here are swallowed, and a failed lookup is treated
		// the same as a missing session or report set.
		DHTMLSession session = null;
		try {
			session = dhtmlService.getDHTMLSession(sessionHandle);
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
		// -1 is returned when no session could be found.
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
		// Negative values are ignored; zero is accepted and stored as given.
		if (time < 0)
			return;
		DHTMLSession session = dhtmlService.getDHTMLSession(sessionHandle);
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
		DHTMLSession session = null;
		try {
			session = dhtmlService.getDHTMLSession(sessionHandle);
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
		// Without a session the user is never treated as advanced.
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
		// Any failure while reading the display names is logged at level 2 when that level is
		// enabled, then rethrown wrapped in JDException.
		try {
			list = this.getToolbarsDisplayName(sessionId, rstSetId, sheetId);
		} catch (Exception e) {
			if (JDLog.isError(2))
				JDLog.error(2, e);
			throw new JDException(e);
		}
		list.size();
		// Position i of this array pairs with argsList[i], so both arrays must keep the same
		// length (43) and order. Otherwise argsList[i] throws ArrayIndexOutOfBoundsException. The
		// pairing is by position, not by value: position 11 holds 99998 (Reset) and position 32
		// holds 11 (Toolbox).
		int[] indexArray = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 99998, 12, 13,
				14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28,
				29, 30, 31, 11, 32, 33, 34, 35, 36, 37, 38, 39, 40, 42 };

		// Each row holds a descriptor string and, in column 1, the feature name passed to
		// isFeatureEnabled. The trailing {null, null} rows pad the table to the length of
		// indexArray.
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
				   {"[\"42\",\"Business Cube Filter\",\"Business Cube Filter\", \"bcfilter.gif\" , \"Business Cube Filter\"]", "feature_BusinessFilter"},
				   // the remaining indexes have no entry and no feature name
				   {null, null},
				   {null, null},
				   {null, null},
				   {null, null},
				   {null, null},
				   {null, null},
				   {null, null}};

		List tmpList = new ArrayList();
		// Index 0 is always the first element, whatever the feature checks say. It may appear a
		// second time if the SEPARATOR feature is enabled.
		tmpList.add(new Integer(indexArray[0]));

		String[] strs = null;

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
		DHTMLRptSet reportSet = dhtmlService.getDHTMLRptSet(sessionId,
				reportSetHandle);

		if (reportSet != null) {
			// The result is true when the report set is missing; only an existing report set can
			// turn the check off.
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

		DHTMLRptSet reportSet = dhtmlService.getDHTMLRptSet(sessionId,
				reportSetHandle);

		// A missing report set is silently ignored, so the setting is lost in that case.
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
		// Returns null when the session does not exist.
		String hostName = null;
		DHTMLSession session = dhtmlService.getDHTMLSession(sessionId);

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
		DHTMLSession session = dhtmlService.getDHTMLSession(sessionId);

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
		// Returns null when the session does not exist; the port is kept as a string.
		String hostPort = null;
		DHTMLSession session = dhtmlService.getDHTMLSession(sessionId);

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
		DHTMLSession session = dhtmlService.getDHTMLSession(sessionId);

		if (session != null) {
			session.setServerPort(hostPort);
		}
	}

	private int getBrowserLocale(String sessionId, String rptSetId,
			String sheetId, String objId, String userRole,
			ShortCutMenu columnPropertyMenu2) {
		// Always passes isLight = false, so the menu is built for the enclosing containers,
		// starting at the object's parent.
		return getBrowserType(sessionId, rptSetId, sheetId, objId,
				userRole, columnPropertyMenu2, false);
	}

	/**
	 * Adds the property dialog menu items for the object and, unless isLight
	 * is set, for its enclosing containers.
	 * 
	 * @return 1 if a property menu item was added, otherwise 0
	 */
	private int getBrowserType(String sessionId, String rptSetId,
			String sheetId, String objId, String userRole, ShortCutMenu menu,
			boolean isLight) {
		// Nothing is added unless isAdhoc holds for this session and report set.
		boolean isRole = isAdhoc(sessionId, rptSetId);

		if (!isRole)
			return 0;

		boolean isNetscape = dhtmlService.getBrowserType(sessionId, rptSetId,
				sheetId) == 0 ? true : false;

		boolean enableChartProp = (CHART_TYPE_COMBO_ENUMERATIONS & 8192) != 0 ? true
				: false;

		if (!enableChartProp)
			return 0;

		boolean hasProertyDialog = false;

		Map specifiedRstObjMap = dhtmlService.getDHTMLRptSheet(sessionId,
				rptSetId, sheetId).getRstObjMap();

		JRObjectResult jrRsResult = dhtmlService.getDHTMLRptSheet(sessionId,
				rptSetId, sheetId).getRstObj(objId);

		// In the full mode the object itself is skipped. The walk starts at its parent, and only a
		// table cell, table row or table object parent is accepted; a page parent yields 0.
		if (!isLight) {
			if (jrRsResult.getParent() instanceof DSPage)
				return 0;
			jrRsResult = (JRObjectResult) jrRsResult.getParent();
			// The id is looked up again for each container so that the dsid parameter refers to
			// the container, not the clicked object. It is null if the container is not in the
			// map.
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

		// Walks up the ancestors until a page is reached. Table rows and cells only add an item
		// and keep climbing. The other recognised types add their item and return, so at most one
		// of them is added.
		while (jrRsResult != null) {
			messageText = resourceFactory.getMessage("31012322");
			// The first matching instanceof branch wins, so reordering the branches can change
			// which dialog a subclass gets.
			if (enableChartProp) {
				if (jrRsResult instanceof DSBody) {
					dialogtype = 15;
					dlgTitle = resourceFactory.getMessage("31012595");
					// Builds the query part of the dialog URL, e.g.
					// "&title=<text>&dsid=<id>&type=15&helpId=40043&".
					dlgTitle = "&title=" + dlgTitle + "&dsid=" + objId
							+ "&type=" + dialogtype + "&helpId="
							+ 40043 + "&";

					hasProertyDialog = true;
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
					// Only section-object subreports get an item. The walk stops here either way,
					// returning 1 only if an item was added, here or by an earlier row or cell.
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
					// The crosstab dialog is wider (695 instead of 590); later branches reset the
					// width before use.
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

					if (template instanceof JetRptGroupHeaderPanel
							|| template instanceof JetRptGroupFooterPanel) {
						JetRptGroupPanel sectionPanel = null;
						// Assumes the parent of a group header or footer template is a
						// JetRptGroupPanel; any other parent throws ClassCastException.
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
						// Group headers and footers get an extra "group" item using
						// groupproperty.jsp at width 650, in addition to the section item below.
						menu.addMenuItem("group", grpDlgTitle,
								"openDlg(\"" + section_url + "\",false, "
										+ "\"\", " + 650 + ", " + dheight + ","
										+ "\"" + dlgTitle + "\");", "", 1,
								section_url.endsWith(".jsp") == true ? false
										: true);

					}

					// Restores the container dialog path, so the section item does not use the
					// group dialog.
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

					if (jrRsResult.getTemplate() instanceof JetRptTableHeader) {
						isTableHeader = "true";
					}

					// Tells the row dialog whether the row belongs to a table header, e.g.
					// "&is_table_header=true".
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
			// The light mode handles only the object itself and never climbs to its containers.
			if (isLight)
				break;
			if (jrRsResult.getParent() instanceof DSPage) {
				break;
			}

			jrRsResult = (JRObjectResult) jrRsResult.getParent();

			objId = (String) specifiedRstObjMap.get(jrRsResult);
		}

		// Reached when the walk ends at the page, or after one pass in light mode. The result is 1
		// if any row or cell item was added.
		return hasProertyDialog ? 1 : 0;
	}
}
