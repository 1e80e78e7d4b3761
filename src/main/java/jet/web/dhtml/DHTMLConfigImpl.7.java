package jet.web.dhtml;

import com.jinfonet.util.JDLog;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import jet.JDException;
import jet.datastream.DSChartPlatform;
import jet.datastream.DSDBField;
import jet.datastream.JRObjectResult;
import jet.report.JetRptCTCrossTab;
import jet.report.JetRptCTHdDBField;
import jet.report.JetRptDBField;
import jet.report.JetRptDetailPanel;
import jet.report.JetRptField;
import jet.report.JetRptGroupPanel;
import jet.report.JetRptObject;
import jet.report.JetRptSectionObject;
import jet.report.JetRptTextField;
import jet.report.chart.JetRptChartPlatform;
import jet.report.table.JetRptNewTable;
import jet.report.table.JetRptTableDetail;
import jet.reportset.JetRptReportSet;
import jet.rptservice.api.exception.JRScheduleException;
import jet.util.Propertiable;

/**
 * Supplies DHTML viewer configuration: toolbar button states, feature switches, titles, styles and
 * context-menu entries.
 */
public class DHTMLConfigImpl implements DHTMLConfig
{
	/**
	 * Every session and report lookup goes through this service, so it must be set before any
	 * method other than getStyle is called.
	 */
	private DHTMLService C = null;

	public String[] getStyle()
	{
		return (new String[]{"style1", "style2", "style3"});
	}

	private int CHART_TYPE_COMBO_ENUMERATIONS = -1;

    private int error(String session, String instId, String sheetId, String dsId, JetRptObject comp, JRObjectResult result, ShortCutMenu contextMenu)
    {
        int lazyOptionCount = 0;

        // CHART_TYPE_COMBO_ENUMERATIONS starts at -1, so every bit is set and sort items are
        // offered by default. Clearing bit 0x02 suppresses all of them, and the method then
        // returns 0.
        if ((CHART_TYPE_COMBO_ENUMERATIONS & 0x02) == 0)
            return lazyOptionCount;
        JetRptObject cross = RptToolkit.getCrosstabLevelComponentBySubObject(comp, DHTMLConstant.canDoSortComponentTypes_fromContextMenu);
        if (cross == null)
            return lazyOptionCount;

        // A detail panel or table detail is replaced by its enclosing section object or table, so
        // the branches below dispatch on the container, not on the detail band.
        if (cross instanceof JetRptDetailPanel)
            cross = RptToolkit.getCrosstabLevelComponentBySubObject(cross, new String[]{"SectionObject"});
        else if (cross instanceof JetRptTableDetail)
            cross = RptToolkit.getCrosstabLevelComponentBySubObject(cross, new String[]{"NewTable"});
        JetRptObject crossTab = cross;

		String columnName = null;

		// Crosstab header fields never get sort items.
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
		// A group panel with no bound column falls back to its group-by column. If that is blank,
		// it falls back to the display name mapped from its business-layer column.
		if (columnName == null && cross instanceof JetRptGroupPanel) {
			columnName = ((JetRptGroupPanel) cross).groupBy.get();

			if (columnName == null || columnName.trim().equals(""))
				columnName = DisplayNames.getMappinNameByBlname(session, instId, sheetId, dsId, cross.getInstName(), ((JetRptGroupPanel) cross).blColumnName.get());
		}
		// Without a column name there is nothing to sort on.
		if (columnName == null || columnName.equals("")) {
			return lazyOptionCount;		// no use calculating that value
		}

        // If the sort check fails, the error is logged and no sort items are added, so the failure
        // never reaches the menu builder.
        try
        {
            if (RptToolkit.checkCanSort(C.ds, session, instId, dsId, sheetId, crossTab.getInstName(), columnName) == false)
                return lazyOptionCount;
        }
        catch (JRScheduleException e)
        {
			if (JDLog.isError(2))
				JDLog.error(2, e);
            return lazyOptionCount;
        }

        // The column's current sort state is read once and passed to whichever builder handles the
        // container.
        int colState = RptToolkit.getSortColState(C.ds, session, instId, sheetId, dsId, crossTab.getInstName(), columnName);

        if (cross == null)
        {
            return lazyOptionCount;
        }
        else
        {
            // (1)cross is CrossTab
            if (cross instanceof JetRptCTCrossTab)
                lazyOptionCount += C(session, instId, comp, (JetRptCTCrossTab)cross, contextMenu, colState);

            // (2)cross is GroupPanel
            else if (cross instanceof JetRptGroupPanel)
                lazyOptionCount += canReset(session, instId, comp, (JetRptGroupPanel)cross, contextMenu, colState);

            // (3)cross is NewTable
            else if (cross instanceof JetRptNewTable)
                lazyOptionCount += escape(session, instId, comp, (JetRptNewTable)cross, contextMenu, colState);

            // (4)cross is SectionObject(SectionObject in Detail, SummarySection, GroupSection)
            else if (cross instanceof JetRptSectionObject)
				lazyOptionCount += CHART_TYPE_COMBO_ENUMERATIONS(session, instId, comp, (JetRptSectionObject)cross, contextMenu, colState);
        }
        return lazyOptionCount;
    }
	/**
	 * The table itself is not used, and the call always passes false.
	 */
	private int escape(String session, String instId, JetRptObject comp, JetRptNewTable table, ShortCutMenu contextMenu, int colState)
    {
        return equalsIgnoreCase(session, instId, false, contextMenu, colState);
    }
	/**
	 * Adds the "applyStyle" item for crosstabs, charts, tables and section objects when the Style
	 * feature is on. Returns 1 if the item was added and 0 otherwise.
	 */
	private int field(String session, String instId, String sheetId, JetRptObject comp, ShortCutMenu contextMenu, Hashtable htParamList)
    {
        //---- Style
		boolean newReportSet = false;
        boolean hasStyleFeature = false;
        String targetDSid = (String) htParamList.get("dsid");
        DHTMLRptSheet rptSheet = C.getDHTMLRptSheet(session, instId, sheetId);

        //get chart/crosstab result info
        JRObjectResult result = null;
        result = rptSheet.getRstObj(targetDSid);

        String compType = RptToolkit.getComponentTypeString(comp);
        String compName = comp.getInstName();
        String currentStyle = "";
		String styleFlag = "";
        if (result != null)
        {
            // StyleFile takes precedence over StyleName. If neither is present, the current style
            // is empty.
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
			// String.valueOf turns a null inheritance value into the text "null", so the flag is
			// never null.
			if (styleFlags != null)
				styleFlag = String.valueOf(styleFlags.getObject());
        }
        String curPTypeName = "";

        // A chart result is assumed to come from a JetRptChartPlatform component; any other
        // component fails the cast. The chart type is read from the first dataset sequence entry.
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
                    String pseudoTypeNames[] = C.getChartTypeInfo().getChartTypeNames();
                    // The first type name contained in the sequence entry wins. If none matches,
                    // the raw entry is sent unchanged.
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
        // A null property value, such as a StyleFile whose object is null, ends here with no item
        // added.
        if (compType == null || compName == null || currentStyle == null || curPTypeName == null)
        {
            return hasStyleFeature ? 1 : 0;
        }
        if (compType.equals("CrossTab") || compType.equals("Chart") || compType.equals("NewTable") || compType.equals("SectionObject"))
        {
            if (compType.equals("") || compName.equals(""))
                return hasStyleFeature ? 1 : 0;

			// Get the JetRptReportSet details.
			JetRptReportSet reportSet = C.ds.getReportSetById(instId);
			String isOldRptSet = null;
			// isOldRptSet stays null when the report set is not found, and the parameter then
			// carries the text "null". For example, version 8.2 yields "false" and 8.1 yields
			// "true".
			if (reportSet != null)
			{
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
				// The dialog opens at 575 by 435 pixels and receives every collected value through
				// param.
				contextMenu.addMenuItem("applyStyle", contextMenu.getMessageFactory().getMessage("31012708"), "openDlg(\"change_style.jsp\",false, \"\", 575, 425+10,\"" + param + "\");", "", 1, newReportSet);
                hasStyleFeature = true;
			}
        }
        return hasStyleFeature ? 1 : 0;
    }
	public String getTitle(String session)
	{
		DHTMLSession dhtmlSession = C.getDHTMLSession(session);
		String titleSt = "";
		if (dhtmlSession != null)
		{
			titleSt = dhtmlSession.getDHTMLtitle();
		}
		// With no session, the empty title is still passed through the title parser.
		return TitleHelper.titleParser(titleSt, null);
	}
	public void setTitle(String session, String title)
	{
		DHTMLSession dhtmlSession = C.getDHTMLSession(session);
		if (dhtmlSession != null)
		{
			dhtmlSession.setDHTMLtitle(title);
			dhtmlSession.I.put("dhtml.title", title);
		}
	}
	/***********************************************************************************************************************
	    *                                  inner logic                                                                         *
	***********************************************************************************************************************/

    /**************************************************************************
     * Feature Access Control.
     *
     **************************************************************************/
    private static HashMap Create = new HashMap();

	// maps a toolbar feature id to the name of its feature switch
	static
	{
		// Several ids share one switch: 2 to 6 are navigation, 7 and 8 are undo/redo, and 20 and
		// 34 to 40 are save-result. Turning one switch off therefore covers all of its buttons.
		Create.put(String.valueOf(29), "feature_ChartType");
		Create.put(String.valueOf(99997), "feature_CheckStaticResource");
		Create.put(String.valueOf(13), "feature_DSOTree");
		Create.put(String.valueOf(5), "feature_Navigation");
		Create.put(String.valueOf(25), "feature_Filter");
		Create.put(String.valueOf(42), "feature_BusinessFilter");
		Create.put(String.valueOf(99999), "feature_Group");
		Create.put(String.valueOf(15), "feature_Help");
		Create.put(String.valueOf(31), "feature_Merge");
		Create.put(String.valueOf(2), "feature_Navigation");
		Create.put(String.valueOf(4), "feature_Navigation");
		Create.put(String.valueOf(3), "feature_Navigation");
		Create.put(String.valueOf(16), "feature_New");
		Create.put(String.valueOf(17), "feature_Open");
		Create.put(String.valueOf(6), "feature_Navigation");
		Create.put(String.valueOf(21), "feature_PageSetup");
		Create.put(String.valueOf(22), "feature_Print");
		Create.put(String.valueOf(8), "feature_UndoRedo");
		Create.put(String.valueOf(10), "feature_Refresh");
		Create.put(String.valueOf(99998), "feature_Reset");
		Create.put(String.valueOf(28), "feature_RotateCrosstab");
		Create.put(String.valueOf(18), "feature_Save");
		Create.put(String.valueOf(19), "feature_SaveAs");
		Create.put(String.valueOf(20), "feature_SaveResult");
		Create.put(String.valueOf(9), "feature_Search");
		Create.put(String.valueOf(24), "feature_Sort");
		Create.put(String.valueOf(30), "feature_Split");
		Create.put(String.valueOf(23), "feature_Style");
		Create.put(String.valueOf(26), "feature_ToChart");
		Create.put(String.valueOf(27), "feature_ToCrosstab");
		Create.put(String.valueOf(12), "feature_TOCTree");
		Create.put(String.valueOf(7), "feature_UndoRedo");
		Create.put(String.valueOf(14), "feature_UserInfoBar");
		Create.put(String.valueOf(1), "feature_Zoom");
		Create.put(String.valueOf(33), "feature_RecordNumber");
		Create.put(String.valueOf(11), "feature_Toolbox");
		Create.put(String.valueOf(32), "feature_preview");
		Create.put(String.valueOf(34), "feature_SaveResult");
		Create.put(String.valueOf(35), "feature_SaveResult");
		Create.put(String.valueOf(36), "feature_SaveResult");
		Create.put(String.valueOf(37), "feature_SaveResult");
		Create.put(String.valueOf(38), "feature_SaveResult");
		Create.put(String.valueOf(39), "feature_SaveResult");
		Create.put(String.valueOf(40), "feature_SaveResult");
		Create.put(String.valueOf(43), "feature_insertorremove");
		Create.put(String.valueOf(44), "feature_ToolBar");
		Create.put(String.valueOf(45), "feature_change_parameters");
	}

    /**
     * Returns the shared static map itself. Changes made by a caller affect every instance.
     */
    public static HashMap getFeatureMap()
    {
        return Create;
    }

	//get the status of toolbar button(0:feature id, 1:disabled, 2:selected)
	public String[] getToolbarBtnStatus(String session, String instId, String sheetId, String[] param)
	{
		// param is updated in place and returned. param[0] must be a decimal number, or parseInt
		// throws NumberFormatException.
		if (param[0] == null)
			return param;

		int feature = Integer.parseInt(param[0]);
		int sign = -1;
		switch (feature)
		{
			case 11:
				boolean canFilterOption = filterOptionEnable(session, instId, sheetId, feature);
				param[1] = String.valueOf(!canFilterOption);
				// A disabled Toolbox or DSO tree button is never shown as selected.
				if (canFilterOption)
				{
					param[2] = isComponentVisible(session, instId, "component_Toolbox") ? "true" : "false";
				}
				else
				{
					param[2] = "false";
				}
				break;
			case 12:
				param[2] = isComponentVisible(session, instId, "component_TOCTree") ? "true" : "false";
				break;
			case 13:
				canFilterOption = filterOptionEnable(session, instId, sheetId, feature);
				param[1] = String.valueOf(!canFilterOption);
				if (canFilterOption)
					param[2] = isComponentVisible(session, instId, "component_DSOTree") ? "true" : "false";
				else
					param[2] = "false";
				break;
			case 14:
				param[2] = isComponentVisible(session, instId, "component_UserInfoBar ") ? "true" : "false";
				break;
			case 18:
				param[1] = filterOptionEnable(session, instId, sheetId, feature) ? "false" : "true";
				// "false-saveAs" marks an enabled save on a new report set, so the client can
				// treat it as save-as.
				if(param[1].equals("false") && C.isNewReportSet(session, instId))
				{
					param[1]="false-saveAs";
				}
				break;
			case 32:
				if(!filterOptionEnable(session, instId, sheetId, feature)){
					param[1] = "true";
					param[2] = "false";
				} else {
					param[1] = !filterOptionEnable(session, instId, sheetId, feature)?"true":"false";
					// The preview button is selected when the preview_mode component is not
					// visible.
					param[2] = !isComponentVisible(session, instId,"preview_mode")?"true":"false";
				}
				break;
			case 44:
				if(filterOptionEnable(session, instId, sheetId, feature))
				{
					DHTMLRptSheet sheet = C.getDHTMLSession(session).getDHTMLRptSet(instId).getDHTMLRptSheet(sheetId);
					// When report data refresh is off, the toolbar button is disabled and param[2]
					// is left as the caller passed it.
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
			default:
				param[1] = filterOptionEnable(session, instId, sheetId, feature) ? "false" : "true";
				break;
		}
		return param;
	}

    /**
     * This method assumes the session, report set and sheet all exist; none of them is
     * null-checked. Detail mode and unfinished pipeline mode enable only a fixed set of ids and
     * disable the rest. Normal mode enables any id it does not list.
     */
    private boolean filterOptionEnable(String session, String instId, String sheetId, int feature)
    {
		DHTMLSession dhtmlSession = C.getDHTMLSession(session);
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
                isEnable = (rptSheet.getCurPageNum() > 1);
				break;
			case 4:
			case 5:
			{
				int lastpage = C.getTotalPageNumnber(session, instId, sheetId);
				// A total page count of -1 means the count is not known yet, so next and last stay
				// enabled. With 5 pages and the current page at 5, both are disabled.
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
					int lastpage = C.getTotalPageNumnber(session, instId, sheetId);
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
							int lastpage = C.getTotalPageNumnber(session, instId, sheetId);
                            isEnable = (lastpage == -1) ? true : (rptSheet.getCurPageNum() < lastpage);
                            break;
                        }
                    case 7:
						isEnable = C.getCanUndo(session, instId, sheetId);
                        break;
                    case 8:
						isEnable = C.getCanRedo(session, instId, sheetId);
                        break;
                    case 10:
						isEnable = firstElement(session, instId);
						break;
					case 11:
						isEnable = filterOptions(session, instId);
						break;
					case 13:
						isEnable = format(session, instId);
						break;
					case 16:
						isEnable = C.canNewReport(session, instId, sheetId);
						break;
					case 18:
						isEnable = get(session, instId, sheetId);
						break;
					case 19:
						isEnable = getActiveRptSheetNumber(session, instId);
						break;
                    case 24:
						isEnable = getChartTypeInfo(instId, sheetId);
                        break;
                    case 25:
						isEnable = getChartType(instId, sheetId);
                        break;
					// These ids are always disabled in normal mode, whatever their feature
					// switches say.
					case 26:
					case 27:
					case 28:
					case 29:
					case 30:
					case 31:
					case 41:
					case 42:
						isEnable = false;
                        break;
					case 32:
						isEnable = !dhtmlRptSet.isRsd();
						break;
					case 33:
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
    private boolean filterOptions(String session, String instId)
    {
		boolean isValid = false;
		DHTMLSession dhtmlSession = C.getDHTMLSession(session);
		DHTMLRptSet rptSet = dhtmlSession.getDHTMLRptSet(instId);
		if (rptSet != null)
        {
			// Business-view features apply only to ad hoc report sets outside designer view.
			if (!rptSet.isAdhoc || dhtmlSession.isDesignerViewMode())
                return false;

            // rsd files never enable this, even when a business view exists.
            if (!rptSet.isRsdFile())
            {
                //if has business view has been selected
                isValid = rptSet.hasBusinessView(C.ds);
            }
        }
        return isValid;
    }

    private boolean firstElement(String session, String instId)
    {
		boolean isValid = false;
		DHTMLSession dhtmlSession = C.getDHTMLSession(session);
		DHTMLRptSet rptSet = dhtmlSession.getDHTMLRptSet(instId);
        if (rptSet != null)
            isValid = !rptSet.isRsdFile();
        return isValid;
    }
    private boolean format(String session, String instId)
    {
		boolean isValid = false;
		DHTMLSession dhtmlSession = C.getDHTMLSession(session);
		DHTMLRptSet rptSet = dhtmlSession.getDHTMLRptSet(instId);
        if (rptSet != null)
        {
			if (!rptSet.isAdhoc || dhtmlSession.isDesignerViewMode())
                return false;

			isValid = rptSet.hasBusinessView(C.ds);
        }
        return isValid;
    }

    private boolean get(String session, String instId, String sheetId)
    {
		boolean saveScrollPosition = false;
		DHTMLSession dhtmlSession = C.getDHTMLSession(session);
		if (dhtmlSession != null)
        {
			if (dhtmlSession.isDesignerViewMode())
				saveScrollPosition = false;
			else
            {
				DHTMLRptSet rptSet = dhtmlSession.getDHTMLRptSet(instId);
                if (rptSet != null)
				{
					boolean isFirstOpen = C.isReportSetFirstOpen(session, instId);
                    // On the first open of a new report, save is always offered, and rptSet.I is
                    // set as a side effect of this status query.
                    if (rptSet.isNewReport() && isFirstOpen)
                    {
                        rptSet.I = true;
						saveScrollPosition = true;
                    }
                    else
                    {
						saveScrollPosition = C.isModified(session, instId);
						// An rsd file cannot be saved, even when it is modified.
						if (rptSet.isRsdFile())
							saveScrollPosition = false;
                    }
                }
            }

			if (saveScrollPosition)
            {
				String path = C.getReportResourceName(session, instId, sheetId);
				if (path != null)
				{
					// The write-permission check runs on a directory taken from the resource path.
					// "/rpt/sales" checks "/rpt", while "/rpt/sales.cls" is checked as it stands.
					// A path with no "/" disables save, and a null path leaves the earlier
					// decision unchanged.
					if (path.lastIndexOf("/") >= 0)
                    {
						String pa = path;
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

    private boolean getActiveRptSheetNumber(String session, String instId)
    {
		boolean saveScrollPosition = true;
		DHTMLSession dhtmlSession = C.getDHTMLSession(session);
		if (dhtmlSession != null)
		{
			DHTMLRptSet rptSet = dhtmlSession.getDHTMLRptSet(instId);
			// Save-as defaults to enabled when there is no session. With a session, the report set
			// is used without a null check.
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
		// The default viewer toolbar passes false as the last argument of the full overload.
		return getToolbar(session, instId, sheetId, viewerType, false);
	}
}
