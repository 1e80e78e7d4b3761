package jet.web.dhtml;
import com.jinfonet.util.JDLog;
import com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.template.properties.value.NBSP;

import guitools.toolkit.Unit;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import jet.JDException;
import jet.controls.JetProperty;
import jet.controls.JetUnitNumber;
import jet.report.JetRptGroupFooterPanel;
import jet.report.JetRptGroupHeaderPanel;
import jet.report.JetRptMultiValueContainer;
import jet.report.JetRptObject;
import jet.report.JetRptSubReport;
import jet.report.JetRptSystemField;
import jet.report.Renderable;
import jet.report.chart.JetRptChartComponent;
import jet.report.chart.JetRptChartPlatform;
import jet.report.mode.common.RptRenderer;
import jet.rptservice.api.design.DesignService;
import jet.rptservice.api.exception.JRScheduleException;
import jet.server.ServerEnv;
import jet.server.api.http.HttpRptServer;
import jet.server.intf.resource.AdhocResourceManager;
import jet.server.jrc.security.UserDataToolkit;
import jet.util.ReportFormat;

public class DHTMLActLogic {
    private DesignService ASCENDING = null;
	
	/**
	 * Set search parameters and create search object.
	 * @param refreshAll whether column and value are given by name rather than by index
	 * @throws JRScheduleException
	 * @return refresh parameters for the search panel
	 */
	private Hashtable currentTimeMillis(Hashtable params, DHTMLSession session, DHTMLRptSet rptSet,
									  DHTMLRptSheet rptSheet, boolean refreshAll) 
		throws JRScheduleException {
        Find find = rptSheet.getFind();
		find.Z = null;
		find.I = new Vector();
		find.C = 0;
		Hashtable jsonParams = new Hashtable(); 
		String isContent = (String)params.get(DHTMLConstant.ISCONTENT);
		String isMatchCase = (String)params.get(DHTMLConstant.ISMATCH_CASE);
		String isWholeWord = (String)params.get(DHTMLConstant.ISWHOLE_WORD);
		String isUp = (String)params.get(DHTMLConstant.ISUP);
		String isAll = (String)params.get(DHTMLConstant.ISALL);
		String columnName = (String)params.get(DHTMLConstant.COLUMN_NAME);
		String valueRangeName = (String)params.get(DHTMLConstant.VALUE_RANGE_NAME);
		String valueName = (String)params.get(DHTMLConstant.VALUE_NAME);
		String content = (String)params.get(DHTMLConstant.CONTENT);
        String dsid = (String)params.get("dsid");
		String isRangeAll = (String)params.get(DHTMLConstant.ISRANGEALL);
		boolean isOnLoad = "true".equals(params.get("isonload"));
		String isHighLightAllText = (String)params.get("isHighLightAll");
		boolean isHighLightAll = isHighLightAllText == null ? false : isHighLightAllText.equals("true");
		
		Search search = rptSheet.getSearch();
		if (search == null) {
			search = new Search(ASCENDING, session, rptSet, rptSheet);
			rptSheet.setSearch(search);
		} else {
			search.refreshColumns();
		}
		if (isContent != null) {
			search.setIsContent(Boolean.valueOf(isContent));
		}
		if (isMatchCase != null) {
			search.setIsMatchCase(Boolean.valueOf(isMatchCase));
		}
		if (isWholeWord != null) {
			search.setIsWholeWord(Boolean.valueOf(isWholeWord));
		}
		if (isUp != null) {
			search.setIsUp(Boolean.valueOf(isUp));
		}
		if (isAll != null) {
			search.setIsAll(Boolean.valueOf(isAll));
		}
		if (columnName != null) {
			if(refreshAll)
				search.setColumn(columnName);
			else 
				search.setColumnIndex(columnName);
		}
		if (valueRangeName != null) {
			search.setValueRangeIndex(valueRangeName);
		}
		if (valueName != null) {
			if (refreshAll)
				search.setValue(valueName);
			else
				search.setValueIndex(valueName);
			search.setIsAll(false);
		}
		if (content != null) {
			search.setContent(DHTMLUtil.decode(content));
		}
		if (dsid != null) {
            search.setDsid(rptSheet, dsid);
		}
		if (isRangeAll != null) {
			search.setRangeAll(Boolean.valueOf(isRangeAll));
		}
		if (isHighLightAllText != null) {
			if(isHighLightAll)
				search.setHighLightAll(true);
			else
				search.setHighLightAll(false);
		}
		String refreshArray = search.refreshArray(isOnLoad);
		
		jsonParams.put("refreshDIVs", "|search|");
		jsonParams.put(DHTMLConstant.REFRESH_ARRAY, refreshArray);
		jsonParams.put("targeturi", "actionjsp/refresh.jsp");

		return jsonParams;
	}
	
	private boolean currentToolBarId(Hashtable params, DHTMLRptSheet rptSheet) {
		String isContent = (String)params.get(DHTMLConstant.ISCONTENT);
		String isMatchCase = (String)params.get(DHTMLConstant.ISMATCH_CASE);
		String isWholeWord = (String)params.get(DHTMLConstant.ISWHOLE_WORD);
		String isUp = (String)params.get(DHTMLConstant.ISUP);
		String columnName = (String)params.get(DHTMLConstant.COLUMN_NAME);
		String valueName = (String)params.get(DHTMLConstant.VALUE_NAME);
		String content = (String)params.get(DHTMLConstant.CONTENT);
		Search search = rptSheet.getSearch();
		// if current search option does not match to request
		// return <code>true</code> value, otherwise - <code>false</code>
		return search == null || search.isContent() != Boolean.valueOf(isContent).booleanValue()
                || search.isMatchCase() != Boolean.valueOf(isMatchCase).booleanValue() || search.isWholeWord() !=
                Boolean.valueOf(isWholeWord).booleanValue() || search.isUp() != Boolean.valueOf(isUp).booleanValue()
                || !search.isContent() && columnName != null && !search.getColumn().equals(columnName) ||
                !search.isContent() && valueName != null && !search.getTarget().equals(valueName) ||
                search.isContent() && content != null && !search.getTarget().equals(content);
	}
	
	/**
	 * One step search.
	 * @return result of searching the next match
     * @throws JDException, JRScheduleException
	 */
	private Hashtable oneStepSearch(Hashtable params, DHTMLSession session, DHTMLRptSet rptSet, 
									DHTMLRptSheet rptSheet) 
		throws JDException, JRScheduleException {
		// check if search option is changed
		if (currentToolBarId(params, rptSheet)) {
			// if changed set search params - create new search
			currentTimeMillis(params, session, rptSet, rptSheet, true);
		} 
		// run search
		return searchNext(params, rptSet, rptSheet);
	}
	
    private Hashtable deIndent(Hashtable pageURL2Hashtable, DHTMLSession session, DHTMLRptSet rptSet,
									 DHTMLRptSheet rptSheet) 
		throws JDException {
        Hashtable returnTable = new Hashtable();
        Hashtable filtertable = DHTMLAssembler.getRotateCrossTabParams(pageURL2Hashtable);
        String sessionid = (String) pageURL2Hashtable.get("sessionid");
        String rptsetid = (String) pageURL2Hashtable.get("rptsetid");
        String rptname = (String) pageURL2Hashtable.get("rptname");
        String resumeAction = (String) pageURL2Hashtable.get("resumeAction");
        
        int actionID = 22;
        
        FILTER_MAIN_REPORT_KEY(sessionid, rptsetid, rptname, actionID, filtertable, returnTable, resumeAction);
        returnTable.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
        returnTable.put("targeturi", "actionjsp/refresh.jsp");
        return returnTable;
    }
    
    private Hashtable decode(Hashtable pageURL2Hashtable, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable returnTable = new Hashtable();
        Hashtable filtertable = DHTMLAssembler.getRotateTableParams(pageURL2Hashtable);
        String sessionid = (String) pageURL2Hashtable.get("sessionid");
        String rptsetid = (String) pageURL2Hashtable.get("rptsetid");
        String rptname = (String) pageURL2Hashtable.get("rptname");
        String resumeAction = (String) pageURL2Hashtable.get("resumeAction");
        
        int actionID = 89;
        
        FILTER_MAIN_REPORT_KEY(sessionid, rptsetid, rptname, actionID, filtertable, returnTable, resumeAction);
        returnTable.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
        returnTable.put("targeturi", "actionjsp/refresh.jsp");
        return returnTable;
    }

    private Hashtable deployReport(Hashtable pageURL2Hashtable) throws JDException {
        Hashtable returnTable = new Hashtable();
        Hashtable filtertable = DHTMLAssembler.getNavigatorParams(pageURL2Hashtable);
        String sessionid = (String) pageURL2Hashtable.get("sessionid");
        String rptsetid = (String) pageURL2Hashtable.get("rptsetid");
        String rptname = (String) pageURL2Hashtable.get("rptname");
        String resumeAction = (String) pageURL2Hashtable.get("resumeAction");
        
        int actionID = 68;
        
        FILTER_MAIN_REPORT_KEY(sessionid, rptsetid, rptname, actionID, filtertable, returnTable, resumeAction);
        returnTable.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
        returnTable.put("targeturi", "actionjsp/refresh.jsp");
        return returnTable; 
    }
    
	private Hashtable destroy(Hashtable pageURL2Hashtable, DHTMLRptSheet rptSheet) {
		Hashtable result = new Hashtable();
		rptSheet.setLocked(true);
		return result;
	}
	private Hashtable detail(Hashtable pageURL2Hashtable, DHTMLRptSheet rptSheet) {
		Hashtable result = new Hashtable();
		String username = (String) pageURL2Hashtable.get("username");
		String password = (String) pageURL2Hashtable.get("password");
		
		String isPassed = "false";
		HttpRptServer httpRptServer = DHTMLHttpUtil.getHttpRptServer(null);
		if (httpRptServer.getHttpUserSessionManager().getAuthenticator().isValidUser(ServerEnv.getActiveRealm(), username, password)) {
		    isPassed = "true";
		    rptSheet.setLocked(false);
		} else if (httpRptServer.getHttpUserSessionManager().getAuthenticator().isValidAdminUser(ServerEnv.getActiveRealm(), username, password)) {
		    isPassed = "true";
		    rptSheet.setLocked(false);
		}
		
		result.put("isPassed", isPassed);
		result.put("targeturi", "actionjsp/unlockscreen.jsp");
		return result;
	}
 
	private Hashtable setRecordNumber(Hashtable hashtable, DHTMLSession session,
                                      DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) 
	{
		Hashtable returnTable = new Hashtable();
		if(rptSheet.isRsd()){
			rptSheet.rsdDSPages.clear();
		}
		int limited = -1;
		String limitedText = (String) hashtable.get("recordnumberval");
		if(limitedText != null) {
			limited = Integer.parseInt(limitedText);
		}
		rptSet.recordNumber = limited;
		this.ASCENDING.setLimitedRecords(rptSet.getRptSetId(),limited);
		
		returnTable.put("refreshDIVs", "|report||mainmenu||commontoolbar||toctree|");
		returnTable.put("targeturi", "actionjsp/refresh.jsp");
		if(rptSheet.isPipeLineMode()){
			getAllReportsOnlyInRootPath(session, rptSet,rptSheet);
		}
		return returnTable;
	}
	
	private Map zoom(Map hashtable, DHTMLRptSheet rptSheet) 
	{
		Map returnTable = new Hashtable();
		int newZoom = Integer.parseInt((String)hashtable.get("val"));
		rptSheet.I(newZoom);
		double dZoom = (double) newZoom;
		double defZoom = 100.0;
		double defZoomRatio = dZoom / defZoom;
		int newResolution = (int) (defZoomRatio * rptSheet.getDefResolution());
		rptSheet.setCurResolution(newResolution);
		returnTable.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
		returnTable.put("targeturi", "actionjsp/refresh.jsp");
		
		return returnTable;
	}
	
	private Hashtable dispatch(Hashtable pageURL2Hashtable, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet)
		throws JDException
	{
		Hashtable returnTable = new Hashtable();

		Hashtable filtertable = null;
		try {
			filtertable = new Hashtable();
			
			String compName = (String)pageURL2Hashtable.get("inst_name");
			String engineKey = (String)pageURL2Hashtable.get("subReportKey");
			if(engineKey != null && (engineKey.equals("") || engineKey.equalsIgnoreCase("null"))) {
			    engineKey = null;
			}
            String visible = (String) pageURL2Hashtable.get("hidden");

			String sessionid = (String) pageURL2Hashtable.get("sessionid");
			String rptsetid = (String) pageURL2Hashtable.get("rptsetid");
			String rptname = (String) pageURL2Hashtable.get("rptname");
			String resumeAction = (String) pageURL2Hashtable.get("resumeAction");
			Hashtable compAttr = new Hashtable();
	        compAttr.put("Invisible",visible);
	        compAttr.put("Suppressed", visible);
			filtertable.put("rpt_set_id", rptSheet.getRptSetId());
			filtertable.put("rpt_name", rptSheet.getRptId());
			filtertable.put("comp_name", compName);
			filtertable.put("properties", compAttr);
			if (engineKey != null)
				filtertable.put("engine_keyword",engineKey);
			
			int actionID = 11;

	        FILTER_MAIN_REPORT_KEY(sessionid, rptsetid, rptname, actionID, filtertable, returnTable, resumeAction);
	        resetPipeLinePage(rptSheet);
	        returnTable.put("refreshDIVs", "|mainmenu||commontoolbar||dsotree||toctree||report|");
	        returnTable.put("targeturi", "actionjsp/refresh.jsp");
		} catch (Exception e) {
			throw new JDException(e);
		}

		return returnTable;
	}
	private Hashtable doAction(Hashtable pageURL2Hashtable, DHTMLSession session, final DHTMLRptSet rptSet, final DHTMLRptSheet rptSheet) 
		throws JDException
	{
        Hashtable returnTable = new Hashtable();
        Hashtable filtertable = null;

		
		try {
			filtertable = new Hashtable();
			
			Hashtable compAttr = new Hashtable();
			Hashtable propMarks = new Hashtable();
			Hashtable propsChangeby = new Hashtable();
			
			boolean isSetRenderer = false;
			Hashtable renderProperties = new Hashtable();
			Hashtable renderMarks = new Hashtable();
			int renderType = -1;

			String compAttrName = "";

			String dsid = (String)pageURL2Hashtable.get("dsid");
            String ainstName = (String) pageURL2Hashtable.get("inst_name");
			String aurl = (String)pageURL2Hashtable.get(DHTMLConstant.URI_COMPONENT);
			String aurlkey = (String)pageURL2Hashtable.get("subkey");
			if(aurl != null && (aurl.equals("") || aurl.equalsIgnoreCase("null"))) {
				aurl = null;
			}
			if(aurlkey != null && (aurlkey.equals("") || aurlkey.equalsIgnoreCase("null"))) {
				aurlkey = null;
			}
            Object rptObjOrPage = null;
			String engineKey = null;
            if((dsid != null) && (dsid.length() > 0)) {
            	  if (dsid.equals("REPORT_PAGE_PANEL")) {
                    rptObjOrPage = rptSheet.getPagePanel(rptSheet.getRptSetId(), rptSheet.getRptId(), aurl, aurlkey);
                } else if(dsid.equals("REPORT_PANEL")){
                    rptObjOrPage = rptSheet.getReportPanel();
                } else {
                    rptObjOrPage = (JetRptObject)rptSheet.getRstObj(dsid).getTemplate();
                    if(!(rptObjOrPage instanceof JetRptSubReport)){
                    	engineKey = DToolkit.getSubReportKey(rptSheet, dsid);
                    }
                }
            }
            String compName = null;
            if(ainstName != null) {
            	if(rptObjOrPage instanceof JetRptChartPlatform){
            		JetRptChartPlatform chartPlatForm = (JetRptChartPlatform)rptObjOrPage;
            		Vector v = chartPlatForm.getChildren();
            		int len = v.size();
            		for(int i=0;i < len;i++) {
            			JetRptChartComponent chartComp = (JetRptChartComponent)v.get(i);
            			if(chartComp.getInstName().equals(ainstName)) {
            				rptObjOrPage = chartComp;
            				break;
            			}
            		}
            		
            	} else if(rptObjOrPage instanceof JetRptGroupHeaderPanel || rptObjOrPage instanceof JetRptGroupFooterPanel) {
            		JetRptObject rptObj = (JetRptObject)rptObjOrPage;
            		JetRptObject tempRptObj = (JetRptObject)rptObj.getParent();
            		if(tempRptObj.getInstName().equals(ainstName)) {
            			rptObjOrPage = tempRptObj;
            		}
            	} else {
                	rptObjOrPage = DHTMLAssembler.getComponent(this.ASCENDING,rptSheet, ainstName, dsid);
            	}
            }
            Enumeration enumer = pageURL2Hashtable.keys();
            compName = ((JetRptObject) rptObjOrPage).getInstName();
            
            while(enumer.hasMoreElements()){
    			JetProperty property = null;
            	compAttrName = (String)enumer.nextElement();
    			Boolean mark = null;
    			// Look the property up on the renderer first.
    			if (rptObjOrPage instanceof Renderable) 
    			{
    				RptRenderer renderer = ((Renderable) rptObjOrPage).getCurrentUsedRenderer();		
    				JetRptObject renderObject = null;
    				int curRenderType = -1;
    				if(pageURL2Hashtable.get("customize_rendertype")!=null){
    					curRenderType = Integer.parseInt((String) pageURL2Hashtable.get("customize_rendertype"));
    				}
    				if ((renderer.getRenderType()==curRenderType)){
    					renderObject = (JetRptObject) renderer;
    				}
    				else{
    					isSetRenderer = true;
    					renderType = curRenderType;
    					renderObject = getAdhocResourceManager(curRenderType);
    				}
    				if (renderObject != null)
    				{
    					property = renderObject.nameToProperty(compAttrName);		
    				}
    			}
    			// It's not a renderer property.
    			if(property == null) {
    				property = ((JetRptObject)rptObjOrPage).nameToProperty(compAttrName);
    			}
    			
    			if(property != null) {
	    			String[] propValues = (String[])pageURL2Hashtable.get(compAttrName);
			        propValues[0] = DHTMLUtil.decode(propValues[0]);
	    			String propMarkText = propValues[1];
	    			// make corresponding relationship between the properties and the suppression.
	    			if("Invisible".equalsIgnoreCase(compAttrName)) {
	    			    compAttr.put("Suppressed", propValues[0]);
	    			}
	    			// mark
	    			if (propMarkText.equals("true")) mark = Boolean.TRUE;
	    			if (propMarkText.equals("false")) mark = Boolean.FALSE;

	    			// image property
	    			if(property.getPropType()==7) {
	    				AdhocResourceManager adhocResourceManager = UserDataToolkit.getAdhocResourceManager();
	    				String[] imagepaths = (String[])pageURL2Hashtable.get("CatalogPath");
	    				String imagePath = "";
	    				if(imagepaths != null) {
	    					imagePath = DHTMLUtil.decode(imagepaths[0]);
	    					int index = imagePath.lastIndexOf(File.separator);
	    					if(index > 0) {
	    						imagePath = imagePath.substring(0 , index);
	    					}
	    				} else {
	    					continue;
	    				}

	    				String[] imageurls = (String[])pageURL2Hashtable.get("ImageUrl");
	    				if(imageurls == null || imageurls[0].length() == 0) {
	    					try {
	    						adhocResourceManager.copyTo(session.getUserName(),"",propValues[0],imagePath);
	    					} catch (Exception e) {
	    						if(JDLog.isError(2)) {
	    							JDLog.error(2,e);
	    						}
	    						throw new JDException(e);
	    					}
	    				}
	    			}
	    			
	
	    			// color property
	    			if(property.getPropType()==2){
	    			    propValues[0] = propValues[0].replaceFirst("#","0x");	
	    			    if(!propValues[0].startsWith("0x") && !propValues[0].equals("Transparent") && !propValues[1].equalsIgnoreCase("true")) {
	    			        propValues[0] = "0x" +propValues[0];
	    			    }
	    			    if(propValues[0].equalsIgnoreCase("0xTransparent") && !propValues[1].equalsIgnoreCase("true")) {
	    			       propValues[0] = "Transparent"; 
	    			    }
	    			}
	    			
	    			
	    			String propValue;
	    			if (propValues[1].equalsIgnoreCase("true")) {
	    				propValue = propValues[0];	
	    			}
	    			else {
	    				// do unit convert:
	    				if(property.canChangeByOthers()){
	    				}
	    				if((Object) property instanceof JetUnitNumber){
	    					  Double dblPropValue = new Double(propValues[0]);
	    					  // font sizes are given in points
	    					  if(compAttrName.indexOf("FontSize")!= -1) {
	    						  propValue = String.valueOf(Unit.convertInchToUnit(dblPropValue.doubleValue()/72d));
	    					  }
	    					  else{
		    					   propValue = String.valueOf(Unit.convertInchToUnit(dblPropValue.doubleValue()));	    						  
	    					  }
	    				}
    					else { 
	    					propValue = propValues[0];
	    				}
	    				if(rptObjOrPage instanceof JetRptSystemField){
	    					if(compAttrName.equals("FieldType")) {
	    						JetRptSystemField systemField = (JetRptSystemField) rptObjOrPage;
	    						Vector vector = ReportFormat.getMoreFormat(JetRptSystemField.getColDescForType(systemField.fieldType.intValue()));
	    						systemField.nameToProperty("Format").set((String)vector.elementAt(0));
	    					}
	    				}
	    			}
					if (rptObjOrPage instanceof Renderable) 
					{
						RptRenderer renderer = ((Renderable) rptObjOrPage).getCurrentUsedRenderer();		
						JetRptObject renderObject = null;
						int curRenderType = -1;
						if(pageURL2Hashtable.get("customize_rendertype")!=null){
							curRenderType = Integer.parseInt((String) pageURL2Hashtable.get("customize_rendertype"));
							if ((renderer.getRenderType()==curRenderType)){
								renderObject = (JetRptObject) renderer;
							}
							else{
								renderType = curRenderType;
								renderObject = getAdhocResourceManager(curRenderType);
							}
						}
						else{
							curRenderType = renderer.getRenderType();
							renderObject = (JetRptObject) renderer;
						}
						if (renderObject != null)
						{
							property = renderObject.nameToProperty(compAttrName);		
		    				if(property != null) {
		    					if((Object) property instanceof JetUnitNumber){
		    						renderProperties.put(compAttrName,new Integer(propValue));
		    					}
		    					else {
		    						renderProperties.put(compAttrName,propValue);
		    					}
			    				renderMarks.put(compAttrName,mark);
		    					if (rptSet.isUseDyFormula)
		    						propsChangeby.put(compAttrName, new Integer(2));
		    					else
		    						propsChangeby.put(compAttrName, new Integer(0));
		    				}
		    				else {
				    			compAttr.put(compAttrName,propValue);
				    			propMarks.put(compAttrName,mark);
			    				if (rptSet.isUseDyFormula)
			    					propsChangeby.put(compAttrName, new Integer(2));
			    				else
			    					propsChangeby.put(compAttrName, new Integer(0));
		    				}
						}
					}
					else{
						// It's not a renderer property.
						if(rptObjOrPage instanceof JetRptMultiValueContainer && compAttrName.equalsIgnoreCase("SelectedValues")){
							Object[] values = DHTMLWebAction.splitStr(propValue +',', ",");
							Vector v = new Vector();
							for(int i=0;i<values.length;i++){
								v.add((String)values[i]);
							}
							compAttr.put(compAttrName,v);
						}else{
							compAttr.put(compAttrName,propValue);
						}
		    			propMarks.put(compAttrName,mark);
	    				if (rptSet.isUseDyFormula)
	    					propsChangeby.put(compAttrName, new Integer(2));
	    				else
	    					propsChangeby.put(compAttrName, new Integer(0));
					}
    			}
            }
 
            if(compAttr.size() > 0 || renderProperties.size()>0 || isSetRenderer)  {
				filtertable.put("rpt_set_id", rptSheet.getRptSetId());
				filtertable.put("rpt_name", rptSheet.getRptId());
				filtertable.put("comp_name", compName);
				if (compAttr.size() > 0)
				{
					NBSP.ConvertValueSpace(compAttr);
					filtertable.put("properties", compAttr);
					filtertable.put("marks", propMarks);
					filtertable.put("changeby_flag", propsChangeby);
				}
				if (renderProperties.size()>0)
				{
					filtertable.put("render_properties", renderProperties);
					filtertable.put("render_marks", renderMarks);
					filtertable.put("changeby_flag", propsChangeby);
				}
				if(renderType != -1){
					filtertable.put("render_type", String.valueOf(renderType));
				}
				// set engine key
				if (engineKey != null)
					filtertable.put("engine_keyword",engineKey);
				
				String sessionid = (String) pageURL2Hashtable.get("sessionid");
				String rptsetid = (String) pageURL2Hashtable.get("rptsetid");
				String rptname = (String) pageURL2Hashtable.get("rptname");
				String resumeAction = (String) pageURL2Hashtable.get("resumeAction");
				
	            int actionID = 11;
	            
	            FILTER_MAIN_REPORT_KEY(sessionid, rptsetid, rptname, actionID, filtertable, returnTable, resumeAction);
	            resetPipeLinePage(rptSheet);
	            String noRefresh = (String) pageURL2Hashtable.get("NoRefresh");
	            
	            if (noRefresh == null ? false : noRefresh.equals("true")) {
					rptSheet.initPageEnv(this.ASCENDING.getCommunicator(rptSheet.getRptSetId(), rptSheet.getRptId()));
					returnTable.put("refreshDIVs", "|mainmenu||commontoolbar||dsotree||toctree|");
			        returnTable.put("targeturi", "actionjsp/refresh.jsp");
	            } else {
	            	returnTable.put("refreshDIVs", "|report||mainmenu||commontoolbar||dsotree||toctree|");
			        returnTable.put("targeturi", "actionjsp/refresh.jsp");
	            }
            }
		} catch (Exception e) {
			throw new JDException(e);
		}

		return returnTable;
	}
}
