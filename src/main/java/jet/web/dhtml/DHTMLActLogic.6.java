package jet.web.dhtml;
import com.jinfonet.util.JDLog;
import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import jet.JDException;
import jet.cs.util.APIUtil;
import jet.datastream.DSGMap;
import jet.datastream.DSMarker;
import jet.datastream.JRObjectResult;
import jet.report.JetRptGroupPanel;
import jet.report.JetRptObject;
import jet.report.JetRptSort;
import jet.report.JetRptSortContainer;
import jet.report.gmap.JetRptGMap;
import jet.reportLogic.objectInfo.IExpressionInfo;
import jet.rptservice.api.design.DesignService;
import jet.rptservice.api.exception.JRScheduleException;
import jet.rptservice.design.ReportRst;
import jet.util.EngineRuntimeInfo;
import jet.util.Propertiable;
import jet.util.RuntimeInfo;
import jet.web.dhtml.pro.E;
import jet.web.dhtml.scene.UIScene;
import jet.web.dhtml.scene.bcfilter.BCFilterScene;
import jet.web.dhtml.scene.bsfilter.BSFilterScene;
import jet.webreport.util.StringUtil;

/**
 * Turns DHTML request tables into design service commands and returns a result table with keys
 * such as targeturi and refreshDIVs.
 */
public class DHTMLActLogic {
    
	/**
	 * The design service that receives report lookups, exports and parameter assembly.
	 */
	private DesignService ASCENDING = null;
        
    private void URI_ORDER(Hashtable params,JetRptObject component,
    								    String[] sortProperty,String[] sortOrder)throws JDException
    {   								
    	Hashtable res = null;
        
        params.put("comp_name", component.getInstName());
        
                    // A sort container is added only when both arrays are non-null and non-empty;
                    // otherwise only comp_name is added.
                    if(sortProperty != null && sortOrder != null) {
                        if(sortProperty.length >= 1 && sortOrder.length >= 1) {
                            JetRptSortContainer container = new JetRptSortContainer();
                            for(int i = 0; i < sortProperty.length; i++){
                                // sortOrder must have at least as many entries as sortProperty.
                                // Any order other than the ascending constant, compared ignoring
                                // case, sorts descending.
                                container.add(new JetRptSort(sortProperty[i], sortOrder[i].equalsIgnoreCase(DHTMLConstant.ASCENDING)));
                            }
                            params.put("sort_container", container );
                        }
                    }
        
        this.FILTER_MAIN_REPORT_KEY((String)params.get("sessionid"), (String)params.get("rptsetid"), (String)params.get("rptname"), 
        						82, params, res, (String)params.get("resumeAction"));
    }  
    
    private void URI_SUBREPORTKEY(Hashtable params,JetRptGroupPanel panel,
							 	    String[] sortProperty,String[] sortOrder)throws JDException
    {   								
		Hashtable res = null;
		params.put("comp_name", panel.getInstName());
		// A group panel uses only the first property and order pair, and stores the direction as
		// the text "true" or "false".
		if(sortProperty != null && sortOrder != null && sortProperty.length >= 1 && sortOrder.length >= 1){
			params.put("mapping_name",sortProperty[0]);
			params.put("is_asc",sortOrder[0].equalsIgnoreCase(DHTMLConstant.ASCENDING)?"true":"false");
		}
		this.FILTER_MAIN_REPORT_KEY((String)params.get("sessionid"), (String)params.get("rptsetid"), (String)params.get("rptname"), 
				83, params, res, (String)params.get("resumeAction"));
    }  
    
     
    
    /**
     * Fetches the report from the design service and returns the component with the given instance
     * name.
     */
    private JetRptObject URI_TOPN_VALUE(String sessionID, String rptSetID, String rptName, String instName) throws JRScheduleException{
    	JDLog.indent("send to DesignService");
    	if(JDLog.isTrace(5))JDLog.trace(5, 5910291);
    	if(JDLog.isTrace(5))JDLog.trace(5, 34930230, "" + sessionID);
    	JDLog.deIndent("send to DesignService");
        ReportRst rs = this.ASCENDING.getReport(sessionID, rptSetID, rptName);
    	
		return RptToolkit.getComponentByName(rs, instName); 
    }
    
    
	  /**
	   * Resolves a catalog image name to a URI and caches it on the report set, so markers that
	   * share an image build it only once. Returns null when the image has no data.
	   */
	  private String URI_VALUE(
				DHTMLRptSet set, DHTMLRptSheet sheet,
				String imagename,Propertiable imageProp,
				String sessionID,String rptName) throws JDException {
		String uri = set.getCatalogImagePath(imagename);
		if (uri != null) {
			// an empty cached path marks an image that is known to be missing
			if (uri.equals("")) {
				uri = null;
			}
		} else {
			Image image = (Image) imageProp.getObject();
			if (image == null) {
				// Caches the miss so later lookups of this name skip reading the image again.
				set.setCatalogImagePath(imagename, "");
				uri = null;
				E.L("Get Catalog Image: "+uri+" is null.");
			} else {
    			// The detected image type decides both the file extension and how the bytes are
    			// encoded into the dynamic URI.
    			int imageType = ExportRuntimeInfo
    					.GetImageType(image, null);
    			String extension = ExportRuntimeInfo.GetImageExp(imageType);
    			byte[] imageData = ExportRuntimeInfo.GetImageBody(image, imageType);
    			String servletURL = DHTMLService.getInstance().getDHTMLConfig().getDHTMLServletUrl(sessionID, rptName);
    	        uri = ExportRuntimeInfo.BuildDynamicSrc(imageData, extension, sheet.getPath(), false, servletURL,ExportRuntimeInfo.GetDynamicResourceQueryMap(sessionID, rptName, sheet.getRptId()), servletURL, sessionID);
    			set.setCatalogImagePath(imagename, uri);
			}
		}
		return uri;
	}
      
      /**
       * Appends an icon or shadow entry such as icon:{uri:"..",dimension:[20,12]}, with a trailing
       * comma. The width and height values are read from the marker properties named by width and
       * height.
       */
      private void VALUE_NAME(StringBuffer content,
      							 DSMarker marker,
      							 DHTMLRptSet set,DHTMLRptSheet sheet,
      							 Propertiable imageProp,
      							 String sessionID,String rptName,
      							 String width,String height) throws JDException{
         String uri = imageProp.toString();
         // a value without a scheme names a catalog image
         if(uri.indexOf(":")==-1){
        	 uri = URI_VALUE(set,sheet,uri,imageProp,sessionID,rptName);
         }
         // A null uri means the image has no data, so no entry is written at all.
         if(uri!=null){
            int iw = 12;
            Propertiable prop = marker.getPropertyByName(width);
            String iws = prop!=null?prop.toString():null;
            // A missing or blank size falls back to 12; any other value must parse as an integer.
            // For example, ImageWidth "20" with a blank ImageHeight gives dimension:[20,12].
            if(iws!=null && iws.trim().length()>0)iw = Integer.parseInt(iws);
            int ih = 12;
            prop = marker.getPropertyByName(height);
            String ihs = prop!=null?prop.toString():null;
            if(ihs!=null && ihs.trim().length()>0)ih = Integer.parseInt(ihs);
            
            // The key comes from the height property name: names starting with "Shadow" give a
            // shadow entry, all others give an icon entry.
            if(height.startsWith("Shadow")){
            	 content.append("shadow:{");
            }else{
            	content.append("icon:{");
            }
            
            content.append("uri:\"" + DHTMLUtil.toScriptString(uri) + "\",");
            content.append("dimension:[" + iw + "," + ih + "]");
            
            content.append("},");
         }
      }
      
      /**
       * Appends a children array of marker objects and recurses into each marker's own children. A
       * marker looks like
       * {type:"Marker",location:[lat,lng],title:"..",icon:{..},shadow:{..},children:[..],invisible:x}.
       * An empty vector still yields "children:[],".
       */
      private void VALUE_RANGE_NAME(StringBuffer content,
                                  Vector childs,
                                  DHTMLRptSet set,DHTMLRptSheet sheet,
                                                        String sessionID,
                                                        String rptName) throws JDException{
         content.append("children:[");        
         // This flag turns true once the first marker is written; later markers get a leading
         // comma. Non-marker entries are skipped and add no separator.
         boolean first = false;
         for(int i=0;i<childs.size();i++){
            Object child = childs.get(i);
            if(child instanceof DSMarker){
               if(first){
                  content.append(",");
               }else{
                  first = true;
               }
               DSMarker marker = (DSMarker)child;
               Propertiable prop = null;
               
               content.append("{type:\"Marker\",");
               
               content.append("location:["+marker.getLat()+","+marker.getLng()+"],");
               
               prop = marker.getPropertyByName("MarkTip");
               // Every marker is expected to carry a MarkTip property, since its value is read
               // without a null check.
               content.append("title:\"" + DHTMLUtil.toScriptString(prop.toString()) + "\",");
			
               prop = marker.getPropertyByName("Image");
               if(prop!=null)VALUE_NAME(content,marker,set,sheet,prop,sessionID,rptName,"ImageWidth","ImageHeight");
               
               prop = marker.getPropertyByName("Shadow");
               if(prop!=null)VALUE_NAME(content,marker,set,sheet,prop,sessionID,rptName,"ShadowWidth","ShadowHeight");
               
               prop = marker.getPropertyByName("Invisible");
               Vector subChilds = marker.getChildren();
               // Nested children are written before invisible. Each icon, shadow and children
               // entry ends in a comma, so invisible must stay last to close the object without a
               // trailing comma.
               if(subChilds!=null && subChilds.size()>0)VALUE_RANGE_NAME(content,subChilds,set,sheet,sessionID,rptName);
               // The property text is written as a raw script literal; a marker without the
               // property gets false.
               String invis = prop!=null?prop.toString():"false";
               content.append("invisible:" + invis + "");
               
               content.append("}");
            }
         }
         content.append("],");
       }
      
      
      /**
       * Builds the map data for one result object. The result must be a DSGMap whose template is a
       * JetRptGMap, or the cast fails and is rethrown as a JDException.
       */
      private Hashtable Z(Hashtable htParam, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
          try {
              String sessionID = (String)htParam.get("sessionid");
              String rptSetID = (String)htParam.get("rptsetid");
              String rptName = (String)htParam.get("rptname");
              String subRptKey = (String)htParam.get("dsid");
              
              DToolkit.getSubReportKey(rptSheet, subRptKey);
              String syncUsr = (String) htParam.get("uid");
              Hashtable res = new Hashtable();
              res.put("uid",syncUsr);
              
              JRObjectResult result = rptSheet.getRstObj(subRptKey);
              JetRptObject jrcomp = (JetRptObject)result.getTemplate();
              DSGMap dsmap = (DSGMap)result;
              JetRptGMap map = (JetRptGMap)jrcomp;
              
             
              StringBuffer content = new StringBuffer();
              content.append("{");
              Vector childs = dsmap.getChildren();
              if(childs!=null && childs.size()>0)VALUE_RANGE_NAME(content,childs,rptSet,rptSheet,sessionID,rptSetID);
              
              String maptype = (map.nameToProperty("MapType").toUnitString());
              // MapType is written unquoted and is the last entry, so it takes no trailing comma.
              content.append("MapType:" +maptype + ""); 

              content.append("}");
              res.put("data", content.toString());
              res.put("targeturi", "actionjsp/get_google_map_data.jsp");
              return res;
          } catch(Exception e) {
              if(JDLog.isError(2)) JDLog.error(2, 2910036,e);
              throw new JDException(e);
          }
      }
      
    
    /**
     * Filter params are taken from jrd.param.engparams if present, otherwise from the scene,
     * otherwise assembled from the request. The command is 47 when URI_ISDATASET is exactly
     * "true", else 84.
     */
    protected Hashtable doFilter(Hashtable htParam_i,
    							DHTMLSession session,
    							DHTMLRptSet rptSet,
    							DHTMLRptSheet rptSheet)
                                 throws JDException {
    
    	Hashtable res = new Hashtable();
    	RptToolkit.pushFilterParam(rptSet, htParam_i);
        try {
            String isDataset = (String)htParam_i.get(DHTMLConstant.URI_ISDATASET);
            int command = 0;
            if(isDataset != null && isDataset.equals("true")) {
                command = 47;  
            }  else {
                command = 84;
            }
          Hashtable result = (Hashtable)htParam_i.get("jrd.param.engparams"); 
         
          // without passed-in filter params, take them from the scene if there is one,
          // otherwise assemble them from the request
          if(result == null){ 
	          String sceneid = (String)htParam_i.get("sceneid");
	          UIScene uiscene = (sceneid != null) ? session.getSceneContainer().getUIScene(sceneid) : null;
	          if ( uiscene != null) {
				  // The scene must be a BSFilterScene. When a scene is found, cut_scene must be
				  // present too, because equals is called on it.
				  BSFilterScene fscene_i = (BSFilterScene)uiscene;
				  result= fscene_i.toFilterActionParameter(); 
	              if (((String)htParam_i.get("cut_scene")).equals("true")) {
	            	  // The scene is destroyed only after its parameters have been taken.
	            	  fscene_i.destroy();
	              }
          } else { 
        	  result = DHTMLAssembler.getDoFilterParams(this.ASCENDING, htParam_i); 
		  }
	    }
        this.FILTER_MAIN_REPORT_KEY((String)htParam_i.get("sessionid"), (String)htParam_i.get("rptsetid"), (String)htParam_i.get("rptname"), 
                                    command, result, res,(String)htParam_i.get("resumeAction"));
        // Each region to redraw is wrapped in bars.
        res.put("refreshDIVs", "|report||mainmenu||mainmenu||commontoolbar||toctree|");
        res.put("targeturi", "actionjsp/refresh.jsp");
        } catch (Exception e) {
            if(JDLog.isError(2)) JDLog.error(2, 2910036,e);
            throw new JDException(e);
        } 
        
        // Runs only after the filter succeeded, because every failure above is rethrown.
        this.URI_COLUMN(session,rptSheet);
        return res;
    } 
    
    private Hashtable action(Hashtable htParam_i) throws JDException {
        try {
            Hashtable res = new Hashtable();
            DHTMLSession session = (DHTMLSession)htParam_i.get("session");
            
            String sceneid = (String)htParam_i.get("sceneid");
            UIScene uiscene = (sceneid != null) ? session.getSceneContainer().getUIScene(sceneid) : null;
            
            Hashtable htTemp = new Hashtable();
            if(uiscene != null) {
            	// The scene must be a BCFilterScene. Its expression is passed on only when it is
            	// not null.
            	BCFilterScene sceneBc = (BCFilterScene)uiscene;
            	IExpressionInfo i =  sceneBc.getIExpressionInfo();
            	if(i != null)htTemp.put("pre_expression", i);
            }  
            
            htTemp.put("comp_name", (String)htParam_i.get("comp"));
            String sessionID = (String)htParam_i.get("sessionid");
            String rptSetID = (String)htParam_i.get("rptsetid");
            String rptName = (String)htParam_i.get("rptname");
            String dsOID = (String)htParam_i.get("dsid");
            DHTMLRptSheet rptSheet = (DHTMLRptSheet)htParam_i.get("rptsheet");
            String subRptKey = DToolkit.getSubReportKey(rptSheet, dsOID);
            
            // The engine keyword is sent only when the dsid resolves to a sub report key.
            if(subRptKey != null) htTemp.put("engine_keyword", subRptKey);
           
            htTemp.put("rpt_set_id", rptSetID);
            htTemp.put("rpt_name", rptName);
            this.FILTER_MAIN_REPORT_KEY(sessionID, rptSetID, rptName, 
                                        103,htTemp,res,(String)htParam_i.get("resumeAction"));
            
            res.put("refreshDIVs", "|report||mainmenu||mainmenu||commontoolbar||toctree|");
            res.put("targeturi", "actionjsp/refresh.jsp");
            return res;
        } catch(Exception e) {
        	e.printStackTrace();
        	if(JDLog.isError(2)) JDLog.error(2, 2910048,e);
            throw new JDException(e);
        }
    }
    
    /**
     * Exports the report for printing. pageRange "all" or absent prints every page, "currentPage"
     * prints the current page, and "pages" reads a string or string array. PDF is returned as
     * bytes; HTML is written to a file and returned as a redirect URL. The remove calls consume
     * these keys from the caller's table.
     */
    private Hashtable print(Hashtable htParam_i, DHTMLSession session, DHTMLRptSet rptSet,DHTMLRptSheet rptSheet) throws JDException {
    	DHTMLService.getInstance().getDHTMLConfig();
    	long beforeSentJRD = 0;
        long afterSentJRD = 0;
        Hashtable res = new Hashtable();
        try{
	        String pageRange = (String)htParam_i.remove("pageRange");
	        String printType = (String)htParam_i.remove("printType");
	        
	        int[] pageList = null;
	        if(pageRange!=null && !pageRange.equals("all")){
	        	if(pageRange.equals("currentPage")){
	        		pageList = new int[]{rptSheet.getCurPageNum()};
	        	}else if(pageRange.equals("pages")){
	        		Object OPages = htParam_i.remove("pages");
	        		if(OPages instanceof java.lang.String)
	        			pageList = StringUtil.parseInt((String)OPages);
	        		else if(OPages instanceof java.lang.String[])
	        			pageList = StringUtil.parseInt((String[])OPages);
	        	}
	        }
			ByteArrayOutputStream content = new ByteArrayOutputStream();
            String rstPath = null;
            String id = (String)htParam_i.remove("rptsetid");
            String rptName = (String)htParam_i.remove("rptname");
            Hashtable htParam = new Hashtable();
            RuntimeInfo runt = EngineRuntimeInfo.createDefaultRuntimeInfo();
            runt.setHighPrecision(true);
            htParam.put("runtime_info", runt);
            
            htParam.put("rpt_set_id", id);
            htParam.put("rpt_name", rptName);
            if(pageList != null)htParam.put("page_number_list", pageList);
            // printType must be present, since equals is called on it directly.
            if(printType.equals("pdf")){
            	htParam.put("export_type",String.valueOf(2));
            	// PDF output goes to an in-memory stream whose bytes become downloadEntity below.
            	htParam.put("export_stream", content);
            	runt.setExportStyleGroup(this.getArchivePath(2));
            }else if(printType.equals("html")){
            	htParam.put("export_type",String.valueOf(0));
            	runt.setExportStyleGroup(this.getArchivePath(0));
           
                // The name is the report id followed by the current milliseconds, so report "r" at
                // 1000 gives "r1000.html".
                String fileName = rptSheet.getRptId() + System.currentTimeMillis() + ".html";
                rstPath = rptSheet.getPath() + File.separator + fileName;
                
                htParam.put("export_file_name",rstPath);            
                htParam.put("resolution",String.valueOf(APIUtil.getScreenResolution()));
                res.put("open_filename", fileName);
                // Browser types 0 and 5 both send 0, type 3 sends 2, and type 1 sends 1. Any other
                // type sends no browser key.
                if(rptSheet.getBrowserType() == 0 || rptSheet.getBrowserType() == 5 ) {
                	htParam.put("browser", String.valueOf(0));
                }else if(rptSheet.getBrowserType() == 3 ) {
                	htParam.put("browser", String.valueOf(2));
                }else if(rptSheet.getBrowserType() == 1) {
                 htParam.put("browser", String.valueOf(1));  
                }
                // The HTML print is a single file without TOC, hyperlinks, page numbers, chart
                // applets or drill-down files.
                htParam.put("b_toc", "false");
                htParam.put("b_no_margin", "true");
                htParam.put("b_hyperlink", "false");
                htParam.put("b_pageno", "false");
                htParam.put("b_chart_applet", "false");
                htParam.put("b_multi_file", "false");
                htParam.put("b_inc_drill_down_file", "false");
    		}
            
        	JDLog.indent("send to DesignService");
        	if(JDLog.isTrace(5))JDLog.trace(5, 5910291);
            if(JDLog.isTrace(5))JDLog.trace(5, 34930231, "" + htParam);
            JDLog.deIndent("send to DesignService");
            ReportRst outRst = this.ASCENDING.exportTo(htParam);
            
            if(JDLog.isTrace(4))JDLog.trace(4, 34920017, "" + (afterSentJRD - beforeSentJRD));
            int msg = DToolkit.getReportRstExceptionMsg(outRst);
            // A positive message code from the result is turned into an exception, which the catch
            // below logs.
            if(msg > 0) throw new JDException(DToolkit.getReportRstExceptionMsg(outRst));
            

    		
            if(printType.equals("pdf")){
            	res.put("downloadExportType",printType);
            	res.put("downloadEntity",content.toByteArray() );
            }else{    				
        		res.put("downloadExportType",printType);
        		String fileName = (String)res.get("open_filename");
        		// The path is session id, report set id, report id and file name, separated by
        		// slashes.
        		res.put("redirect_url",session.getSessionId()+"/"+rptSet.getRptSetId()+"/"+rptSheet.getRptId()+"/"+fileName);
            }
        }catch(Exception e){
        	if(JDLog.isError(2)) JDLog.error(2, 2910048, e);
        }   
        	
         return res;
    }
    
    /**
     * Any userInfoBar_status other than "true" (trimmed, ignoring case), including a missing one,
     * hides the bar.
     */
    private Hashtable activateDrillPath(Hashtable htParam_i,
    						   DHTMLSession session,
    						   DHTMLRptSet rptSet,
    						   DHTMLRptSheet rptSheet
    						   )throws JDException {
    	Hashtable res = new Hashtable();
    	 try {
             int index = 0;

             String str = (String)htParam_i.get("userInfoBar_status");
             boolean bshow = false;
             if(str != null && str.trim().equalsIgnoreCase("true")){
            	 bshow = true;
             }
             rptSet.setComponentVisible("component_UserInfoBar ", bshow);
        }catch(Exception e) {
            if(JDLog.isError(2)) JDLog.error(2, 2910012,e);
            throw new JDException(e);

        }
    	return res;
    } 
    
    private Hashtable add(Hashtable htParam_i,
    						   DHTMLSession session,
    						   DHTMLRptSet rptSet,
    						   DHTMLRptSheet rptSheet)throws JDException {
    	Hashtable res = new Hashtable();
    	try {
    		 // Boolean.valueOf is true only for "true" ignoring case; a missing value hides the
    		 // toolbar.
    		 rptSet.setComponentVisible("component_ToolBar",
    		                                 Boolean.valueOf((String)htParam_i.get("show_toolbar")));
        }catch(Exception e) {
            if(JDLog.isError(2)) JDLog.error(2, 2910012,e);
            throw new JDException(e);

        }	

    	return res;
	}
       
    private Hashtable addDHTMLRptSet(Hashtable htParam_i, 
    							DHTMLSession session,
    							DHTMLRptSet rptSet,
    							DHTMLRptSheet rptSheet) throws JDException {
		Hashtable res = new Hashtable();       	
    	 try {
             int index = 0;

             String str = (String)htParam_i.get("leftPanel_status");
             boolean bshow = false;
             if(str != null && str.trim().equalsIgnoreCase("true")){
            	 bshow = true;
             }
             
             // An unknown or missing leftPanelKind changes no panel.
             String strKind = (String)htParam_i.get("leftPanelKind");
             if(strKind != null && strKind.equals("toc")){
            	 rptSet.setComponentVisible("component_TOCTree", bshow);
             }else if(strKind != null && strKind.equals("dso")){
            	 rptSet.setComponentVisible("component_DSOTree", bshow);
             }else if(strKind != null && strKind.equals("toolbox")){
            	rptSet.setComponentVisible("component_Toolbox", bshow);
             }
        }catch(Exception e) {
            if(JDLog.isError(2)) JDLog.error(2, 2910022,e);
            throw new JDException(e);

        }

    	
    	return res;
    }
  
    /**
     * The assembler's params carry the command as "op". It is removed before the params are sent
     * and must parse as an integer. Null params leave res empty.
     */
    private Hashtable addDHTMLRptSheet(Map htParam_i) throws JDException {
    	Hashtable res = new Hashtable();
    	
		try{
			Hashtable params = DHTMLAssembler.I(ASCENDING, (Hashtable)htParam_i);
	    	
	    	if(params != null) {
	    		String op = (String)params.remove("op");
	    	
	    		this.FILTER_MAIN_REPORT_KEY((String)htParam_i.get("sessionid"), (String)htParam_i.get("rptsetid"), (String)htParam_i.get("rptname"), 
		               Integer.parseInt(op), params, res,(String)htParam_i.get("resumeAction"));
		       res.put("refreshDIVs", "|report||mainmenu||linkpath||toctree||commontoolbar||drillfilter|");
	        	res.put("targeturi", "actionjsp/refresh.jsp");
	    	
	    	}
    	}catch(Exception e) {
            if(JDLog.isError(2)) JDLog.error(2, -1,e);
            throw new JDException(e);
        }	
    	return res;
    }
   
    /**
     * Works the same way as the sheet handler, but its refresh list has no linkpath region.
     */
    private Hashtable addDrillPath(Map htParam_i) throws JDException {
    	Hashtable res = new Hashtable();
    	try{
	    	Hashtable params = DHTMLAssembler.Z(ASCENDING, (Hashtable)htParam_i);
	    	
	    	if(params != null) {
	    		String op = (String)params.remove("op");
	    	
	    		this.FILTER_MAIN_REPORT_KEY((String)htParam_i.get("sessionid"), (String)htParam_i.get("rptsetid"), (String)htParam_i.get("rptname"), 
		               Integer.parseInt(op), params, res,(String)htParam_i.get("resumeAction"));
		        res.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar||drillfilter|");
	        	res.put("targeturi", "actionjsp/refresh.jsp");
	    	}
    	}catch(Exception e) {
            if(JDLog.isError(2)) JDLog.error(2, -1,e);
            throw new JDException(e);
        }
    	return res;
    }
  
    /**
     * Counts index detail steps from the head sheet, or from this sheet when there is no head; an
     * index of 0 selects the start sheet. The chosen sheet is highlighted and its find state
     * reset.
     */
    private Hashtable addFlyFormula(Map htParam_i,DHTMLRptSheet rptSheet) throws JDException {
    	Hashtable res = new Hashtable();
    	int index = Integer.parseInt((String)htParam_i.get("index"));
        DHTMLRptSheet rptSheet_i =  rptSheet.head();
        if(rptSheet_i == null) {
            rptSheet_i = rptSheet;
        }
        
        // walk down the detail chain to the requested sheet
        while(index-- != 0) {
            // Each detail() call must return a sheet until the count reaches zero.
            rptSheet_i = rptSheet_i.detail();
        }
        
        DHTMLRptSheet sheet = rptSheet_i;
       	sheet.setHeightLight(true);    
       	sheet.getFind().reset();
        
        // The caller's map is rewritten to point at the selected sheet.
        htParam_i.put("sessionid", sheet.getSessionId());
        htParam_i.put("rptsetid", sheet.getRptSetId());
        htParam_i.put("rptname", sheet.getRptId());
        htParam_i.put("rptsheet", sheet);
    	try{
	    	Hashtable params = null;
	    	if(params != null) {
	    		String op = (String)params.remove("op");
	    	
	    		if (null != op) {
		    		this.FILTER_MAIN_REPORT_KEY((String)htParam_i.get("sessionid"), (String)htParam_i.get("rptsetid"), (String)htParam_i.get("rptname"), 
			               Integer.parseInt(op), params, res,(String)htParam_i.get("resumeAction"));
		    		
	    		}
	    		res.put("sessionid", sheet.getSessionId());
	    		res.put("rptsetid", sheet.getRptSetId());
	    		res.put("rptname", sheet.getRptId());
	           	res.put("newWindow", new Boolean(false));
	           	res.put("targeturi", "actionjsp/changelocation.jsp");
	
	    	}
	    	return res;
    	}catch(Exception e) {
            if(JDLog.isError(2)) JDLog.error(2, 2910006,e);
            throw new JDException(e);
        }
    }
}
