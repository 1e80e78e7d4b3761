package jet.web.dhtml;

import com.jinfonet.util.JDLog;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import jet.datastream.DSBody;
import jet.datastream.DSChartPlatform;
import jet.datastream.DSContainer;
import jet.datastream.DSDBField;
import jet.datastream.DSFilterControl;
import jet.datastream.DSNavigateButton;
import jet.datastream.DSNavigateControl;
import jet.datastream.DSPage;
import jet.datastream.DSParameterField;
import jet.datastream.DSParameterForm;
import jet.datastream.DSSection;
import jet.datastream.JRObjectResult;
import jet.datastream.JRVisiableResult;
import jet.report.JetRptCTAggField;
import jet.report.JetRptCTCrossTab;
import jet.report.JetRptDBField;
import jet.report.JetRptGroupPanel;
import jet.report.JetRptObject;
import jet.report.JetRptPageFooterPanel;
import jet.report.JetRptPageHeaderPanel;
import jet.report.JetRptReportBody;
import jet.report.JetRptReportFooterPanel;
import jet.report.JetRptReportHeaderPanel;
import jet.report.JetRptSectionObject;
import jet.report.table.JetRptTableCell;
import jet.report.table.JetRptTableHeader;
import jet.reportLogic.objectLogic.ObjectLogicFactory;
import jet.rptservice.api.exception.JRScheduleException;
import jet.server.ServerEnv;
import jet.server.util.nls.PropertyMessageResourcesFactory;
import jet.util.Propertiable;

public class DHTMLConfigImpl implements DHTMLConfig 
{
	/**
	 * Builds the right-click menu for one report object. Returns null only for an aggregate field
	 * in a blank-structure crosstab. Every other exit returns the menu, which may be empty or,
	 * after an exception, partly built. Each group that adds entries is followed by a type 3
	 * separator entry.
	 */
	private ShortCutMenu encode(Hashtable params)
	{
		String sessionId = (String) params.get("sessionid");
		String rptSetId  = (String) params.get("rptsetid");
		String rptName   = (String) params.get("rptname");
		String dsId       = (String) params.get("dsid");
		// A missing BC or CC parameter parses as false.
		boolean bookmarkLimit = Boolean.valueOf((String)params.get("BC")).booleanValue();
		boolean bizCondFlag = Boolean.valueOf((String)params.get("CC")).booleanValue();
		// An empty inst_name counts as absent, which disables the instance match further down.
		String instName   = params.get("inst_name") != null ? (params.get("inst_name").equals("")? null : (String) params.get("inst_name")) : null;
		ShortCutMenu mainMenu  = new ShortCutMenu(getUILanguage(sessionId, rptSetId));
		DHTMLSession session  = C.getDHTMLSession(sessionId);
		DHTMLRptSheet sheet = C.getDHTMLRptSheet(sessionId, rptSetId, rptName);
		boolean isAdhoc = isAdhoc(sessionId, rptSetId);

		// With the popup feature off or hidden, the menu comes back empty, not null.
		if (!session.isFeatureEnabled("feature_PopupMenu") || !session.showPopupMenu)
			return mainMenu;

		//pipe-mode, do not deal with report layout
		if (sheet.isPipeLineMode() && !sheet.isFinishPipeline())
			return mainMenu;
		
		// RSD sheets get only the link-catalog entries and skip all layout-based groups.
		if (sheet.isRsd())
		{
			enableLinkCatalogMode(sessionId, rptSetId, rptName, mainMenu, params);
			return mainMenu;
		}
		
		try
		{
			JRObjectResult jrObj = C.getDHTMLRptSheet(sessionId, rptSetId, rptName).getRstObj(dsId);
			JetRptObject template = (JetRptObject) jrObj.getTemplate();
			// The instanceof test is false for a null template, so this runs safely before the
			// null check below. The cast assumes an aggregate field's parent is a crosstab.
			if (template instanceof JetRptCTAggField
					&& ObjectLogicFactory.getCrosstabLogic().isBlankStructureCrosstab((JetRptCTCrossTab) template.getParent()))
			{
				return null;
			}

			if (template == null)
				return mainMenu;
			
			String subRptKey = DToolkit.getSubReportKey(sheet, dsId);
			int menuCount = 0;
 
			//go to report detail
			if (sheet.isGoToDetailMode())
			{
				int defaultPropertyMenuCount = 0;
				if (getBranchIndex(sessionId, rptSetId, "contextment_goto"))
					defaultPropertyMenuCount += add(sessionId, rptSetId, rptName, template, jrObj, bookmarkLimit, bizCondFlag, mainMenu);
				
				if (defaultPropertyMenuCount > 0)
					mainMenu.addMenuItem("", "", "", "", 3);
				
				int searchMenuCount = 0;
				if (getBranchIndex(sessionId, rptSetId, "contextment_search"))
				{
					searchMenuCount += getSearchShortcutMenu(sessionId, rptSetId, rptName, template, mainMenu, dsId);
				}
				
				int propertiesMenuCount = 0;
				if (!C.getDHTMLRptSet(sessionId, rptSetId).isRsdFile() && subRptKey == null)
					propertiesMenuCount += changeType(sessionId, rptSetId, rptName, jrObj, mainMenu);
				
				// Returns before the trailing-entry removal at the end, so go-to-detail mode keeps
				// its last separator.
				return mainMenu;
			}
			
			if (jrObj instanceof DSChartPlatform)
			{
				int canUndoCount = 0;
				canUndoCount += getCanUndo(sessionId, rptSetId, rptName, (DSChartPlatform)jrObj, dsId, instName, mainMenu, template, params);
				if (canUndoCount > 0)
					mainMenu.addMenuItem("", "", "", "", 3);
			}
			else
			{
				if(getBranchIndex(sessionId, rptSetId, "contextment_displayname"))
				{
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
						// Resets the count so the separator after the property groups depends only
						// on entries added below.
						menuCount = 0;
					}
				}

				//Define DHTML Properties
				if (jrObj instanceof DSParameterField)
				{
					if (isAdhoc && !sheet.S().isSimpleView())
					{
						Propertiable renderTypeProp = ((DSParameterField) jrObj).getPropertyByName("renderType");
						// A missing renderType is read as 0. A present one must hold an Integer,
						// or the cast throws and the catch below returns the partial menu.
						int renderType = (renderTypeProp == null) ? 0 : ((Integer) renderTypeProp.getObject()).intValue();
						if (renderType == 15)
						{
							menuCount += getColumnByChild(sessionId, rptSetId, template, mainMenu, params);
						}
					}
				}
				
				if (jrObj instanceof DSFilterControl && isAdhoc)
				{
					menuCount += getColName(sessionId, rptSetId, template, mainMenu, params, (sheet.S().isSimpleView()));
				}
				
				if (jrObj instanceof DSParameterForm && isAdhoc && !sheet.S().isSimpleView())
				{
					menuCount += getColNum(sessionId, rptSetId, template, mainMenu, params);
				}
				
				if (jrObj instanceof DSNavigateControl && isAdhoc && !sheet.S().isSimpleView())
				{
					menuCount += getColSpan(sessionId, rptSetId, template, mainMenu, params);
				}
				
				if (jrObj instanceof DSNavigateButton && isAdhoc && !sheet.S().isSimpleView())
				{
					menuCount += getColumNum(sessionId, rptSetId, template, mainMenu, params);
				}
				
				if (isFeatureEnabled(sessionId, rptSetId, "feature_Style") && getBranchIndex(sessionId, rptSetId, "contextment_style"))
					menuCount += field(sessionId, rptSetId, rptName, template, mainMenu, params);
				
				if (isFeatureEnabled(sessionId, rptSetId, "feature_Filter") && getBranchIndex(sessionId, rptSetId, "contextment_filter"))
					menuCount += canGoDown(sessionId, rptSetId, rptName, template, jrObj, mainMenu, params);
				
				if (isFeatureEnabled(sessionId, rptSetId, "feature_Sort") && getBranchIndex(sessionId, rptSetId, "contextment_sort"))
					menuCount += error(sessionId, rptSetId, rptName, subRptKey, template, jrObj, mainMenu);	
				
				if (menuCount > 0)
					mainMenu.addMenuItem("", "", "", "", 3);
				
				int defaultPropertyMenuCount = 0;
				if (getBranchIndex(sessionId, rptSetId, "contextment_goto"))
					defaultPropertyMenuCount += add(sessionId, rptSetId, rptName, template, jrObj, bookmarkLimit, bizCondFlag, mainMenu);
				
				if (defaultPropertyMenuCount > 0)
					mainMenu.addMenuItem("", "", "", "", 3);
			}
				
			// When an instance name was passed, the editing groups appear only if it matches this
			// template's instance.
			if ( (instName == null || template.getInstName().equals(instName))) 
			{
				int navigationMenuCount = 0;
				if (isFeatureEnabled(sessionId, rptSetId, "feature_insertorremove") && getBranchIndex(sessionId, rptSetId, "contextment_delete")&& isAdhoc) 
				{
					String removeScript = equals(rptSetId, rptName, subRptKey, dsId, jrObj, bookmarkLimit, bizCondFlag);
					if (removeScript != null)
					{
						PropertyMessageResourcesFactory mgr = mainMenu.getMessageFactory();
						mainMenu.addMenuItem("delete", mgr.getMessage("31012348"), removeScript, "", 1);
						mainMenu.addMenuItem("", "", "", "", 3);
						// The delete entry already has its own separator, so the count restarts
						// for the entries that follow.
						navigationMenuCount = 0;
					}
				}
				
				if (getBranchIndex(sessionId, rptSetId, "contextment_showorhide"))
					navigationMenuCount += getHideMenu(sessionId, rptSetId, rptName, dsId, mainMenu);
				
				if (isAdhoc && isFeatureEnabled(sessionId, rptSetId, "feature_insertorremove") && getBranchIndex(sessionId, rptSetId, "contextment_delete"))
					navigationMenuCount += Create(sessionId, rptSetId, rptName, subRptKey, template, jrObj, bookmarkLimit, bizCondFlag, mainMenu);
						
				if (navigationMenuCount > 0)
					mainMenu.addMenuItem("", "", "", "", 3);
			
				int expandMenuCount = 0;
				if (getBranchIndex(sessionId, rptSetId, "contextment_expand"))
					expandMenuCount += getAxisInfo(sessionId, rptSetId, rptName, jrObj, template, mainMenu) +
										endsWith(sessionId, rptSetId, rptName, dsId, jrObj, template, mainMenu) ;
				
				if (isAdhoc)
				{
					expandMenuCount += getBindDataName(sessionId, rptSetId, rptName, subRptKey, template, bookmarkLimit, bizCondFlag, mainMenu)+CHART_TYPE_ENUMERATIONS(sessionId, rptSetId, rptName, template, jrObj, mainMenu);
				}
				if (expandMenuCount > 0)
				{
					mainMenu.addMenuItem("", "", "", "", 3);
				}
				
				int propertiesMenuCount = 0;
				if (!C.getDHTMLRptSet(sessionId, rptSetId).isRsdFile() && subRptKey == null)
					propertiesMenuCount += changeType(sessionId, rptSetId, rptName, jrObj, mainMenu);
				
				if (isAdhoc)
				{
					propertiesMenuCount += PAGE_CONTROL_TOOLBAR(sessionId, rptSetId, rptName, template, jrObj, bookmarkLimit, bizCondFlag, mainMenu);
				}
				
				if (propertiesMenuCount > 0)
					mainMenu.addMenuItem("", "", "", "", 3);
				
				int defaultPopupMenuCount = 0;
				if (getBranchIndex(sessionId, rptSetId, "contextment_reset"))
					defaultPopupMenuCount += canExpanded(sessionId, rptSetId, rptName, template, mainMenu, params);
				
				if (getBranchIndex(sessionId, rptSetId, "contextment_refresh"))
					defaultPopupMenuCount += canDoSortComponentTypes_fromContextMenu(sessionId, rptSetId, rptName, template, mainMenu, params);
				
				if (defaultPopupMenuCount > 0)
					mainMenu.addMenuItem("", "", "", "", 3);	
				
				int defineDHTMLCount = 0;
				// Business Condition Filter
				if (isAdhoc && isFeatureEnabled(sessionId, rptSetId, "feature_BusinessFilter") && getBranchIndex(sessionId, rptSetId, "contextment_bcfilter"))
				{
					defineDHTMLCount += canGoUp(sessionId, rptSetId, rptName, template, jrObj, mainMenu, params);
					if(defineDHTMLCount > 0)
						mainMenu.addMenuItem("", "", "", "", 3);
					// Resets so the business-filter group never affects later separators.
					defineDHTMLCount = 0;
				}
			}
			
			int colDescMenuCount = 0;
			if (getChartTypeNames(jrObj))
				colDescMenuCount += getColDesc(sessionId, rptSetId, rptName, template, jrObj, mainMenu, dsId);
			
			if (colDescMenuCount > 0)
				mainMenu.addMenuItem("", "", "", "", 3);
			
			int tableMenuCount = 0;
			if (getChildren(jrObj))
				tableMenuCount += CHART_TYPE_LIMITETION_ENUMERATIONS(sessionId, rptSetId, rptName, template, mainMenu);
			
			if (encoding(template))
				tableMenuCount += CHART_TYPE_INTEGERS(sessionId, rptSetId, rptName, template, mainMenu);
			
			if (tableMenuCount > 0)
				mainMenu.addMenuItem("", "", "", "", 3);
			
			//search menu entry
			int searchMenuCount = 0;
			if (getBranchIndex(sessionId, rptSetId, "contextment_search")&&
				!(jrObj instanceof DSFilterControl) && !(jrObj instanceof DSParameterForm) && !(jrObj instanceof DSNavigateControl))
				searchMenuCount += getSearchShortcutMenu(sessionId, rptSetId, rptName, template, mainMenu, dsId);
			
			if (searchMenuCount > 0)
				mainMenu.addMenuItem("", "", "", "", 3);

			int propertiesMenu = 0;
			if (!(jrObj instanceof DSChartPlatform)&&isAdhoc(sessionId, rptSetId)&&getBranchIndex(sessionId, rptSetId, "contextment_properties") && !sheet.isGoToDetailMode())
			{
				propertiesMenu += getBrowserLocale(sessionId, rptSetId, rptName, dsId, instName, mainMenu);
			
				if (propertiesMenu > 0)
					mainMenu.addMenuItem("", "", "", "", 3);
				
				int filterMenuCount = 0;
				if (template instanceof JetRptReportBody || template instanceof JetRptReportHeaderPanel
					|| template instanceof JetRptReportFooterPanel|| (template instanceof JetRptPageHeaderPanel)
					||template instanceof JetRptPageFooterPanel)
				{
					filterMenuCount += checkCanFilter(sessionId, rptSetId, rptName, mainMenu);
				}
				
				if (jrObj instanceof DSContainer){
					filterMenuCount += getBrowserType(sessionId, rptSetId, rptName, dsId, instName, mainMenu, true);
				}
				else{
					filterMenuCount += checkCanFilterClear(sessionId, rptSetId, rptName, template, dsId, mainMenu);
				}
				
				if (filterMenuCount > 0)
					mainMenu.addMenuItem("", "", "", "", 3);
				
				int mobilFilterMenuCount = 0;
			}
			
			// drop the trailing separator
			if (mainMenu.getSubmenuSize() >= 2)
			{
				int count = mainMenu.getSubmenuSize();
				mainMenu.removeMenuItem(count - 1);
			}
	
			return mainMenu;
		}
		catch (Exception ex)
		{
			// Errors are logged at level 2 when enabled. The menu built so far is still returned.
			if (JDLog.isError(2))
			{
				JDLog.error(2, ex);
			}
			return mainMenu;
		}
	}
	
	/**
	 * True only when the object's table cell, looked up with level 3, sits directly in a table
	 * header. A null object gives false.
	 */
	private boolean encoding(JetRptObject object)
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
	 * Adds a collapse/expand submenu only for a type 515 section in logic-page mode whose
	 * ancestors include a section object. Returns the number of submenus added, 0 or 1.
	 */
	private int endsWith(String sessionId, String rptSetId, String rptName, String dsId, JRObjectResult jrObj, JetRptObject template, ShortCutMenu outMenu)
	{
		DHTMLRptSheet rptSheet = C.getDHTMLRptSheet(sessionId, rptSetId, rptName);
		int count = 0;
		if(rptSheet.isLogicPage() && jrObj instanceof DSSection && jrObj.getObjectType() == 515){
			JRVisiableResult parent = (JRVisiableResult)jrObj.getParent();
			int level = 1;
			// walk up to the enclosing section object
			while(!(parent.getTemplate() instanceof JetRptSectionObject)){
				parent = (JRVisiableResult)((JRObjectResult)parent).getParent();
				if(parent.getParent() == null || parent instanceof DSBody || parent.getParent() instanceof DSPage)
					break;
			}
			if(parent != null && parent.getTemplate() instanceof JetRptSectionObject){
				// Assumes the template's parent is a group panel.
				JetRptGroupPanel groupPanel = (JetRptGroupPanel)template.getParent();
				Propertiable property = groupPanel.getPropertyByName("isExpandData");
				// A property changed by another source is treated as expanded, whatever its stored
				// value.
				boolean isExpand = property.isChangeByOther()?true:((Boolean)property.getObject()).booleanValue();
				
				String inst_name = groupPanel.getInstName();
				PropertyMessageResourcesFactory mgr = outMenu.getMessageFactory();
				String inst_nameString = "[[\"inst_name"+"\",\""+inst_name+"\"]]";
				
				ShortCutMenu sMenu = outMenu.addMenuItem("collapseExpand", mgr.getMessage("31012327"), "", "", 0);
				// Exactly one of the two entries gets its final flag set, chosen by the current
				// expand state.
				sMenu.addMenuItem("collapse", mgr.getMessage("31012328"), "changeCompProperty(\""+toJsStringContent(dsId)+"\", \"isExpandData\", \"false\", false," + inst_nameString + ")", "", 1, !isExpand);
				sMenu.addMenuItem("expand", mgr.getMessage("31012329"), "changeCompProperty(\""+toJsStringContent(dsId)+"\", \"isExpandData\", \"true\", false," + inst_nameString + ")", "", 1, isExpand);
				count++;
			}
		}
		return count;
	}

	/**
	 * Returns the remove script for the object, or null when no delete entry should be offered.
	 * Types 128, 257 and 260 and parameter fields always get the instance-specific removeComponent
	 * call. Other objects need BC or CC set.
	 */
	private String equals(String rptSetId, String rptName, String subRptKey, String dsId, JRObjectResult jrObj, boolean bookmarkLimit, boolean bizCondFlag)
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
					// If this lookup throws, the object counts as not main-banded, so the generic
					// remove script is still returned for the listed types.
					isMainBandedObject = C.ds.isMainBandedObject(rptSetId, rptName, jrObj.getTemplate().getInstName(), subRptKey);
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
			
			// Field removal is offered only for types 256 to 267 that sit under a crosstab-level
			// NewTable or SectionObject component.
			if ((RptToolkit.getCrosstabLevelComponentBySubObject((JetRptObject) jrObj.getTemplate(), new String[]{"NewTable", "SectionObject"}) != null) && (objectType >= 256 && objectType <= 267))
			{
				return "dhtmlAdhoc.removeField();";
			}

			return null;
		}
		String instName = jrObj.getTemplate().getInstName();
		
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
				// A char never exceeds 0xffff, so this padding always yields four digits.
				for (int j = hex.length(); j < 4; j++)
					sb.append('0');
				sb.append(hex);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Marks no-sort when sort is 2, ascending when 0 and descending when 1. Any other value leaves
	 * all three unchecked. Always returns 1.
	 */
	private int equalsIgnoreCase(String sessionId, String rptSetId, boolean addSep, ShortCutMenu outMenu, int sort)
	{
		PropertyMessageResourcesFactory mgr = outMenu.getMessageFactory();
		ShortCutMenu sMenu = outMenu.addMenuItem("sort", mgr.getMessage("31012311"), "", "", 0, addSep, "", getDHTMLSkinImagePath(sessionId, rptSetId) + "sort.gif");
		sMenu.addMenuItem("nosort", mgr.getMessage("31012314"), "sortComponent(12,this);", "", 2, false, (sort == 2) ? "true" : "false");
		sMenu.addMenuItem("ascending", mgr.getMessage("31012312"), "sortComponent(12,this);", "", 2, false, (sort == 0) ? "true" : "false");
		sMenu.addMenuItem("descending", mgr.getMessage("31012313"), "sortComponent(12,this);", "", 2, false, (sort == 1) ? "true" : "false");
		return 1;
	}

	private DHTMLService C = null;
	private String CHART_TYPE_ENUMERATIONS = "errorpage.jsp";
	
	/**
	 * homePath is joined with no separator in between, so it has to end with one.
	 */
	private String CHART_TYPE_INTEGERS = ServerEnv.homePath + "public_html" + File.separatorChar + "dhtmljsp" + File.separator + "skin.txt";
	
	private static DHTMLConfigImpl CHART_TYPE_LIMITETION_ENUMERATIONS = null;
	
	/**
	 * Static, so one map is shared by all instances.
	 */
	private static HashMap Create = new HashMap();
}
