package jet.web.dhtml;
import com.jinfonet.util.JDLog;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import jet.JDException;
import jet.dataengine.api.expression.ConditionException;
import jet.dataengine.api.expression.IExpression;
import jet.datastream.DSDBField;
import jet.datastream.JRObjectResult;
import jet.report.JetRptCTHdDBField;
import jet.report.JetRptDBField;
import jet.report.JetRptDetailPanel;
import jet.report.JetRptGroupPanel;
import jet.report.JetRptObject;
import jet.report.JetRptSectionObject;
import jet.report.JetRptSort;
import jet.report.JetRptSortContainer;
import jet.report.JetRptSystemField;
import jet.report.JetRptTextField;
import jet.report.table.JetRptNewTable;
import jet.report.table.JetRptTableDetail;
import jet.reportset.JetRptReport;
import jet.rptservice.api.design.DesignService;
import jet.rptservice.api.exception.JRScheduleException;
import jet.server.api.http.HttpRptServer;
import jet.server.intf.jrs.ExResourceManager;

public class DHTMLActLogic {
    private DesignService ASCENDING = null;

    /**
     * Compares canonical paths, so ".", ".." and symbolic links are resolved before the test.
     * Throws IOException when a path cannot be canonicalized.
     */
    private static boolean isWithinFolder(String base, String filePath) throws IOException {
        String basePath = new File(base).getCanonicalPath();
        String target = new File(filePath).getCanonicalPath();
        // The trailing separator stops a sibling folder with a longer name from passing. Base
        // "/data/arch" gives the prefix "/data/arch/", so "/data/archive/x.cls" is rejected and
        // "/data/arch/x.cls" is accepted.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        // The base folder itself also counts as inside.
        return target.equals(basePath) || target.startsWith(prefix);
    }
 
    private Hashtable SEDU(Hashtable params, DHTMLSession dhtmlSession, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        long st=0l;
        long ne=0l;
        Hashtable retHashtable = new Hashtable();
    	String ARCHIVE_PRE_EXTEND = ".cls.xml";
    	String ARCHIVE_POS_EXTEND = ".cls";
    	String ARCHIVE_GOT_EXTEND = ".clx";
    	String DYN_REPORT_EXTEND = ".rpt";
    	boolean isDynamicFilePath = true;
        try {
            String rptName = (String) params.get("report_name");
            String rpt_set_id = (String) params.get("folder_name");
            String targetFolder = (String) params.get("select_directory_name");
            String cat_name = (String) params.get("catalog_name");
            String description = DHTMLUtil.decode((String) params.get("description_name"));
            String strCheckSort = (String) params.get("check_savesort");
            String strCheckFilter = (String) params.get("check_savefilter");
            String noCloseStr = (String) params.get("save_no_close");
            String isCloseStr = (String) params.get("is_close");
            String cat_filePathFromService = (String) params.get("catalogrealpath");
            String reportCatalog = (String) params.get("catalogonlyname");
            String source_dir = (String) params.get("sourcedir");
            if(source_dir == null){
            	source_dir = "";
            }
            String postfix = (String) params.get("postfix");
            // A missing or empty postfix defaults to ".cls".
            if(postfix == null || postfix.equals("")){
        	   postfix = ARCHIVE_POS_EXTEND;
            }
            String overwriteReport = (String) params.get("overwritereport");
            // A missing or empty overwritereport defaults to "false".
            if(overwriteReport == null || overwriteReport.equals("")){
       		 overwriteReport = "false";
       	    }
            String show_save_message = (String) params.get("show_save_message");
           boolean linkCatalog = (Boolean.valueOf((String)params.get("linkCatalog"))).booleanValue();
        	    
        	boolean bShowMessage = "true".equals(show_save_message);
            if(!bShowMessage)
            	GetImageType(bShowMessage, dhtmlSession, rptSet);
            boolean isNew = rptSet.isNewReport();
			
            boolean doSaveSort = "true".equals(strCheckSort);
            boolean doSaveFilter = "true".equals(strCheckFilter);
            boolean saveSubreports = "true".equals(params.get("save_subreports"));
            if (JDLog.isAd())
            {
                JDLog.indent("value use for saveas");
                JDLog.print("report_name=" + rptName);
                JDLog.print("folder_name=" + rpt_set_id);
                JDLog.print("select_directory_name=" + targetFolder);
                JDLog.print("catalog_name=" + cat_name);
                JDLog.print("description_name=" + description);
                JDLog.print("linkCatalog=" + linkCatalog);
                JDLog.print("check_savesort=" + strCheckSort);
                JDLog.print("check_savefilter=" + strCheckFilter);
                JDLog.print("isNew=" + isNew);
                JDLog.print("save_no_close_string=" + noCloseStr);
                JDLog.print("is_close_string=" + isCloseStr);
                JDLog.print("catalog_real_path=" + cat_filePathFromService);
                JDLog.print("catalog_only_name=" + reportCatalog);
                JDLog.print("source_dir=" + source_dir);
                JDLog.print("postfix=" + postfix);
                JDLog.deIndent("value use for saveas");
            }
            
            HttpRptServer server = DHTMLHttpUtil.getHttpRptServer(null);
            String srcPath = null;
            String archivePath = null;
            try {
                ExResourceManager rsMgr = (ExResourceManager)server.getResourceManager();
                srcPath = rsMgr.getRealPathOfNode(dhtmlSession.getUserName(),targetFolder);
                archivePath = rsMgr.getArchivePath(dhtmlSession.getUserName());
            } 
            catch (Exception ex3) {
                srcPath = null;
            }

            JetRptObject sortObj = null;
            // A blank catalog_name falls back to catalogonlyname.
            if(cat_name==null||cat_name.trim().length()==0)
            	cat_name = reportCatalog;
            String targetPath = null;
            boolean isContain =server.getResourceManager().getPathInfo(dhtmlSession.getUserName(),targetFolder).isDynamic();
            String archiveFilePath = null;
            
            // The report is written straight into the folder's real path only when that path was
            // resolved and the folder is dynamic. Otherwise it goes under the user's archive path.
            // A failed lookup above leaves srcPath null, which selects the archive branch.
            if(srcPath != null && !srcPath.trim().equals("") && isContain){
            	archiveFilePath = rptName;
            }
            else{
            	isDynamicFilePath = false;
            	int pos = rptName.lastIndexOf(".");
                if(pos != -1)
                {
                	int first_pos = rptName.indexOf(ARCHIVE_PRE_EXTEND);
                	if(first_pos > 0){
                		pos = first_pos;
                	}
                	archiveFilePath = rptName.substring(0,pos) + rptName.substring(pos);
                }
                else
                	archiveFilePath = rptName;	
            }

            
            String saveFilePath = archivePath + File.separator + archiveFilePath;
            String path = null;
            
            // a dynamic target folder is saved directly to its real path
            if(isDynamicFilePath)
            	 saveFilePath = srcPath + File.separator + archiveFilePath;
            String saveBase = isDynamicFilePath ? srcPath : archivePath;
            // A save path that resolves outside its base folder stops the save before any
            // subreport is copied or the report is written. The catch below wraps this JDException
            // again. The check runs only when the base is non-empty.
            if(saveBase != null && saveBase.length() > 0 && !isWithinFolder(saveBase, saveFilePath))
            	throw new JDException();
    	              
            JDLog.indent("send to DesignService");
            if (JDLog.isTrace(5))
                JDLog.trace(5, 5910291);
            if (JDLog.isTrace(5))
                JDLog.trace(5, 34930205, "" + rptSheet.getRptSetId());
            if (JDLog.isTrace(5))
                JDLog.trace(5, 34930224, "" + doSaveSort);
            if (JDLog.isTrace(5))
                JDLog.trace(5, 34930225, "" + doSaveFilter);
            if (JDLog.isTrace(5))
                JDLog.trace(5, 34930226, "" + saveFilePath);
            JDLog.deIndent("send to DesignService");
             // Timing starts before the subreport copies, so the traced duration covers the copies
             // as well as saveAs.
             st = System.currentTimeMillis();
           
            String[] sub_report_names = DHTMLService.getInstance().getSubReportKeys(rptSheet.getRptSetId(),rptSheet.getRptId());
            // Subreport files are copied only when the sheet has more than one key. Each copy goes
            // next to the saved report under its own file name, before saveAs runs. For example,
            // saveFilePath "/arch/u/Sales.cls" and subreport "/src/Sub1.cls" give
            // "/arch/u/Sub1.cls".
            if (sub_report_names.length > 1) {
            	String targetPathForSubReport = null;
            	String saveFilePathForSubReport = null;
            	String targetSubReportName = null;
		    	String targetSubReportPath = null;
		    	String sourceSubReportPath = null;
		    	String sourceSubReportName = null;
		    	// saveFilePath always contains File.separator, since both ways of building it
		    	// above insert one.
		    	int index = saveFilePath.lastIndexOf(File.separator);
		    	targetPathForSubReport  = saveFilePath.substring(0, index);
		    	saveFilePathForSubReport  = saveFilePath.substring(index + 1, saveFilePath.length());
            	for(int i = 0; i < sub_report_names.length; i++){
	            	// Null keys are skipped.
	            	if(sub_report_names[i] != null){
		     		   	sourceSubReportName = ASCENDING.getReport(rptSheet.getRptSetId(), rptSheet.getRptId(), sub_report_names[i]).getReportset().getFullFileName();
		     		   	// The subreport's full file name must contain File.separator. Otherwise
		     		   	// substring(0, -1) throws and the whole save fails.
		     		   	int index1 = sourceSubReportName.lastIndexOf(File.separator);
		     		   	sourceSubReportPath  = sourceSubReportName.substring(0, index1);
		     		   	String subReportName = sourceSubReportName.substring(index1 + 1, sourceSubReportName.length());
		     		   	targetSubReportPath = targetPathForSubReport + File.separator + subReportName;
		     		   	DHTMLUtil.copyFile(sourceSubReportName, targetSubReportPath);
	            	}
            	}
		    	
            }
            ASCENDING.saveAs(rptSheet.getRptSetId(), doSaveFilter, doSaveSort, saveFilePath);
            ne=System.currentTimeMillis();
            if (JDLog.isTrace(4))
				JDLog.trace(4, 34920015, "" + (ne - st));  
            

            if(!isDynamicFilePath){
		    	DHTMLUtil.addResource(dhtmlSession.getUserName(),targetFolder,(byte)0, cat_name,rptName, saveFilePath,dhtmlSession.enableLinkCatalogMode(),linkCatalog, description);
		    	// Keeps the text after the last '/'. "a/b/c.cat" gives "c.cat", and a name without
		    	// '/' is kept whole.
		    	String finalCatalogFileName = cat_name.substring(cat_name.lastIndexOf('/') + 1,cat_name.length());
		    	String finalCatalogName = reportCatalog;
		    
		    	boolean isLinkToSchedule;
		    	// This reduces to "link-catalog mode is on and linkCatalog was requested". Only in
		    	// that case is the catalog not registered as a separate resource.
		    	if(dhtmlSession.enableLinkCatalogMode() && (!dhtmlSession.enableLinkCatalogMode() || linkCatalog))
		    		isLinkToSchedule = false;
		    	else
		    		isLinkToSchedule = true;
		    
		    	// A second, type 2 resource for the catalog is added to the target folder only
		    	// when all of these hold: the report moves to another folder, the catalog's real
		    	// path and name are non-blank, and the report name does not end in ".clx".
		    	if(isLinkToSchedule && !source_dir.equals(targetFolder) && !cat_filePathFromService.trim().equals("") && cat_name != null && !cat_name.equals("") && rptName.lastIndexOf(ARCHIVE_GOT_EXTEND) != rptName.length() - ARCHIVE_GOT_EXTEND.length()){
		    		DHTMLUtil.addResource(dhtmlSession.getUserName(),targetFolder,(byte)2, targetFolder + "/"+ finalCatalogFileName, finalCatalogFileName,cat_filePathFromService,false,false, "");
		    	}
            }
            
            retHashtable.put("targeturi","actionjsp/saveresult.jsp");
            
            if(isNew && "true".equals(isCloseStr))
            {
            	retHashtable.put("save_result_type","saveas_and_close");
            }
            else{
            	retHashtable.put("save_result_type","saveas");
            }
            
            // When save_no_close is present, it overrides the choice above. "true" keeps the
            // report open; any other value closes it.
            if(noCloseStr != null)
            {
	           if(noCloseStr.equals("true")){
	              retHashtable.put("save_result_type","saveas");
	           }
	           else
	              retHashtable.put("save_result_type","saveas_and_close");
            }
            // The catalog moves to targetFolder under its own file name. linkCatalog instead keeps
            // the report set's current catalog.
            String newCatalog = targetFolder + "/" +cat_name.substring(cat_name.lastIndexOf("/")+1,cat_name.length()) ;
            if(linkCatalog) 
            	newCatalog = rptSet.getCatalogName();
            rptSet.setPathAfterSaveAs(saveFilePath,newCatalog,targetFolder + "/" + rptName);
            rptSet.setIsFirstOpen(false);
            
            
        } 
        catch (Exception ex5) {
            if (JDLog.isError(2)) {
                JDLog.error(2, 2910045, ex5);
            }
            throw new JDException(ex5);
        }
        return retHashtable;

    }
    
    private Hashtable TRUE(Hashtable params, DHTMLSession dhtmlSession, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable retHashtable = new Hashtable();
        
        try{
        	String toolbarId = (String)params.get("CurrentToolBarId");
			String checked = (String)params.get("checked");
			// checked must be present; a missing value throws and is rethrown as JDException. Only
			// exactly "true" enables the toolbar.
			boolean enable = checked.equals("true");
			rptSheet.setUsedToolbar(toolbarId, enable);
        }catch(Exception ex){
            if (JDLog.isError(2)) {
                JDLog.error(2, 2910026, ex);
            }
            throw new JDException(ex);
        }
        return retHashtable;

    }
    
    /**
     * Returns false when no field name can be resolved for the clicked object, or when a text
     * field has an empty BindColumn. Returns true otherwise. A null order sends no sort type.
     */
    private boolean TotalPageNum(Hashtable params, DHTMLRptSheet rptSheet, String objName, String order) throws ConditionException, JDException {
        String sessionId = rptSheet.getSessionId();
        String rptSetId = rptSheet.getRptSetId();
        String rptId = rptSheet.getRptId();
        String sub_key = (String)params.get("engine_keyword");
        String fldName = null;
        boolean isNeedToTraversal = true;
        String oName;
        
        JRObjectResult jrresult = rptSheet.getRstObj(objName);
        JetRptObject template = (JetRptObject)jrresult.getTemplate();
        JetRptObject subReportObj = template;
     
        String[] orderArr = null;
        if (order != null) {
            orderArr= new String[] { order };
        }
        // A crosstab header is sorted by its own column at once, without walking up the parents.
        if((Object)template instanceof JetRptCTHdDBField) {
            oName = ((JetRptCTHdDBField)(Object)template).getColumnName(jrresult);
            URI_IS_TOPN(params, (JetRptCTHdDBField)(Object)template, new String[] { oName }, orderArr);
            return true;
        }
            
        // walk up from the clicked object to the container that owns the sort
        while(!(subReportObj instanceof JetRptReport)) {            
            // A detail row takes the field name only from a database field. It also stops any
            // group panel further up from being used, so the sort then goes to the enclosing
            // section or table.
            if ((Object)subReportObj instanceof JetRptTableDetail 
                || (Object)subReportObj instanceof JetRptDetailPanel) {               
                if(template instanceof JetRptDBField) {
                    fldName = DisplayNames.getMappingName(sessionId, rptSetId, rptId,(DSDBField)jrresult,null);                      
                }
                isNeedToTraversal = false;
            }
            else if (isNeedToTraversal && (Object)subReportObj instanceof JetRptGroupPanel) {
                if((Object)template instanceof JetRptSystemField) {
                    fldName = ((JetRptSystemField)(Object)template).getColumnName(jrresult);
                }
                else if(template instanceof JetRptDBField) {
                    fldName = DisplayNames.getMappingName(sessionId, rptSetId, rptId,(DSDBField)jrresult,null);
                }
                else if((Object)template instanceof JetRptTextField){
                    oName = (String)((JetRptTextField)(Object)template).getPropertyByName("BindColumn").getObject();
                    if(oName != null && !oName.equals("")){
                        fldName = oName;
                    }
                    else
                        return false;
                }
                
                if (fldName == null) {
                    // When the clicked object gave no name, the group's groupBy column is used.
                    // When that is blank too, the name is looked up from blColumnName.
                    fldName = ((JetRptGroupPanel)(Object)subReportObj).groupBy.get();
                    if(fldName == null || fldName.trim().equals("")) {
                        fldName = DisplayNames.getMappinNameByBlname(sessionId, rptSetId, rptId, sub_key, subReportObj.getInstName(), ((JetRptGroupPanel)(Object)subReportObj).blColumnName.get());
                    }
                }
                break;
            }
            else if (subReportObj instanceof JetRptSectionObject 
                || subReportObj instanceof JetRptNewTable) {
                if((Object)template instanceof JetRptTextField){
                    oName = (String)((JetRptTextField)(Object)template).getPropertyByName("BindColumn").getObject();
                    if(oName != null && !oName.equals("")){
                        fldName = oName;
                    }
                    else
                        return false;
                }
                break;  
            }
            subReportObj = (JetRptObject)subReportObj.getParent();
        }
        if (fldName == null)
            return false;

        if ((Object)subReportObj instanceof JetRptGroupPanel) {
            URI_SUBREPORTKEY(params, (JetRptGroupPanel)(Object)subReportObj, new String[] { fldName }, orderArr);
        }
        else if (subReportObj instanceof JetRptNewTable) {
            URI_ORDER(params, (JetRptNewTable)subReportObj, new String[] { fldName }, orderArr);
        }
        else if (subReportObj instanceof JetRptSectionObject) {
            URI_OPERATE(params, (JetRptSectionObject)subReportObj, new String[] { fldName }, orderArr);
        }
        
        return true;    
    }
    
    protected void doFilterOnExit(Hashtable params, DHTMLSession dhtmlSession, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable retHashtable = new Hashtable();
        try {
            // The flag is removed so it is not passed on with the filter parameters. Dataset
            // requests use code 47; all others use 9.
            String strIsDataSet = (String)params.remove(DHTMLConstant.URI_ISDATASET);
            int frCode = 9;
            if(strIsDataSet != null && strIsDataSet.equals("true")) {
                frCode = 47;            
            }
           
            Hashtable doFilterParams = DHTMLAssembler.getDoFilterParams(ASCENDING,params);
            String sub_report_key = (String)params.get("resumeAction");
            FILTER_MAIN_REPORT_KEY(dhtmlSession.getSessionId(), rptSet.getRptSetId(), rptSheet.getRptId(), frCode, doFilterParams, retHashtable, sub_report_key);
        }
        catch (Exception ex5) {
            if (JDLog.isError(2)) {
                JDLog.error(2, 2910036, ex5);
            }
            throw new JDException(ex5);
        }
    }
    
    
    private void URI_COLUMN(DHTMLSession dhtmlSession, DHTMLRptSheet rptSheet) {
    	if (dhtmlSession.showMasterReport && rptSheet.hasDetail()) {
	    	rptSheet.setHeightLight(rptSheet.getMDTarget().resetCursor(ASCENDING.getCommunicator(rptSheet.getRptSetId(), rptSheet.getRptId()), rptSheet.getCurPageNum()));
    	}
    }
    
    protected Hashtable doSort(Hashtable params, DHTMLSession dhtmlSession, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable retHashtable = new Hashtable();
        retHashtable.put("refreshDIVs", "|report||mainmenu||mainmenu||commontoolbar||toctree|");
        retHashtable.put("targeturi", "actionjsp/refresh.jsp");
        
        
        // Runs outside the try block, so its failures are neither logged nor wrapped here.
        RptToolkit.pushSortParam(rptSet, params);
        
        try {
            String sessionid = (String)params.get("sessionid");
            String rptsetid = (String)params.get("rptsetid");
            String rptname = (String)params.get("rptname");
            String isDataSet = (String)params.get("dsid");
            Object order = params.get(DHTMLConstant.URI_ORDER);
            String subReportKey = (String)params.get(DHTMLConstant.URI_SUBREPORTKEY);
            Hashtable val = new Hashtable();
            // Both spellings of the ids are stored because the handlers read different keys.
            // URI_ISDATASET reads "rpt_set_id" and "rpt_name", while URI_IS_TOPN, URI_LOGIC and
            // URI_OPERATE read "rptsetid" and "rptname".
            val.put("sessionid", sessionid);
            val.put("rptsetid", rptsetid);
            val.put("rptname", rptname);
        
            val.put("rpt_set_id", rptsetid);
            val.put("rpt_name", rptname);
            if(isDataSet != null){
	            String sub_report_key = DToolkit.getSubReportKey(rptSheet, isDataSet);
                  
                if(sub_report_key != null)
                	val.put("engine_keyword", sub_report_key);

            	TotalPageNum(val, rptSheet, isDataSet, (String)order);
            }
            else {
                // The main-report key is treated like no key, so no engine_keyword is sent.
                if(subReportKey == null || subReportKey.equals(DHTMLConstant.FILTER_MAIN_REPORT_KEY))
                	subReportKey = null;
                if(subReportKey != null)
                	val.put("engine_keyword", subReportKey);
                String strIsDataSet = (String)params.remove(DHTMLConstant.URI_ISDATASET);
                // A precomputed sort_expression is used as it is. Either way, objs holds the
                // component name, the field names and the sort types, in that order.
                Object[] objs = (Object[])params.get("sort_expression");
                if(objs == null)
                   objs = DHTMLAssembler.buildDoSortParams(ASCENDING,params, sessionid, rptsetid, rptname, subReportKey);
                if(strIsDataSet != null && strIsDataSet.equals("true"))
                    URI_ISDATASET(val,(String)objs[0], (String[])objs[1], (String[])objs[2]);
                else
                    URI_COMPONENT(val,(String)objs[0], (String[])objs[1], (String[])objs[2]);
            }
        } 
        catch (Exception ex5) {
            if (JDLog.isError(2)) {
                JDLog.error(2, 2910033, ex5);
            }
            throw new JDException(ex5);
        }   
        // Runs only after a successful sort, since any failure above has already thrown.
        URI_COLUMN(dhtmlSession,  rptSheet);
    	return retHashtable;
    }
    
    private void URI_ISDATASET(Hashtable params, String ds_name, String[] sFLDs, String[] stypes) throws ConditionException, JDException, JRScheduleException {
        int frCode = 48;
        Hashtable retHashtable = null;
        params.put("comp_name",ds_name);
        String sessionId = (String)params.get("sessionid");
        String rptSetId = (String)params.get("rpt_set_id");
        String rptId = (String)params.get("rpt_name");
        String subReportKey = null;
        // The expression is always looked up without a subreport key.
        IExpression expression = RptToolkit.getExpression(ASCENDING, rptSetId, rptId, subReportKey, ds_name);
        IExpression expre = DExpression.setSortConditions(expression, sFLDs, stypes);
        // filter_expression is set only when sort conditions produced an expression.
        if (expre != null)
            params.put("filter_expression", expre);
        String sub_report_key = (String)params.get("resumeAction");
        FILTER_MAIN_REPORT_KEY(sessionId, rptSetId, rptId, frCode, params,retHashtable, sub_report_key);
    }
    
    private void URI_COMPONENT(Hashtable params, String objName, String[] sFlds, String[] sTypes) 
    	throws ConditionException, JDException, JRScheduleException 
    {
    	JetRptObject obj = URI_TOPN_VALUE((String)params.get("rpt_set_id"),(String)params.get("rpt_name"),(String)params.get("engine_keyword"),objName);
    	if ((Object)obj instanceof JetRptGroupPanel) {
    		URI_SUBREPORTKEY(params, (JetRptGroupPanel)(Object)obj,sFlds, sTypes);
    	}
    	else if ((Object)obj instanceof JetRptDetailPanel) {	   
    		// A detail panel is sorted through its enclosing section.
    		while(!(obj instanceof JetRptSectionObject)) {
    			obj = (JetRptObject)obj.getParent();
    		}
    		URI_ORDER(params, obj, sFlds, sTypes);
    	}
    	else if((Object)obj instanceof JetRptCTHdDBField) {
    	    URI_IS_TOPN(params, (JetRptCTHdDBField)(Object)obj,sFlds, sTypes);
    	}
    	else if(obj instanceof JetRptNewTable) {
    	    URI_ORDER(params, obj,sFlds, sTypes);
    	}
    	else if (obj instanceof JetRptSectionObject) {
    	    URI_ORDER(params, obj, sFlds, sTypes);
    	}
        else
            throw new JDException();
        
    }
    
    private void URI_IS_CACHE_ACTION(Hashtable params, JetRptObject obj, String[] sFLDs, String[] stypes) throws ConditionException, JDException, JRScheduleException  {
        Hashtable retHashtable = null;
        String sessionId = (String)params.get("sessionid");
        String rptSetId = (String)params.get("rpt_set_id");
        String rptId = (String)params.get("rpt_name");
        String subReportKey = null;
        
        String compName = obj.getInstName();
        params.put("comp_name", compName);
        IExpression expression = RptToolkit.getExpression(ASCENDING, rptSetId, rptId, subReportKey, obj.getInstName());
        IExpression expre = DExpression.setSortConditions(expression, sFLDs, stypes);
        if (expre != null)
            params.put("filter_expression", expre);
        String sub_report_key = (String)params.get("resumeAction");
        FILTER_MAIN_REPORT_KEY(sessionId, rptSetId, rptId, 10, params,retHashtable, sub_report_key);
    }
    
    private void URI_IS_TOPN(Hashtable params, JetRptCTHdDBField obj, String[] sFLDs, String[] stypes) throws JDException {
        Hashtable retHashtable = null;
        String[] names = new String[1];
        String[] sfld = null;
        String[] sstyle = null;
        names[0] = obj.getInstName();
        if (sFLDs != null && stypes != null) {
            // When both arrays are given, exactly one sort type is allowed, and only the first
            // field is used.
            if(stypes.length != 1) {
                if (JDLog.isError(2)) {
                    JDLog.error(2, 2910285);
                }              
                throw new JDException(910065);
            }
            sfld = new String[1];
            sstyle = new String[1];
            // Any type other than the ascending constant, compared ignoring case, becomes
            // DESCENDING.
            if(stypes[0].equalsIgnoreCase(DHTMLConstant.ASCENDING))
                sstyle[0] = "ASCENDING";
            else
                sstyle[0] = "DESCENDING";
            sfld[0] = sFLDs[0];
        }
        else{
            // Missing fields or types send an empty sort.
            sfld = new String[0];
            sstyle = new String[0];
        }
        // comp_name is a one-element array here, unlike the other handlers, which put a single
        // name.
        params.put("comp_name",names);
        params.put("field_name",sfld);
        params.put("sort_type",sstyle);
        String sub_report_key = (String)params.get("resumeAction");
        FILTER_MAIN_REPORT_KEY((String)params.get("sessionid"),(String)params.get("rptsetid"),(String)params.get("rptname"), 67,params,retHashtable, sub_report_key);
    }
    
    private void URI_LOGIC(Hashtable params, JetRptNewTable obj, String[] sFLDs, String[] stypes) throws JDException {
        Hashtable retHashtable = null;
        params.put("comp_name",obj.getInstName());
        if(sFLDs != null && stypes != null) {           
            // The caller's stypes array is overwritten in place with the normalized names.
            for(int i = 0; i < stypes.length; i++) {
                if(stypes[i].equalsIgnoreCase(DHTMLConstant.ASCENDING))
                    stypes[i] = "ASCENDING";
                else
                    stypes[i] = "DESCENDING";
            }
        }
        else {
            sFLDs = new String[0];
            stypes = new String[0];
        }  
        params.put("field_name", sFLDs);
        params.put("sort_type", stypes);
        String sub_report_key = (String)params.get("resumeAction");
        FILTER_MAIN_REPORT_KEY((String)params.get("sessionid"),(String)params.get("rptsetid"),(String)params.get("rptname"),69, params,retHashtable, sub_report_key);
    }
    
    private void URI_OPERATE(Hashtable params, JetRptSectionObject obj, String[] sFLDs, String[] stypes) throws JDException {
        Hashtable retHashtable = null;
        params.put("comp_name",obj.getInstName());
        // A sort container is set only when both arrays are non-empty. stypes must then have at
        // least as many entries as sFLDs. Otherwise no sort_container is sent.
        if(sFLDs != null && stypes != null && sFLDs.length >= 1 && stypes.length >= 1) {
            JetRptSortContainer fTop = new JetRptSortContainer();
            for(int i = 0; i < sFLDs.length; i++) {
                fTop.add(new JetRptSort(sFLDs[i],stypes[i].equalsIgnoreCase(DHTMLConstant.ASCENDING)));
            }
            params.put("sort_container", fTop);
        }
        String sub_report_key = (String)params.get("resumeAction");
        FILTER_MAIN_REPORT_KEY((String)params.get("sessionid"),(String)params.get("rptsetid"),(String)params.get("rptname"),82, params,retHashtable, sub_report_key);
    }


}
