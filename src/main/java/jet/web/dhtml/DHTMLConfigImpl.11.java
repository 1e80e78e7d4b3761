package jet.web.dhtml;

import com.jinfonet.util.JDLog;
import com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.result.context.menu.ShowHideMenu;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import jet.datastream.DSDBField;
import jet.datastream.DSField;
import jet.datastream.DSSection;
import jet.datastream.DSSubReport;
import jet.datastream.DSTableObject;
import jet.datastream.DSTemplatible;
import jet.datastream.JRObjectResult;
import jet.report.JetRptDBField;
import jet.report.JetRptObject;
import jet.report.table.JetRptNewTable;
import jet.rptservice.api.exception.JRScheduleException;
import jet.server.util.nls.PropertyMessageResourcesFactory;
import jet.util.IntVector;
import jet.util.Propertiable;
import jet.web.dhtml.controls.DHTMLMenuFactory;

/**
 * Reads and writes per-session, per-report-set and per-sheet viewer settings through the DHTML
 * service. Most getters fall back to a fixed default when the session, set or sheet is not found.
 */
public class DHTMLConfigImpl implements DHTMLConfig {

    private DHTMLService dhtmlService = null;

	/**
	 * Returns one [name, "true"/"false"] pair per toolbar. Names come from the report set and the
	 * used flag from the sheet. Returns an empty array when the session, set or sheet is missing,
	 * when there are no toolbars, or on any exception.
	 */
	public String[][] getToolbarInfo(String sessionID, String rptSetKey, String sheetKey) {
		Vector ret = null;
		String userId = null;
		String userPwd = null;
		DHTMLSession session = null;
		try {
			session = dhtmlService.getDHTMLSession(sessionID);
			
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
     * Adds a "show field" submenu listing each distinct field found in the visible sections of the
     * sub report. Returns 1 when at least one field was listed. Returns 0 when no section holds a
     * field (the submenu is then not added) or when any step throws.
     */
    private int getChartDataSetInfos(String sessionId, String rptSetName,
            String sheetName, String chartKey, ShortCutMenu rootMenu) {
    	DHTMLRptSheet rptSheet = this.dhtmlService.getDHTMLRptSheet(sessionId, rptSetName, sheetName);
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
				// A missing or non-Boolean property value counts as hidden, so only sections
				// explicitly marked visible and not suppressed are searched.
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
						// Records that at least one field exists; only this flag decides whether
						// the submenu is built.
						if (0 == ret) {
							ret = 1;
						}
						// Fields are de-duplicated by template equality, so repeated instances of
						// one template give a single menu item that keeps the first instance
						// found.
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
				String fieldKey = (String) rptSheet.getRstObjMap().get(fieldRstObj);
				DSTemplatible fieldTemplate = fieldRstObj.getTemplate();
				// 1 when the template is invisible or suppressed. As with sections, a non-Boolean
				// value counts as hidden.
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
				String fieldName = null;
				// Name fallback order: display name for DB fields, then the object's display name,
				// then the instance name. An empty string is treated like null.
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
				// The script toggles Invisible. For a visible field with key "k1" it reads
				// changeCompProperty("k1", "Invisible", "true", "false"); and the item is shown
				// checked ("true").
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
     * Adds a "show column" submenu with one item per table column that has display names. Returns
     * 0 in every case, including when an exception is caught.
     */
    private int getChartDatasetSequence(String sessionId, String rptSetName,
    		String sheetName, String chartKey, ShortCutMenu rootMenu) {
    	DHTMLRptSheet rptSheet = this.dhtmlService.getDHTMLRptSheet(sessionId, rptSetName, sheetName);
    	PropertyMessageResourcesFactory factory = rootMenu.getMessageFactory();
    	try {
			JetRptNewTable tableTemplate = (JetRptNewTable)((DSTableObject)rptSheet.getRstObj(chartKey)).getTemplate();
			int iReturn = 0;
			ShortCutMenu hidenColumnMenu = rootMenu.addMenuItem("showColumn", factory.getMessage("31012696"), "", "", 0);
			
			int iColumnNum = tableTemplate.getColumNum();
			IntVector hidenCol = tableTemplate.getShowColumns();
			String reportKey = DToolkit.getSubReportKey(rptSheet, chartKey);
			for (int i = 0; i < iColumnNum; i++) {
				// The display-name information is fetched again for each column index. Entry i
				// must line up with column i.
				Vector nameV = (Vector) dhtmlService.ds.getTableDisplayNameInfomationInComponent(
						rptSetName, sheetName, tableTemplate.getInstName(), reportKey).get(i);
				if (nameV == null || nameV.size() == 0) {
					continue;
				}
				String name = "";
				// Names are joined with commas, for example ["Region", "Year"] gives
				// "Region,Year".
				for (int j = 0; j < nameV.size(); j++) {
					name += nameV.get(j);
					if (j < nameV.size() - 1) {
						name += ",";
					}
				}
				// The checked flag is "true" when the column index is in the show list. The script
				// then receives the opposite value, for example
				// hidenTableColumn("t1","c1","false",2, 1); for shown column 2.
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
	 * Builds the show/hide menu for one component. Any exception is logged and gives 0.
	 */
	public int getHideMenu(String sessionId, String rptSetKey, String sheetKey, String compId, ShortCutMenu rootMenu) {
		try {
	    	DHTMLRptSheet rptSheet = this.dhtmlService.getDHTMLRptSheet(sessionId, rptSetKey, sheetKey);
	    	PropertyMessageResourcesFactory factory = rootMenu.getMessageFactory();
			String reportKey = DToolkit.getSubReportKey(rptSheet, compId);
			JRObjectResult rstObj = rptSheet.getRstObj(compId);
			JetRptObject template = (JetRptObject)rstObj.getTemplate();
			// get the hide menu.
			int iReturn = ShowHideMenu.Create(rootMenu, reportKey, template, rstObj, DHTMLMenuFactory.getInstance(), factory, rptSetKey, sheetKey, dhtmlService.ds, compId);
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
        DHTMLSession session = dhtmlService.getDHTMLSession(sessionID);
        if (session != null) {
            session.setDisplayNameSort(isEnabled);
        }
    }

    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#isDisplayNameSortEnabled(java.lang.String)
     */
    public boolean isDisplayNameSortEnabled(String sessionID) {
        DHTMLSession session = dhtmlService.getDHTMLSession(sessionID);
        // Sorting by display name defaults to enabled when there is no session.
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
        DHTMLSession session = dhtmlService.getDHTMLSession(sessionID);
        if (session != null) {
            session.setSortDisplayNameSortType(type);
        }
    }

    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#getSortDisplayNameSortType(java.lang.String)
     */
    public int getSortDisplayNameSortType(String sessionID) {
        // Defaults to 0 when there is no session.
        int ret = 0;
        DHTMLSession session = dhtmlService.getDHTMLSession(sessionID);
        if (session != null) {
            ret = session.getSortDisplayNameSortType();
        }
        return ret;
    }

    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#setFilterDisplayNameSortType(java.lang.String, int)
     */
    public void setFilterDisplayNameSortType(String sessionID, int type) {
        DHTMLSession session = dhtmlService.getDHTMLSession(sessionID);
        if (session != null) {
            session.setFilterDisplayNameSortType(type);
        }
    }

    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#getFilterDisplayNameSortType(java.lang.String)
     */
    public int getFilterDisplayNameSortType(String sessionID) {
        int ret = 0;
        DHTMLSession session = dhtmlService.getDHTMLSession(sessionID);
        if (session != null) {
            ret = session.getFilterDisplayNameSortType();
        }
        return ret;
    }

    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#setSearchDisplayNameSortType(java.lang.String, int)
     */
    public void setSearchDisplayNameSortType(String sessionID, int type) {
        DHTMLSession session = dhtmlService.getDHTMLSession(sessionID);
        if (session != null) {
            session.setSearchDisplayNameSortType(type);
        }
    }

    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#getSearchDisplayNameSortType(java.lang.String)
     */
    public int getSearchDisplayNameSortType(String sessionID) {
        int ret = 0;
        DHTMLSession session = dhtmlService.getDHTMLSession(sessionID);
        if (session != null) {
            ret = session.getSearchDisplayNameSortType();
        }
        return ret;
    }

    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#isLocked(java.lang.String, java.lang.String, java.lang.String)
     */
    public boolean isLocked(String sessionKey, String reportSetKey, String sheetKey) {
        DHTMLRptSheet sheet = dhtmlService.getDHTMLRptSheet(sessionKey, reportSetKey, sheetKey);
        // A missing sheet counts as unlocked.
        if (sheet == null) {
            return false;
        }
        return sheet.getLocked();
    }

    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#setReportScroll(java.lang.String, int)
     */
    public void setReportScroll(String sessionID, int scroll) {
        DHTMLSession session = dhtmlService.getDHTMLSession(sessionID);
        session.setReportScroll(scroll);
    }

    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#getReportScroll(java.lang.String)
     */
    public int getReportScroll(String sessionID) {
        DHTMLSession session = dhtmlService.getDHTMLSession(sessionID);
        return session.getReportScroll();
    }

    /* (non-Javadoc)
     * @see jet.web.dhtml.DHTMLConfig#getCurrentZoom(java.lang.String, java.lang.String, java.lang.String)
     */
    public int getCurrentZoom(String sessionId, String rptSetKey, String sheetKey) {
        DHTMLRptSheet sheet = dhtmlService.getDHTMLRptSheet(sessionId, rptSetKey, sheetKey);
        if (sheet == null) {
            // A missing sheet reports 100.
            return 100;
        }
        return sheet.getZoom();
    }

    public String getDHTMLJspUrl(String sessionID) {
    	String strJspUrl = null;
    	DHTMLSession session = dhtmlService.getDHTMLSession(sessionID);
        return session.getJspUrl();
    }
    
    public String getDHTMLServletUrl(String sessionId, String sheetKey) {
    	String strServletUrl = null;
    	DHTMLSession session = dhtmlService.getDHTMLSession(sessionId);
    	return session.getServletUrl();
    }
    
    public String getDHTMLContextPath(String sessionId) {
      String contextPath = null;
      DHTMLSession session = dhtmlService.getDHTMLSession(sessionId);
      contextPath = session.getContextPath();
      
      return contextPath;
    }
    
    public void setDHTMLContextPath(String sessionId, String path) {
      DHTMLSession session = dhtmlService.getDHTMLSession(sessionId);
      session.setContextPath(path);
    }
    

    private String getChartDefinition(String sessionId, String strChartDefn) {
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
            	// With no ':' after the host, the port recorded is "80".
            	setHostPort(sessionId, "80");
            }
            strChartDefn = strTmpChartDefn;
        }
        return strChartDefn;
    }
    
    public void setDHTMLJspUrl(String sessionID, String strJspUrl) {
    	DHTMLSession session = dhtmlService.getDHTMLSession(sessionID);
        session.setJspUrl(strJspUrl);
    }
    
    public void setDHTMLServletUrl(String sessionId, String sheetKey, String strServletUrl) {
    	DHTMLSession session = dhtmlService.getDHTMLSession(sessionId);
    	session.setServletUrl(strServletUrl);
    }

    public String getUserScheme(String sessionId) {
        DHTMLSession session = dhtmlService.getDHTMLSession(sessionId);
        if (session != null) {
            return session.getServerScheme();
        }
        else {
            return null;
        }
    }
    
    // Only the first sub report that answers without an error is checked.
    private boolean getChartType(String sessionId, String reportKey) {
        String[] chartSeriesKeys = dhtmlService.getSubReportKeys(sessionId, reportKey);
        boolean bIsTable = false;
        for (int loop = 0; loop < chartSeriesKeys.length; loop++) {
            try {
                String[] dataInfo = dhtmlService.getDHTMLDataInfo().getFilterComponents(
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
    private boolean getChartTypeInfo(String sessionId, String reportKey) {
        String[] subReportKeys = dhtmlService.getSubReportKeys(sessionId, reportKey);
        boolean bIsTable = false;
        for (int loop = 0; loop < subReportKeys.length; loop++) {
            try {
                String[] dataInfo = dhtmlService.getDHTMLDataInfo().getSortComponents(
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
	 * Locale precedence: report set, then session, then browser, then "EN". "EN" is also returned
	 * when the session id is null or no session is found.
	 */
	public String getUILanguage(String sessionId, String reportSet) {
        if (sessionId == null) {
            return "EN";
        }
        DHTMLSession session = dhtmlService.getDHTMLSession(sessionId);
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
                // The report set has no locale of its own, so the session locale is copied onto it
                // (and set on the session again). Later calls then return it directly.
                setCurrentUILanguage(sessionId, reportSet, null, uiLocaleStr);
            }
            return uiLocaleStr;
        }
        /* UI Locale is not yet set. We create UI Locale using Browser Locale.
         */
        Locale browserLocale = session.getBrowserLocale();
        if (browserLocale != null) {
            // Builds language plus "_" plus country, for example "en_US" for an English (United
            // States) browser locale. The browser locale is not stored on the session.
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
     * A report set's grid size overrides the session's. Returns -1 when there is no session.
     * Lookups that throw count as missing.
     */
    public int getGridSize(String sessionId, String rptSetKey) {
    	DHTMLSession session = null;
        try {
            session = dhtmlService.getDHTMLSession(sessionId);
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
     * Report set setting overrides the session's. Defaults to true when there is no session.
     */
    public boolean isShowGrid(String sessionId, String rptSetKey) {
    	DHTMLSession session = null;
        try {
            session = dhtmlService.getDHTMLSession(sessionId);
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

    /**
     * Report set setting overrides the session's. Defaults to true when there is no session.
     */
    public boolean isSnapGrid(String sessionId, String rptSetKey) {
    	DHTMLSession session = null;
        try {
            session = dhtmlService.getDHTMLSession(sessionId);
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
    	return dhtmlService.getDHTMLRptSheet(sessionId, rptSetKey,
                sheetKey).getGridImagePath();
    }

    public boolean enableLinkCatalogMode(String sessionId) {
        return dhtmlService.getDHTMLSession(sessionId).enableLinkCatalogMode();
    }

    public String getLinkCatalogMode(String sessionId) {
        return dhtmlService.getDHTMLSession(sessionId).getLinkCatalogMode();
    }
    
    /**
     * Does nothing when the session id or locale is null. Otherwise the session is updated, and
     * the report set as well when its key is given and found.
     */
    public void setCurrentUILanguage(String sessionId, String rptSetKey, String sheetKey,
            String uiLocaleString) {
        if (sessionId == null || uiLocaleString == null) {
            return;
        }
        DHTMLSession session = dhtmlService.getDHTMLSession(sessionId);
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
     * The most specific key given picks the scope. A sheet key updates the sheet, otherwise a
     * report set key updates the set, otherwise the session is updated. A null session id does
     * nothing.
     */
    public void setUsedToolbar(String sessionId, String rptSetKey, String sheetKey, String toolbarName, boolean isUsed) {
        if (sessionId == null) {
            return;
        }
        if (sheetKey != null) {
        	DHTMLRptSheet rptSheet = dhtmlService.getDHTMLRptSheet(sessionId, rptSetKey, sheetKey);
        	if (rptSheet != null) {
        		rptSheet.setUsedToolbar(toolbarName, isUsed);
        	}
        } else if (rptSetKey != null) {
        	DHTMLRptSet rptSet = dhtmlService.getDHTMLRptSet(sessionId, rptSetKey);
        	if (rptSet != null) {
        		rptSet.setUsedToolbar(toolbarName, isUsed);
        	}
        } else {
        	DHTMLSession session = dhtmlService.getDHTMLSession(sessionId);
            if (session != null) {
            	session.setUsedToolbar(toolbarName, isUsed);
            }
        }
    }
    
    /**
     * Precedence is sheet, then report set, then session.
     */
    public boolean isPipeLineMode(String sessionId, String rptSetKey,
            String sheetKey) {
        DHTMLSession session = dhtmlService.getDHTMLSession(sessionId);
        DHTMLRptSet set = session.getDHTMLRptSet(rptSetKey);
        DHTMLRptSheet sheet = dhtmlService.getDHTMLRptSheet(sessionId, rptSetKey, sheetKey);
        if (sheet != null) {
            return sheet.isPipeLineMode();
        }
        if (set != null) {
            return set.isPipeLineMode();
        }
        return session.isPipeLineMode();
    }
    
    /**
     * Only the report set decides. Returns false when the session or set is missing or its lookup
     * throws.
     */
    public boolean isSimpleViewMode(String sessionId, String rptSetKey, String sheetKey) {
    	DHTMLSession session = null;
        try {
            session = dhtmlService.getDHTMLSession(sessionId);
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
     * Only the report set decides. Returns false without a session id, a session, a report set key
     * or a matching set.
     */
    public boolean isVisibleMenu(String sessionId, String rptSetKey, String sheetKey) {
        if (sessionId == null) {
            return false;
        }
        DHTMLSession session = dhtmlService.getDHTMLSession(sessionId);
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
    
    public boolean getCurrentToolbarButtonIsDisabled(String sessionID, String rptSetKey, String sheetKey, int ndx) {
        // Missing keys or an empty sheet key report the button as disabled.
        if (sessionID == null || rptSetKey == null || sheetKey == null || sheetKey.equals("")) {
            return true;
        }
        // The status array is seeded with the button index and two "false" values. Element 1 of
        // the result is read as the disabled flag.
        String[] toolbarButtonState = getToolbarBtnStatus(sessionID, rptSetKey, sheetKey, new String[] { ndx + "", "false", "false" });
        // Boolean.valueOf gives true only for "true" in any case; any other text counts as
        // enabled.
        return Boolean.valueOf(toolbarButtonState[1]);
    }
    
    /**
     * Defaults to 96 when the session or report set is not found.
     */
    public int getResolutionValue(String sessionID, String rptSetKey) {
    	DHTMLSession session = dhtmlService.getDHTMLSession(sessionID);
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
}
