package jet.web.dhtml;

import com.jinfonet.util.JDLog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import jet.JDException;
import jet.ReportEnv;
import jet.controls.JetBoolean;
import jet.datastream.CTGridInfo;
import jet.datastream.DSCTField;
import jet.datastream.JRObjectResult;
import jet.report.JetRptCTCrossTab;
import jet.report.JetRptCTHdDBField;
import jet.report.JetRptObject;
import jet.report.chart.JetRptChartPlatform;
import jet.rptservice.api.exception.JRScheduleException;
import jet.server.util.nls.PropertyMessageResourcesFactory;

/**
 * DHTMLConfigImpl is the implementation class of DHTMLConfig interface.
 */
public class DHTMLConfigImpl implements DHTMLConfig	{
	private DHTMLService service = null;
	/**
	 * Bit set of shortcut menu items, starting with all bits set until setShortcutMenu recomputes
	 * it.
	 */
	private int CHART_TYPE_COMBO_ENUMERATIONS = -1;
	/**
	 * Holds the error page set by setErrorPage.
	 */
	private String CHART_TYPE_ENUMERATIONS = "errorpage.jsp";

	public Vector getToolbar(String sessionID, String rptSetID, String rptName, int viewerType, boolean isSimpleUI)
		throws JDException {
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
					if (isSimpleUI) {
						tbList = rptSet.getSimpleViewAndPageControlItems();
						// The default list is built once and cached on the report set. Index 0
						// holds the simple view buttons and index 1 the page control buttons. Each
						// entry is {id, "false", "false"}.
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
						// A viewerType outside the cached list leaves itemList empty rather than
						// failing.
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
					// Items without a feature mapping are kept as they are.
					if (items[0] != null && featureMap.get(items[0]) != null) {
						if (!rptSet.isFeatureEnabled((String) featureMap.get(items[0]))) {
							// Stepping i back keeps the loop on the element that shifted into the
							// removed slot.
							itemList.remove(i--);
						} else {
							getToolbarBtnStatus(sessionID, rptSetID, rptName, items);
						}
					}
				}
				// Outside page layout, the page control buttons are dropped.
				if (!rptSheet.isPageLayout()) {
					for (int i = 0; i < itemList.size(); i++) {
						String[] items = (String[]) itemList.get(i);
						// items[0] must be a numeric id. A NumberFormatException here reaches the
						// catch and leaves as a JDException.
						if (getAggInfo(Integer.parseInt(items[0]))) {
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
		// The elapsed time is only logged when trace level 4 is on.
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
	private boolean getAggInfo(int itemIndex) {
		for(int i = 0; i < DHTMLConstant.PAGE_CONTROL_TOOLBAR.length; i++) {
			if(itemIndex == DHTMLConstant.PAGE_CONTROL_TOOLBAR[i]) {
				return true;
			}
		}
		return false;
	}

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
	 * Adds the collapse/expand submenu only for a crosstab header DB field whose crosstab allows
	 * expanding data. Returns the number of top-level items added, 0 or 1.
	 */
	private int getAxisInfo(String sessionID, String rptSetID, String rptName, JRObjectResult jrResult, JetRptObject jro, ShortCutMenu popMenu) {
		int popCount = 0;
		JetRptObject crossTab = RptToolkit.getCrosstabLevelComponentBySubObject(jro, new String[]{"CrossTab"});
		if (crossTab instanceof JetRptCTCrossTab
				&& ((JetBoolean) ((JetRptCTCrossTab) crossTab).getPropertyByName("canExpandData")).get()
				&& (Object) jro instanceof JetRptCTHdDBField) {
			CTGridInfo gridInfo = ((DSCTField) (Object) jrResult).getParentGridInfo();
			// A type 1 cell must span more than one column, and a type 2 cell more than one row,
			// to offer collapse or expand.
			boolean collapsible = gridInfo.canExpanded() && ((gridInfo.type == 1 && gridInfo.getColSpan() > 1) || (gridInfo.type == 2 && gridInfo.getRowSpan() > 1));
			if (collapsible) {
				PropertyMessageResourcesFactory messageResourcesFactory = popMenu.getMessageFactory();
				ShortCutMenu collapseExpandMenu = popMenu.addMenuItem("collapseExpand", messageResourcesFactory.getMessage("31012327"), "", "", 0);
				// true asks the client to collapse and false to expand.
				collapseExpandMenu.addMenuItem("collapse", messageResourcesFactory.getMessage("31012328"), "expandCrosstab(this,true);", "", 1);
				collapseExpandMenu.addMenuItem("expand", messageResourcesFactory.getMessage("31012329"), "expandCrosstab(this,false);", "", 1);
				popCount++;
			}

		}
		return popCount;
	}

	private int getBindDataName(String sessionID, String rptSetID, String rptName, String pageName, JetRptObject chartOrCrosstab, boolean singleSelect, boolean multiSelect, ShortCutMenu popMenu) {
		int count = 0;
		// Bit 0x1000 gates the convert items. setShortcutMenu never resets or feature-checks it,
		// so it only goes off when a hide call passes it in menuFlags.
		if ((CHART_TYPE_COMBO_ENUMERATIONS & 0x1000) == 0) {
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
			if (!getBranchIndex(sessionID, rptSetID, "contextment_tocrosstab")) {
				return 0;
			}
			// the feature has to be enabled for this report set
			if (!isFeatureEnabled(sessionID, rptSetID, "feature_ToCrosstab")) {
				return 0;
			}
			XSL = "openConvertDlg(this, \"crosstab\",\"chart\"," + multiOnly + ");";
			boolean disableToCrosstab;
			try {
				// With a multiple selection the to-crosstab item is never disabled, and the &&
				// skips the service check entirely. The to-chart branch has no such exemption.
				disableToCrosstab = !multiSelect && !service.ds.canConvertToCrosstab(rptSetID, rptName, chartOrCrosstab.getInstName(), pageName);
			} catch (JRScheduleException e) {
				if (JDLog.isError(2)) JDLog.error(2, e);
				disableToCrosstab = true;
			}
			String gif = getDHTMLSkinImagePath(sessionID, rptSetID) + "tocrosstab.gif";
			popMenu.addMenuItem("turnto", popMenu.getMessageFactory().getMessage("31012339"), XSL, "" , 1, disableToCrosstab, null, gif);
			count++;

		} else if (chartOrCrosstab instanceof JetRptCTCrossTab) {
			if (!getBranchIndex(sessionID, rptSetID, "contextment_tochart")) {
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
				// changed and also stored in session.I under a fixed key. The other setters below
				// follow the same pattern.
				rptSet.isNoFrame = isNoFrame;
			} else {
				session.setNoFrame(isNoFrame);
				session.I.put("dhtml.frame", String.valueOf(isNoFrame));
			}
		}
	}


	public void setErrorPage(String errorPage) {
		CHART_TYPE_ENUMERATIONS = errorPage;
	}

	public void setPopupFilterItemEnabled(String sessionID, int code, boolean isEnabled) {
		service.setPopupFilterItemEnabled(sessionID, code, isEnabled);
	}

	public void setShortcutMenu(String sessionID, String rptSetID, int menuFlags, boolean isVisible) {
		DHTMLSession session = service.getDHTMLSession(sessionID);
		DHTMLRptSet rptSet = null;
		if (session != null) {
			rptSet = session.getDHTMLRptSet(rptSetID);
		}

		int tmpMenuFlags = menuFlags;
		// Starts from all bits set. XOR only toggles, so a mask applied twice leaves that bit as
		// it was, and the order of the toggles does not change the result.
		CHART_TYPE_COMBO_ENUMERATIONS = -1;

		// clear the items that depend on features
		CHART_TYPE_COMBO_ENUMERATIONS ^= 1;
		CHART_TYPE_COMBO_ENUMERATIONS ^= 1;
		CHART_TYPE_COMBO_ENUMERATIONS ^= 2;
		CHART_TYPE_COMBO_ENUMERATIONS ^= 4;
		CHART_TYPE_COMBO_ENUMERATIONS ^= 8;

		CHART_TYPE_COMBO_ENUMERATIONS ^= 2;

		CHART_TYPE_COMBO_ENUMERATIONS ^= 0x80;
		CHART_TYPE_COMBO_ENUMERATIONS ^= 0x100;
		CHART_TYPE_COMBO_ENUMERATIONS ^= 0x200;
		CHART_TYPE_COMBO_ENUMERATIONS ^= 0x400;
		CHART_TYPE_COMBO_ENUMERATIONS ^= 0x800;

		CHART_TYPE_COMBO_ENUMERATIONS ^= 4;
		CHART_TYPE_COMBO_ENUMERATIONS ^= 8;
		CHART_TYPE_COMBO_ENUMERATIONS ^= 0x10;
		CHART_TYPE_COMBO_ENUMERATIONS ^= 0x20;
		CHART_TYPE_COMBO_ENUMERATIONS ^= 0x40;

		CHART_TYPE_COMBO_ENUMERATIONS ^= 0x40000;

		CHART_TYPE_COMBO_ENUMERATIONS ^= 0x80000;

		// An enabled feature turns its bits on in the field. A disabled one instead removes them
		// from tmpMenuFlags, so a visible request cannot switch them on again.
		if (rptSet.isFeatureEnabled("feature_Filter")) {
			CHART_TYPE_COMBO_ENUMERATIONS |= 1;
			CHART_TYPE_COMBO_ENUMERATIONS |= 1;
			CHART_TYPE_COMBO_ENUMERATIONS |= 2;
			CHART_TYPE_COMBO_ENUMERATIONS |= 4;
			CHART_TYPE_COMBO_ENUMERATIONS |= 8;
		} else {
			// Filter off also strips 0x2 from the flags to add, even when feature_Sort is on,
			// because the Sort branch below only removes and never adds back to tmpMenuFlags.
			tmpMenuFlags &= ~1;
			tmpMenuFlags &= ~1;
			tmpMenuFlags &= ~2;
			tmpMenuFlags &= ~4;
			tmpMenuFlags &= ~8;
		}

		if (rptSet.isFeatureEnabled("feature_Sort")) {
			CHART_TYPE_COMBO_ENUMERATIONS |= 2;
		} else {
			tmpMenuFlags &= ~2;
		}

		if (rptSet.isFeatureEnabled("feature_goto")) {
			CHART_TYPE_COMBO_ENUMERATIONS |= 0x80;
			CHART_TYPE_COMBO_ENUMERATIONS |= 0x100;
			CHART_TYPE_COMBO_ENUMERATIONS |= 0x200;
			CHART_TYPE_COMBO_ENUMERATIONS |= 0x400;
			CHART_TYPE_COMBO_ENUMERATIONS |= 0x800;
		} else {
			tmpMenuFlags &= ~0x80;
			tmpMenuFlags &= ~0x100;
			tmpMenuFlags &= ~0x200;
			tmpMenuFlags &= ~0x400;
			tmpMenuFlags &= ~0x800;
		}

		if (rptSet.isFeatureEnabled("feature_Drill")) {
			CHART_TYPE_COMBO_ENUMERATIONS |= 4;
			CHART_TYPE_COMBO_ENUMERATIONS |= 8;
			CHART_TYPE_COMBO_ENUMERATIONS |= 0x10;
			CHART_TYPE_COMBO_ENUMERATIONS |= 0x20;
			CHART_TYPE_COMBO_ENUMERATIONS |= 0x40;
		} else {
			tmpMenuFlags &= ~4;
			tmpMenuFlags &= ~8;
			tmpMenuFlags &= ~0x10;
			tmpMenuFlags &= ~0x20;
			tmpMenuFlags &= ~0x40;
		}

		if (rptSet.isFeatureEnabled("feature_Search")) {
			CHART_TYPE_COMBO_ENUMERATIONS |= 0x40000;
		} else {
			tmpMenuFlags &= ~0x40000;
		}

		if (rptSet.isFeatureEnabled("feature_ChartType")) {
			CHART_TYPE_COMBO_ENUMERATIONS |= 0x80000;
		} else {
			tmpMenuFlags &= ~0x80000;
		}

		// When showing, only the flags that survived the feature checks are added. When hiding,
		// the caller's original menuFlags are cleared, so hiding works even for items whose
		// feature is off. For example, with menuFlags 0x40004, Search off and Drill on, showing
		// adds only 0x4.
		if (isVisible) {
			CHART_TYPE_COMBO_ENUMERATIONS |= tmpMenuFlags;
		} else {
			CHART_TYPE_COMBO_ENUMERATIONS &= ~menuFlags;
		}
	}

	public void setStyle(String[] path) {
	}
	
	/**
	 * A RuntimeException from either lookup is treated as a missing session or report set. With no
	 * session the window is treated as closing.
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
	 * Falls back to the session setting when the report set is absent. Returns false when there is
	 * no session.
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
	
	public void setFeatureEnabled(String sessionID, String rptSetID, String featureName, boolean isEnabled) {
		DHTMLSession session = service.getDHTMLSession(sessionID);
		DHTMLRptSet rptSet = null;
		if (session != null) {
			rptSet = session.getDHTMLRptSet(rptSetID);
			if (rptSet != null) {
				rptSet.setFeatureEnabled(featureName, isEnabled);
			} else {
				session.setFeatureEnabled(featureName, isEnabled);
				session.I.put(featureName, String.valueOf(isEnabled));
			}
		}
	}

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
	
	public void setComponentVisible(String sessionID, String rptSetID, String componentName, boolean visible) {
		DHTMLSession session = service.getDHTMLSession(sessionID);
		DHTMLRptSet rptSet = null;
		if (session != null) {
			rptSet = session.getDHTMLRptSet(rptSetID);
			if(rptSet != null){
				rptSet.setComponentVisible(componentName, visible);
			} else {
				session.setComponentVisible(componentName, visible);
				session.I.put(componentName, String.valueOf(visible));
			}
		}
	}

	// whether the given context menu item is visible
	private boolean getBranchIndex(String sessionID, String rptSetID, String item) {
		// This lookup does not catch RuntimeException. No session means the item is hidden.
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
		// -1 means no session was found.
		return -1;
	}
	
	public void setRecordNumber(String sessionID, String rptSetID, int recordNumber) {
		DHTMLSession session = service.getDHTMLSession(sessionID);
		DHTMLRptSet rptSet = null;
		if (session != null) {
			rptSet = session.getDHTMLRptSet(rptSetID);
			if(rptSet != null){
				rptSet.recordNumber = recordNumber;
			} else {
				session.recordNumber = recordNumber;
				session.I.put("dhtml.recordnumber.default", String.valueOf(recordNumber));
			}
		} 
	}
	
	/**
	 * Unlike the getters above, this one does not catch RuntimeException from the lookups. Without
	 * a session it returns 100.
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
	
	public void setZoomValue(String sessionID, String rptSetID, int zoomValue) {
		DHTMLSession session = service.getDHTMLSession(sessionID);
		DHTMLRptSet rptSet = null;
		if (session != null) {
			rptSet = session.getDHTMLRptSet(rptSetID);
			if(rptSet != null){
				rptSet.zoomValue = zoomValue;
			} else {
				session.zoomValue = zoomValue;
				session.I.put("dhtml.zoom.default", String.valueOf(zoomValue));
			}
		} 
	}
	
	public String getUserEncoding(String sessionID) {
		return "UTF-8";
	}

	public void setLeftPanelWidth(String sessionID, String rptSetID, int leftPanelWidth) {
		// These panel accessors require both the session and the report set to exist. A missing
		// one ends in a NullPointerException.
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
				// A report set counts as ad hoc only when it is not RSD and the session is not in
				// designer view mode.
				return rptSet.isAdhoc && !rptSet.isRsd() && !session.isDesignerViewMode();
			} else {
				return session.isAdhoc();
			}
		}
		// Without a session, the global web ad hoc setting decides.
		return ReportEnv.isWebAdHoc();
	}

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
		// -1 means no session was found.
		return -1;
		
	}
}
