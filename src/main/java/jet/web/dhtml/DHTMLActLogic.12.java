package jet.web.dhtml;
import com.jinfonet.util.JDLog;
import com.jinfonet.web.beans.ParamControlDef;
import com.jinfonet.web.modules.resource.service.util.ReportSetProviderImpl;
import com.jinfonet.web.util.json.JSONArray;
import com.jinfonet.web.util.json.JSONException;
import com.jinfonet.web.util.json.JSONObject;

import guitools.toolkit.Unit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import jet.JDException;
import jet.dataservice.api.JDataService;
import jet.datastream.Communicator;
import jet.datastream.DSPage;
import jet.datastream.JRObjectResult;
import jet.datastream.JRVisiableResult;
import jet.formula.ParamDesc;
import jet.report.JetRptDataContainer;
import jet.report.JetRptObject;
import jet.reportset.JetRptReportSet;
import jet.rptservice.api.IDrillFilter;
import jet.rptservice.api.ParameterFormEnv;
import jet.rptservice.api.ParameterFormEnvFactory;
import jet.rptservice.api.design.DesignService;
import jet.rptservice.api.exception.JRScheduleException;
import jet.rptservice.design.DisplayName;
import jet.rptservice.design.FlyFormulaInfo;
import jet.rptservice.design.FlyMeasureInfo;
import jet.rptservice.exception.JRSInvalidParameterException;
import jet.universe.JetUUniverse;
import jet.util.Containable;
import jet.util.Propertiable;
import jet.webreport.service.CatalogKeyImpl;
import jet.webreport.service.FlyResourceScopeImpl;
import jet.webreport.service.ResourceKit;
import jet.webreport.util.FileUtil;

/**
 * Handlers for DHTML viewer actions that call the design service and return result tables. Most of
 * them set targeturi and a pipe-delimited refreshDIVs list.
 */
public class DHTMLActLogic{
    private DesignService ASCENDING = null;

	/**
	 * Decides from the action's new position or size whether the object still fits in its parent.
	 * Only in that case does it export the sheet and return false; otherwise it returns true.
	 */
	private boolean getBrowseActionParameter(Hashtable params, DHTMLRptSheet sheet) {
		boolean success = true;
		try {
			// force_refresh "true" returns true at once, with no export.
			if (params.containsKey("force_refresh") && params.get("force_refresh").equals("true"))
				return true;

			int act = DHTMLAssembler.getOP(params);
			String dsId = (String) params.get("dsid");
			if(sheet == null)
				sheet = (DHTMLRptSheet) params.get("rptsheet");
			Object rNode = sheet.I().get(dsId);
			if ((rNode != null) && ((!(rNode instanceof Containable)) && (rNode instanceof JRVisiableResult))) {
				JRVisiableResult rObj = (JRVisiableResult)rNode;
				Propertiable positionObject = rObj.getPropertyByName("position");
				if(positionObject == null) {
					success = true;
				} else {
					// A position value of 1 skips the geometry test and returns true. A value that
					// is not an Integer fails the cast and also yields true.
					if((Integer)positionObject.getObject() == 0x01) { 
						success = true;
					} else {
						Containable pNode = rObj.getParent();
						// Walks up until a DSPage or no parent is reached. An ancestor of one of
						// the listed types ends the check early.
						while(pNode != null) { 
							if(pNode instanceof JRVisiableResult) {
								int type = ((JRVisiableResult)pNode).getObjectType();
								// objects nested in these container types are always refreshed
								if((type == 515
										|| type == 518
										|| type == 519
										|| type == 16777217
										|| type == 16777218
										|| type == 16777219))  {
									success = true;
									return success ;
								} 
							}
							// Every ancestor must be a JRObjectResult. Another type fails the
							// cast, and the method returns true.
							pNode = ((JRObjectResult) pNode).getParent();
							if(pNode instanceof DSPage)
								break;	
						}
						// The direct parent must be a JRVisiableResult. Its pixel size is the
						// bound that the new geometry is tested against.
						JRVisiableResult pRobj = (JRVisiableResult) rObj.getParent();
						int prW = Unit.convertUnitToPixel(pRobj.getWidth(), sheet.getEngineRes());
						int prH = Unit.convertUnitToPixel(pRobj.getHeight(), sheet.getEngineRes());
						int rx = Unit.convertUnitToPixel(rObj.getX(), sheet.getEngineRes());
						int ry = Unit.convertUnitToPixel(rObj.getY(), sheet.getEngineRes());
						int rw = Unit.convertUnitToPixel(rObj.getWidth(), sheet.getEngineRes());
						int rh = Unit.convertUnitToPixel(rObj.getHeight(), sheet.getEngineRes());
						String ofx = null, ofy, w, h;
						String Xs[], Ys[];
						switch(act) {
						// Op 32 is a relative move: the offsets are added to the current pixel
						// position.
						case 32 :
							ofx = DHTMLAssembler.transActualPixel(params.get("offsetX"), sheet);
							ofy = DHTMLAssembler.transActualPixel(params.get("offsetY"), sheet);
							rx += Integer.parseInt(ofx);
							ry += Integer.parseInt(ofy);
							break;
						case 33:
							// After the ancestor walk, pNode is the node where the walk stopped (a
							// DSPage or null), not the direct parent. The resize is applied only
							// when that node is a JRVisiableResult.
							if(pNode instanceof JRVisiableResult) {
								if(((JRVisiableResult) pNode).getObjectType() == 257){
									success = true;
									return success;
								}
								w = DHTMLAssembler.transActualPixel(params.get("width"), sheet);
								h = DHTMLAssembler.transActualPixel(params.get("height"), sheet);
								rw = Integer.parseInt(w);

								rh = Integer.parseInt(h);
							}
							break;
						// Op 122 tests the current geometry unchanged.
						case 122:
							break;
						// Op 133 sets an absolute position from only the first element of the X
						// and Y arrays.
						case 133 :
							Xs = (String[])params.get("X");
							Ys = (String[])params.get("Y"); 
							rx = Integer.parseInt(Xs[0]);
							ry = Integer.parseInt(Ys[0]);
							break;
						// Any other operation skips the test and returns true.
						default :
							success = true;
							return success;
						}
						// The result is false only when the new box lies strictly inside the
						// parent's pixel bounds, and touching the right or bottom edge counts as
						// outside. For a 200x100 parent, an object at (150,50) sized 40x40 gives
						// 190<200 and 90<100, so false. A width of 50 gives 200, which is not
						// below 200, so true.
						if(ry + rh < prH && rx + rw < prW){
							success = false;
							return success;
						}else
							success = true;
					}				
				}
			}

		} catch (Exception e) {
			// Any failure above ends with true. This covers a non-numeric offset or size, a
			// missing X or Y array, and a parent of another type at a cast.
			if (JDLog.isError(2)) {
				JDLog.error(2, e);
			} 
			success = true;
		}
		
		// The export runs only on the false path and sits outside the first try. An export failure
		// is printed and the method still returns false.
		if(!success){
            Communicator com = ASCENDING.getCommunicator(sheet.getRptSetId(), sheet.getRptId());
            try {
                sheet.exportReport(com);
            } catch (JDException e) {
                e.printStackTrace();
            }
        }
		return success;
	}
	
	/**
	 * Validates the display name and the formula syntax for an edited formula. Errors do not
	 * propagate; they become "false" flags.
	 */
	private Hashtable getBrowserLocale (Hashtable params) throws JDException {
		String sessionId = (String) params.get("sessionid");
        String rptsetId =  (String) params.get("rptsetid");	
        String rptId = (String) params.get("rptname");
        String oriQName =  DHTMLUtil.unescape((String) params.get("oriQName"));
        String displayName = DHTMLUtil.unescape((String) params.get("displayName"));
        String expression = DHTMLUtil.unescape((String) params.get("expression"));
        String targetType = (String) params.get("rcName");

        FlyResourceScopeImpl frs = new FlyResourceScopeImpl();
        frs.setResourceType(1);
        frs.setReportName(rptId);
        frs.setBLName(targetType);
        frs.setResourceType(1);
        
        boolean rlt = false, syntax = false;
        try {
        	// Keeping the original name always passes; otherwise the service decides. Any
        	// Throwable, including one from a null oriQName, leaves the name check false.
        	rlt =  (oriQName.equals(displayName)) || 
        		ASCENDING.checkFlyResourceName(rptsetId, frs, displayName);
        } catch (Throwable e) {
		}
        try {
        	if(oriQName != null && oriQName.equals(""))
        		oriQName = null;
			syntax = ASCENDING.checkFlyFormulaSyntax(rptsetId, frs, expression, oriQName);
		} catch (JRScheduleException e) {
		}
        // The flags are returned as the strings "true" and "false", and success needs both the
        // name and the syntax check.
        boolean success = rlt && syntax;
        
        Hashtable typeResult = new Hashtable();   
		typeResult.put("success",  String.valueOf(success));
		typeResult.put("name",  String.valueOf(rlt));
		typeResult.put("correct",  String.valueOf(syntax));
		typeResult.put("displayName",  displayName);
        typeResult.put("targeturi",  "actionjsp/save_formula.jsp");

        return typeResult;
	}

    /**
     * Adds a fly formula under displayName, or under a suffixed name if that one is taken, then
     * asks for the tree, menu and toolbar to be refreshed.
     */
    private Hashtable getBrowserType (Hashtable params) throws JDException {
        String sessionId =(String)params.get("sessionid");
        String rptsetId =  (String)params.get("rptsetid");
        
        String rptId = (String)params.get("rptname");
        String displayName = DHTMLUtil.unescape((String) params.get("displayName"));
        String expression = DHTMLUtil.unescape((String) params.get("expression"));
        String targetType = (String) params.get("rcName");

        FlyResourceScopeImpl frs = new FlyResourceScopeImpl();
        frs.setResourceType(1);
        frs.setReportName(rptId);
        frs.setBLName(targetType);
        FlyFormulaInfo formula = null;
        try {
	        boolean rlt = ASCENDING.checkFlyResourceName(rptsetId, frs, displayName);
	        if (!rlt) {
	        	int i = 1;
	        	// Tries name_1, name_2 and so on until the service accepts one. If "Sales" and
	        	// "Sales_1" are taken, the formula is saved as "Sales_2". The loop ends only when
	        	// an accepted name is found.
	        	for (; !(ASCENDING.checkFlyResourceName(rptsetId, frs, displayName +"_"+i)); i++) {
	        	}
	        	formula = new FlyFormulaInfo(displayName +"_"+ i, expression); 
	        } else 
	        	formula = new FlyFormulaInfo(displayName, expression);
	        ASCENDING.addFlyFormula(rptsetId, frs, formula);
        } catch (Throwable e) {
        	if (JDLog.isError(2)) {
	        	JDLog.error(2, e);
	        } 
        	throw new JDException(e);
        }

        Hashtable dsoTree = new Hashtable();      
        dsoTree.put("refreshDIVs",  "|dsotree||mainmenu||commontoolbar|");
        dsoTree.put("targeturi",  "actionjsp/refresh.jsp");
        
        return dsoTree;  
    }
    
    /**
     * Checks whether the display name may be used for the fly measure.
     * 
     * @param params
     * @return
     * @throws JDException
     */
    private Hashtable getCSSFileName(Hashtable params) throws JDException {
        String sessionId = (String) params.get("sessionid");
        String rptsetId = (String) params.get("rptsetid");

        String rptId = (String) params.get("rptname");
        String displayName = DHTMLUtil.unescape((String) params.get("displayName"));
        String function = (String) params.get("function");
        String mapping = DHTMLUtil.unescape((String) params.get("mappingName"));
        String targetType = (String) params.get("rcName");
        String oriQName =  DHTMLUtil.unescape((String) params.get("oriQName"));

        FlyResourceScopeImpl frs = new FlyResourceScopeImpl();
        frs.setResourceType(1);
        frs.setReportName(rptId);
        frs.setBLName(targetType);
        boolean rlt = false;
        try {
        	// oriQName must be non-null here. Only JRScheduleException is caught, so a null
        	// propagates as a NullPointerException.
        	rlt =  (oriQName.equals(displayName)) || ASCENDING.checkFlyResourceName(rptsetId, frs, displayName);
        } catch (JRScheduleException e) {
        }
        
        boolean success = rlt;
        
        Hashtable typeResult = new Hashtable();   
		typeResult.put("success",  String.valueOf(success));
		typeResult.put("name",  String.valueOf(rlt));
		typeResult.put("displayName",  displayName);
        typeResult.put("targeturi",  "actionjsp/save_measure.jsp");

        return typeResult;
    }
    
    
    /**
     * Adds a fly measure the same way and also refreshes the report.
     */
    private Hashtable getCacheActionParameter (Hashtable params) throws JDException {
    	
    	String sessionId =(String)params.get("sessionid");
        String rptsetId =  (String)params.get("rptsetid");
        
        String rptId = (String)params.get("rptname");
        String displayName = DHTMLUtil.unescape((String) params.get("displayName"));
        String function = (String) params.get("function");
        String mapping = DHTMLUtil.unescape((String) params.get("mappingName"));
        String targetType = (String) params.get("rcName");

        FlyResourceScopeImpl frs = new FlyResourceScopeImpl();
        frs.setResourceType(1);
        frs.setReportName(rptId);
        frs.setBLName(targetType);
        FlyMeasureInfo measureInfo = null;
        try {
	        boolean rlt = ASCENDING.checkFlyResourceName(rptsetId, frs, displayName);
	        if (!rlt) {
	        	int i = 1;
	        	// Same suffix search as for formulas. The first accepted name_i becomes the
	        	// measure's display name.
	        	for (; !(ASCENDING.checkFlyResourceName(rptsetId, frs, displayName +"_"+i)); i++) {
	        	}
	        	measureInfo = new FlyMeasureInfo(mapping, displayName +"_"+i, function); 
	        } else 
	        	measureInfo = new FlyMeasureInfo(mapping, displayName, function);
	        
	        
	        ASCENDING.addFlyMeasure(rptsetId, frs, measureInfo);
        } catch (Throwable e) {
        	throw new JDException(e);
        }
        Hashtable dsoTree = new Hashtable();      
        dsoTree.put("refreshDIVs",  "|report||dsotree||mainmenu||commontoolbar|");
        dsoTree.put("targeturi",  "actionjsp/refresh.jsp");
        return dsoTree;
    }
    
    

    
    /**
     * Replaces the formula named oriQName with the new name and expression. Failures are logged
     * and rethrown as JDException.
     */
    private Hashtable getCatalog(Hashtable params) throws JDException {
        String sessionId =(String)params.get("sessionid");
        String rptsetId =  (String)params.get("rptsetid");
        String rptId = (String)params.get("rptname");
        Hashtable dsoTree = new Hashtable();
        String displayName = DHTMLUtil.unescape((String)params.get("displayName"));
        String expression = DHTMLUtil.unescape((String)params.get("expression"));
        String targetType = (String)params.get("rcName");
        String oriQName =  DHTMLUtil.unescape((String) params.get("oriQName"));
        FlyFormulaInfo formula= new FlyFormulaInfo(displayName,expression);
        
        FlyResourceScopeImpl frs = new FlyResourceScopeImpl();
        frs.setResourceType(1);
        frs.setReportName(rptId);
        frs.setBLName(targetType);
        DisplayName oname = new DisplayName();
        
        try {
            ASCENDING.modifyFlyFormula(rptsetId, frs, oriQName, formula, oname);
        } catch (Throwable e) {
        	if (JDLog.isError(2)) {
	        	JDLog.error(2, e);
	        } 
            throw new JDException(e);
        }
        
        dsoTree.put("refreshDIVs",  "|report||dsotree||report||mainmenu||commontoolbar|");
        dsoTree.put("targeturi",  "actionjsp/refresh.jsp");
        
        return dsoTree;
    }
    
    


    /**
     * Replaces the measure named oriQName. Failures are printed and rethrown as JDException.
     */
    private Hashtable getCatalogImagePath(Hashtable params) throws JDException {
        String sessionId =(String)params.get("sessionid");
        String rptsetId =  (String)params.get("rptsetid");
        String rptId = (String)params.get("rptname");
        
        String displayName = DHTMLUtil.unescape((String)params.get("displayName"));
        String function = (String)params.get("function");
        String mapping = DHTMLUtil.unescape((String)params.get("mappingName"));
        String targetType = (String)params.get("rcName");
        String oriQName =  DHTMLUtil.unescape((String) params.get("oriQName"));
        FlyMeasureInfo measureInfo= new FlyMeasureInfo(mapping,displayName,function);
        
        FlyResourceScopeImpl frs = new FlyResourceScopeImpl();
        frs.setResourceType(1);
        frs.setReportName(rptId);
        frs.setBLName(targetType);
        DisplayName oname = new DisplayName();
        
        try {
            ASCENDING.modifyFlyMeasure( rptsetId, frs, oriQName, measureInfo, oname);
        } catch (Throwable e) {
            e.printStackTrace();
            throw new JDException(e);
        }


        Hashtable dsoTree = new Hashtable();    
        dsoTree.put("refreshDIVs",  "|report||dsotree||report||mainmenu||commontoolbar|");
        dsoTree.put("targeturi",  "actionjsp/refresh.jsp");
        
        return dsoTree;
    }
    
    /**
     * Removes the fly resource named qName from the report's scope.
     */
    private Hashtable getCatalogKey(Hashtable params) throws JDException {
        String sessionId =(String)params.get("sessionid");
        String rptsetId =  (String)params.get("rptsetid");
        String rptId = (String)params.get("rptname");
        String targetType = (String)params.get("rcName");
        String qName =  DHTMLUtil.unescape((String) params.get("qName"));
        
        FlyResourceScopeImpl frs = new FlyResourceScopeImpl();
        frs.setResourceType(1);
        frs.setReportName(rptId);
        frs.setBLName(targetType);

        try {
            ASCENDING.removeFlyResource(rptsetId, frs, qName);
        } catch (Throwable e) {
            e.printStackTrace();
            throw new JDException(e);
        }

        Hashtable dsoTree = new Hashtable();      
        dsoTree.put("refreshDIVs",  "|report||dsotree||commontoolbar||mainmenu|");
        dsoTree.put("targeturi",  "actionjsp/refresh.jsp");
        return dsoTree;
    }
    
    private Hashtable getCatalogName(DHTMLRptSet rptset) throws JDException {
    	// Each call flips the flag, so two calls restore it.
    	rptset.isUseDyFormula = !rptset.isUseDyFormula;
        Hashtable menuRet = new Hashtable();
        menuRet.put("refreshDIVs",  "menu");
        menuRet.put("targeturi",  "actionjsp/refresh.jsp");

        return menuRet;
    }
    
    private Hashtable getChangeTableColParams (Map params) throws JDException {
    	String sessionId =(String)params.get("sessionid");        
        String rptsetId =  (String)params.get("rptsetid");
        
        String rptId = (String) params.get("rptname");
        // remove takes inst_name out of the caller's map, so later readers of params no longer see
        // it.
        String compId = (String) params.remove("inst_name");
        String engineKeyword = (String)params.get(DHTMLConstant.URI_SUBREPORTKEY);
        int col = Integer.parseInt(((String)params.get("col")));
        Hashtable paramset = new Hashtable();
        DHTMLRptSheet rptSheet = (DHTMLRptSheet) params.get("rptsheet");
        paramset.put("rpt_set_id", rptsetId);
        paramset.put("rpt_name", rptId);
        // engine_keyword is set only when present.
        if(engineKeyword != null)
        	paramset.put("engine_keyword", engineKeyword);
        paramset.put("comp_name", compId);
        Hashtable ret = new Hashtable();
        try {
            IDrillFilter[] filters = ASCENDING.getDrillFilterInfo(rptsetId, rptId,engineKeyword, compId).getDrillFilters();
            // With no filters nothing is applied and no refreshDIVs is set, so only targeturi is
            // returned.
            if (filters.length > 0) {
                // copy all filters except the one at the removed column
                IDrillFilter[] _filters = new IDrillFilter[filters.length - 1];
                // Requires 0 <= col < filters.length. Outside that range the copy throws, and only
                // JRScheduleException is caught here. With four filters and col 1, filters 0, 2
                // and 3 are kept.
                for (int i = 0; i < col; i++) {
                    _filters[i] = filters[i];
                }
                for(int i = col + 1; i< filters.length ; i++) {
                    _filters[i - 1] = filters[i];
                }
                paramset.put("filter", _filters);
                this.FILTER_MAIN_REPORT_KEY(sessionId, rptsetId, rptId,
                        127, paramset, ret, (String)params.get("resumeAction"));
                
                ret.put("refreshDIVs", "|report||commontoolbar||drillfilter|");
            }
            
        } catch (JRScheduleException e) {
        	if (JDLog.isError(2)) {
	        	JDLog.error(2, 2910053, e);
	        } 
        }
        ret.put("targeturi",  "actionjsp/refresh.jsp"); 
        return ret;
	}
    
    private Hashtable getDrillFilter(Hashtable params) {
        Hashtable result = new Hashtable();
        DHTMLDataInfo dataInfo =  DHTMLServiceFactory.getDHTMLClientService().getDHTMLDataInfo();
        String rptsetId =  (String)params.get("rptsetid");
        String rptId = (String)params.get("rptname");
        String compName = (String)params.get("inst_name");

        JSONArray array = new JSONArray();
        String engine_keyword = (String) params.get("engine_keyword");
        try {          
            // The result always carries a JSON array string. It is "[]" when no component is
            // found, when none is a data container, or when an error is logged.
            JetRptObject tc = URI_TOPN_VALUE(rptsetId,rptId,engine_keyword, compName);
            if(tc == null) {
	            result.put("drillFilter", array.toString());
	            return result;
            }
            if(!(tc instanceof JetRptDataContainer)) {
	            // A non-container object is replaced by its enclosing component of one of these
	            // types. If the result is still not a JetRptDataContainer, the array stays empty.
	            tc =  RptToolkit.getCrosstabLevelComponentBySubObject(tc, new String[]{"CrossTab", "Chart", 
	            		"NewTable", "SectionObject"});
            }
            if(tc instanceof JetRptDataContainer) {
	            Vector filterInfo = dataInfo.getDrillFilter(rptsetId, rptId, engine_keyword, tc.getInstName());
	            DHTMLDrillFilterInfo info;
	            if (filterInfo != null) {
	                for(int i=0; i< filterInfo.size(); i++) {
	                    info = (DHTMLDrillFilterInfo) filterInfo.get(i);
	                    JSONObject json = new JSONObject();
	                    json.put("colName", info.getColName());
	                    json.put("disName", info.getDisName());
	                    json.put("value", info.getValue());
	                    //钻取条件必须有个索引
	                    json.put("index", Integer.valueOf(i));
	                    
	                    json.put("type", Integer.valueOf(info.getType()));

	                    array.put(json);
	                }
	            }
            }
        } catch (Exception e) {
        	if (JDLog.isError(2)) {
	        	JDLog.error(2, e);
	        } 
        }
        result.put("drillFilter", array.toString());
        return result;
    }


	/**
	 * Builds the parameter tree for this sheet's report, grouped by data source.
	 */
	private Hashtable getChartDatasetSequence(DHTMLRptSet rptSet,
			DHTMLRptSheet sheet) throws JDException {
		Hashtable result = new Hashtable();
        String rptSetId = rptSet.getRptSetId();
        Map pInfos = null;
		try {
			pInfos = ASCENDING.getParameters(rptSetId);
	        if(pInfos != null && pInfos.size() > 0) {
	        	// treeResult is set only when the set has parameters and some are listed under
	        	// this report's id. Otherwise the returned table is empty.
	        	List parameters = (List) pInfos.get(sheet.getRptId());
	        	if (parameters != null) {
	            	List<ParamControlDef> paramsDef = new ArrayList<ParamControlDef>();
	            	// paramsDef keeps the order of parameters, so index i in the grouping loop
	            	// refers to the same parameter in both lists.
	            	for (int i=0,len=parameters.size(); i<len; i++) {
	            		paramsDef.add(DToolkit.convertParamDesc((ParamDesc)parameters.get(i)));
	            	}
	        		
		            JSONArray treeResult = new JSONArray();
	                // parameters grouped by their data source
	                Map dataCatalog = new HashMap();
	                for (int i = 0, len = parameters.size(); i < len; i++) {
	                	ParamControlDef paramDef = paramsDef.get(i);
	                    String ds = paramDef.getParameterInfo().getDataSource();
	                    List params = (List) dataCatalog.get(ds);
	                    if(params == null) {
	                        params = new ArrayList();
	                        dataCatalog.put(ds, params);
	                    }
	                    params.add(paramDef);
	                }
	                // dataCatalog is a HashMap, so the order of the data-source groups in
	                // treeResult is not fixed.
	                Iterator it = dataCatalog.keySet().iterator();
	                try {
		                while(it.hasNext()) {
		                    JSONObject o = new JSONObject();
		                    String key = (String)it.next();
		                    o.put("datasource", key);
		                    List params = (List) dataCatalog.get(key);
		                    JSONArray p = new JSONArray();
		                    for(int j = 0,len=params.size(); j < len; j++) {
		                        p.put(((ParamControlDef)params.get(j)).toJSONObject());
		                    }
		                    o.put("params", p); 
		                    treeResult.put(o);
		                }
	                } catch (JSONException e) {
						throw new JDException(e);
					}
	                result.put("treeResult",  treeResult.toString());
	            }
	        }
		} catch (JRSInvalidParameterException e) {
			throw new JDException(e);
		}
        return result;
	}

	/**
	 * Loads the report into a parameter form environment and returns all its parameters as a JSON
	 * array string under pInfos.
	 */
	private Hashtable getChartDefinition (String sessionId ,String rptId,DHTMLRptSet rptset) throws JDException {
 		
		Hashtable ret = new Hashtable();
		String catalogname = rptset.getCatalogName();
		JetUUniverse universe = ResourceKit.getCatalog(catalogname, -1, 
                false, sessionId, rptset.getRptSetId()).catalog;
		
		String filePath = FileUtil.getFilePath(rptset.getReportSetName());
		JetRptReportSet problemRptSet = new ReportSetProviderImpl(filePath, sessionId, universe).getReportSet(rptId);
		
		JDataService ds = ResourceKit.getDataService();
		CatalogKeyImpl catalogKey = ResourceKit.getCatalogKey(catalogname, -1, 
                false, sessionId, rptset.getRptSetId());
		try {
			ParameterFormEnv env = (ParameterFormEnv)ParameterFormEnvFactory.createParameterFormEnv(universe,
					problemRptSet, null, ds, catalogKey);
			ParamDesc[] ponds = env.getAllParameters();
			List<ParamControlDef> paramsDef = new ArrayList<ParamControlDef>();
			for (int i=0,len=ponds.length; i<len; i++) {
				paramsDef.add(DToolkit.convertParamDesc(ponds[i]));
			}

			JSONArray params = new JSONArray();
			for(int i = 0, len = paramsDef.size(); i < len; i++){
				ParamControlDef po = paramsDef.get(i);
				try{
					JSONObject obj  = po.toJSONObject();
					
					params.put(obj);
				}catch (JSONException e) {
					throw new JDException(e);
				}
			}
			ret.put("pInfos", params.toString());
		} catch (JRScheduleException e) {
			throw new JDException(e);
		} finally {
			// The catalog registration and the universe are released on every exit from the try
			// block, including when an error is rethrown as JDException.
			ResourceKit.unRegisterCatalog(rptset.getRptSetId());
			universe.free();			
		}
		
		return ret;
	}
	
}
