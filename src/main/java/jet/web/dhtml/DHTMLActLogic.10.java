package jet.web.dhtml;

import com.jinfonet.security.api.exception.NoPermissionException;
import com.jinfonet.util.JDLog;
import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import jet.JDException;
import jet.connect.DbValue;
import jet.dataengine.api.expression.IExpression;
import jet.datastream.DSBody;
import jet.datastream.DSSection;
import jet.datastream.DSSubReport;
import jet.datastream.DSTableObject;
import jet.datastream.DSTemplatible;
import jet.datastream.JRObjectResult;
import jet.formula.ParamDesc;
import jet.rptservice.api.design.DesignService;
import jet.rptservice.api.exception.JRInteractionException;
import jet.rptservice.api.exception.JRInvalidActionException;
import jet.rptservice.api.exception.JRScheduleException;
import jet.rptservice.design.ReportRst;
import jet.rptservice.exception.JRSInvalidParameterException;

@SuppressWarnings("unchecked")
public class DHTMLActLogic {

    private DesignService ASCENDING = null;
    /**
     * judge whether expand or collapse a crosstab.
     */
    private void doConfirm(Hashtable paramHt, DHTMLRptSheet rptSheet) {
	Object crosstabDsIds = paramHt.get("dsid");
	Object state = paramHt.get(DHTMLConstant.CROSSTAB_EXPAND_PROPERTY);
	// dsid arrives as an array when several crosstabs are sent and as a single string otherwise.
	// The expand values are read by the same index, so there must be at least as many of them as
	// ids.
	if (crosstabDsIds instanceof String[]) {
	    String[] dsids = (String[]) (String[]) crosstabDsIds;
	    String[] expands = (String[]) (String[]) state;
	    for (int i = 0; i < dsids.length; i++) {
		// Only the exact CROSSTAB_EXPANDED value expands; any other value collapses.
		Boolean expand = new Boolean(expands[i]
			.equals(DHTMLConstant.CROSSTAB_EXPANDED));
		rptSheet.setExpandCrosstabState(dsids[i], expand);
	    }
	} else if (crosstabDsIds instanceof String) {
	    String dsid = (String) crosstabDsIds;
	    String expand = (String) state;
	    rptSheet.setExpandCrosstabState(dsid, new Boolean(expand
		    .equals(DHTMLConstant.CROSSTAB_EXPANDED)));
	}

    }

    /**
     * get the new status of dialog, then set it.
     */
    private void doFilter(Hashtable paramHt, DHTMLRptSheet rptSheet) {
	String dlgName = (String) paramHt.get("dlgname");
	Object status = paramHt.get("status");
	DHTMLService srv = DHTMLService.getInstance();
	srv.setDlgStatus(rptSheet.getSessionId(), rptSheet.getRptSetId(), rptSheet.getRptId(),
		dlgName, status);
    }

    /**
     * Applies the selected style to a component of the report.
     * @param paramHt
     * @param session
     * @param rptSetInstance
     * @param rptSheet
     * @return
     * @throws JDException
     */
    private Hashtable doubleValue(Hashtable paramHt,
	    DHTMLSession session, DHTMLRptSet rptSetInstance, DHTMLRptSheet rptSheet) throws JDException {

	Hashtable targetUrl = new Hashtable();
	int action = 88;
	try {
	    String rptSetId = rptSetInstance.getRptSetId();
	    String rptName = rptSheet.getRptId();
	    String styleName = (String) paramHt.get("selectedStyle");
	    String dsObjId = (String) paramHt.get("componentName");
	    String styleInherit = (String) paramHt.get("isInheritStyle");
	    String replaceDefaultStyle = (String) paramHt
		    .get("isReplaceCurrent");
	    String dsId = (String) paramHt.get("dsId");
	    String keyword = DToolkit.getSubReportKey(rptSheet, dsId);
	    // With no component named, the report id is used, or the template instance name of the
	    // result object for dsId when there is one.
	    if (dsObjId == null || dsObjId.equals("")) {
		dsObjId = rptName;
		JRObjectResult returnedObj = rptSheet.getRstObj(dsId);
		if (returnedObj != null) {
		    DSTemplatible obj = returnedObj.getTemplate();
		    if (obj != null) {
			dsObjId = obj.getInstName();
		    }
		}
	    }
	    
	    if (styleName == null)
		    styleName = "";
	    
	    // Drops the "(Default)" marker and everything after it. Example: "Corporate(Default)"
	    // becomes "Corporate".
	    if (styleName.indexOf("(Default)") != -1)
		    styleName = styleName.substring(0, styleName
				    .indexOf("(Default)"));
	    
	    // Only the exact string "true" keeps a flag on; null, "TRUE" and anything else become
	    // "false".
	    if(!"true".equals(styleInherit)) {
		styleInherit="false";
	    }

	    if(!"true".equals(replaceDefaultStyle)) {
		replaceDefaultStyle="false";
	    }	

	    // Choosing "Inherit_Style" turns inheritance on whatever the request flag said.
	    if (styleName.equals("Inherit_Style")) {
		    styleInherit = "true";
	    } 
	    String styleFilePath = DHTMLUtil.getStyleFilePath(styleName);
	    paramHt.put("engine_keyword", keyword);
	    paramHt.put("rpt_set_id", rptSetId);
	    paramHt.put("rpt_name", rptName);
	    paramHt.put("style_name", styleFilePath);
	    paramHt.put("comp_name", dsObjId);
	    paramHt.put("style_inherit", styleInherit);
	    paramHt.put("replace_current_style", replaceDefaultStyle);
	    JDLog.indent("send to DesignService");
	    if (JDLog.isTrace(5)) {
		    JDLog.trace(5, 5910291);
	    }
	    if (JDLog.isTrace(5)) {
		    JDLog.trace(5, 34930212,
						    rptSetId + "");
	    }
	    if (JDLog.isTrace(5)) {
		    JDLog.trace(5, 34930213, rptName
			    + "");
	    }
	    if (JDLog.isTrace(5)) {
		    JDLog.trace(5, 34930304,
		    	styleFilePath + "");
	    }
	    
	    JDLog.deIndent("send to DesignService");
	    // These ids come from the request keys, not from the report set and sheet read above.
	    String sessionId = (String) paramHt.get("sessionid");
	    String rptSetId123 = (String) paramHt.get("rptsetid");
	    String rptname123 = (String) paramHt.get("rptname");
	    // style unchanged: only refresh the panels
	    if (styleFilePath == null || (styleFilePath.equals(styleName)&&!styleFilePath.equals("Inherit_Style"))) {
		targetUrl.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
		targetUrl.put("targeturi", "actionjsp/refresh.jsp");
		return targetUrl;
	    }
	    
	    FILTER_MAIN_REPORT_KEY(sessionId,rptSetId123,rptname123,action,paramHt,targetUrl,(String)paramHt.get("resumeAction"));
	    targetUrl.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
	    targetUrl.put("targeturi", "actionjsp/refresh.jsp");
	    
	} catch (Exception e) {
	    if (JDLog.isError(2)) {
		    JDLog.error(2, 2910064, e);
	    }
	    throw new JDException(e);
	}
	return targetUrl;

    }
    
    /**
     * A style given without a path separator is placed in the directory of the first style list
     * entry. It gets ".css" unless it already ends in ".css" or ".xsd"; the suffix is added even
     * when the list is empty. Example: "blue" with a first entry "/styles/a.css" gives
     * "/styles/blue.css". A value that already holds a separator is returned unchanged.
     */
    private String elementAt(String style)
    {
	if(style.indexOf(File.separator)==-1){
    	    String[][] value = DHTMLService.getInstance().getStyleList();
    	    if((value!=null)&&(value.length>0)){
    		String path = value[0][1].substring(0,value[0][1].lastIndexOf(File.separator)+1);
    		style = path+style;
    	    } 
    	    if(!style.endsWith(".css")&&(!style.endsWith(".xsd"))){
    		style+=".css";
    	    }
    	}
    	return style;
    }

    /**
     * Builds the URI of the value selection page for the column of the
     * given component.
     * @param paramHt
     * @param session
     * @param rptSetInstance
     * @param rptSheet
     * @return
     * @throws JDException
     */
    private Hashtable enableLinkCatalogMode(Hashtable paramHt,	    DHTMLSession session,	    DHTMLRptSet rptSetInstance, DHTMLRptSheet rptSheet) throws JDException {
	Hashtable targetUrl = new Hashtable();
	// The identity keys are removed, so paramHt no longer holds them after this call.
	String sessionId = (String) paramHt.remove("sessionid");
	String rptSetId = (String) paramHt.remove("rptsetid");
	String rptName = (String) paramHt.remove("rptname");
	try {
	    String dsid = (String) paramHt.remove("dsid");
	    String col = DToolkit.getColName(rptSheet, dsid);

	    String compid = DToolkit.getCompName(rptSheet, dsid);
	    if (JDLog.isAd()) {
		    JDLog.indent("param value");
		    JDLog.print("dsid=" + dsid);
		    JDLog.print("col=" + col);
		    JDLog.print("comp=" + compid);
		    JDLog.deIndent("param value");
	    }

	    String target = "?sessionid=" + sessionId + "&";
	    target += ("rptsetid=" + rptSetId + "&");
	    target += ("rptname=" + rptName + "&");
	    target += ("menu=" + "ture" + "&");
	    target += ("dsid=" + dsid + "&");
	    target += ("comp=" + compid + "&");
	    target += ("idx=" + 0 + "&");
	    // The single-argument URLEncoder.encode uses the platform default charset.
	    target += ("col=" + URLEncoder.encode(col));

	    target = "selectvalues.jsp" + target;

	    if (col != null && compid != null)
		    targetUrl.put("targeturi", target);
	    else
		    targetUrl.put("targeturi", null);
	} catch (Exception e) {
	    if (JDLog.isError(2)) {
		    JDLog.error(2, 2910038, e);
	    }
	    throw new JDException(e);
	}
	return targetUrl;
    }

    private Hashtable encode(Hashtable paramHt,	    DHTMLSession session, DHTMLRptSet rptSetInstance, DHTMLRptSheet rptSheet) throws JDException {
	Hashtable targetUrl = new Hashtable();
	boolean bool = false;
	// The flag is removed from paramHt and must be present; a missing value throws
	// NullPointerException, which is not wrapped here. Only the exact "true" counts.
	bool = ((String) paramHt
		.remove("is_digitalid_checkok"))
		.equals("true");
	if (bool)  {
	    targetUrl.put("is_digitalid_checkok", "true");
	} 
	else {
	    targetUrl.put("is_digitalid_checkok", "false");
	}
	targetUrl.put("targeturi", "actionjsp/pdf_sign_digitalID_check.jsp");
	return targetUrl;
    }

    private Hashtable encoding(Hashtable paramHt, DHTMLRptSet rptSetInstance)
    throws JDException {
	Hashtable targetUrl = new Hashtable();
	String direction = (String) paramHt.get("DIRECTION");
	// INCREASE must be an integer and may be negative; a missing or non-numeric value throws
	// NumberFormatException.
	int increase = Integer.parseInt((String) paramHt.get("INCREASE"));

	if (direction.equals("BOTTOM")) {
	    // BOTTOM moves the split between the DSO and TOC panels, so their sum stays the same.
	    // Example: DSO 200 and TOC 300 with increase 50 become 250 and 250.
	    rptSetInstance.setDSOPanelHeight(rptSetInstance
		    .getDSOPanelHeight()
		    + increase);
	    rptSetInstance.setTocPanelHeight(rptSetInstance.getTocPanelHeight() - increase);
	} else {
	    if (direction.equals("RIGHT") || direction.equals("LEFT")) {
		// RIGHT and LEFT both add increase, so the sign of INCREASE carries the direction. Any
		// other direction changes nothing but still refreshes the panel.
		rptSetInstance.setLeftPanelWidth(rptSetInstance.getLeftPanelWidth() + increase);
	    } 
	} 
	targetUrl.put("refreshDIVs", "|resizepanel|");
	targetUrl.put("targeturi", "actionjsp/refresh.jsp");

	return targetUrl;
    }

    /**
     * first save the parameters to the rptSetInstance, then convert the
     * top/bottom N values to a filter expression and call
     * FILTER_MAIN_REPORT_KEY.
     * @param paramHt
     * @param session
     * @param rptSetInstance
     * @param rptSheet
     * @return
     * @throws JDException
     */
    private Hashtable endsWith(Hashtable paramHt,
	    DHTMLSession session, DHTMLRptSet rptSetInstance, DHTMLRptSheet rptSheet) throws JDException {

	Hashtable targetUrl = new Hashtable();
	// The filter parameters are saved before the try, so they stay saved even if a later step
	// fails.
	RptToolkit.pushFilterParam(rptSetInstance, paramHt);
	try {
	    Hashtable actionParam = new Hashtable();
	    String sessionId = (String) paramHt.get("sessionid");
	    String rptSetId = (String) paramHt.get("rptsetid");
	    String rptName = (String) paramHt.get("rptname");
	    String compName = (String) paramHt.remove(DHTMLConstant.URI_COMPONENT);
	    String topNValue = (String) paramHt.remove(DHTMLConstant.URI_TOPN_VALUE);
	    String colName = (String) paramHt.get(DHTMLConstant.URI_COLUMN);

	    compName = DHTMLUtil.unescape(compName);
	    colName = DHTMLUtil.unescape(colName);
	    
	    // URI_IS_TOPN must be present; a missing value throws, and the exception is wrapped as a
	    // JDException.
	    boolean isTopN = ((String) paramHt.get(DHTMLConstant.URI_IS_TOPN)).equalsIgnoreCase("true");
	    String dsId = (String)paramHt.get("dsid");
	    // The group tree index stays 0 when no dsid is given.
	    int groupTreeIdx = 0;
	    if(dsId != null && !dsId.trim().equals(""))
	    {
		JRObjectResult rstObj = rptSheet.getRstObj(dsId);
		groupTreeIdx = equals(rstObj);
	    }
	    String keyword = DToolkit.getSubReportKey(rptSheet, dsId);
	    
	    String charset = rptSheet.encoding;
	    // The top N count must parse as an int.
	    Vector valueList = equalsIgnoreCase(rptSetId, rptName, keyword, compName, colName, groupTreeIdx,
		    Integer.parseInt(topNValue), isTopN, charset);
	    
	    // no filter has applied if topnValueList has zero count
	    if (valueList.size() == 0) {
		    // These early returns give an empty table with no refresh entries.
		    return targetUrl;
	    }
	    IExpression filterExpression = RptToolkit.getTopNIExpression(ASCENDING, sessionId, rptSetId, rptName, keyword, 
		    compName, valueList, colName);
	    if(filterExpression!=null){
    	    	actionParam.put("rpt_set_id", rptSetId);
    	    	actionParam.put("rpt_name", rptName);	    
    	    	actionParam.put("comp_name", compName);	    
    	    	actionParam.put("filter_expression", filterExpression);  
    		if(keyword!=null){
    		    actionParam.put("engine_keyword", keyword);
    		}
    	    	FILTER_MAIN_REPORT_KEY((String)paramHt.get("sessionid")
    	    			    	,rptSetId, rptName, 84, actionParam, targetUrl,(String)paramHt.get("resumeAction"));
	    } else {
		    return targetUrl;
	    }
	} catch (Exception e) {
	    if (JDLog.isError(2)) {
		    JDLog.error(2, 2910038, e);
	    }
	    throw new JDException(e);
	}
	// The refresh entries are added only after a filter was sent.
	targetUrl.put("refreshDIVs", "|report||mainmenu||commontoolbar||toctree|");
	targetUrl.put("targeturi", "actionjsp/refresh.jsp");
	return targetUrl;
    }
    

    /**
     * Walks up the parents to the nearest section or table object and returns its group tree
     * index. Reaching a body, a subreport or the top of the tree throws instead.
     */
    private int equals(JRObjectResult jroResult) throws Exception
    {
	while(jroResult != null)
	{
	    if(jroResult instanceof DSSection)
	    {
		break;
	    }
	    else if(jroResult instanceof DSTableObject)
	    {
		break;
	    }
	    else if(jroResult instanceof DSBody)
	    {
		jroResult = null;
		break;
	    }
	    if(jroResult instanceof DSSubReport)
	    {
		jroResult = null;
		break;
	    }
	    jroResult = (JRObjectResult)jroResult.getParent();
	}

	if(jroResult != null)
	{
	    int groupTreeIdx = -1;
	    if(jroResult instanceof DSSection)
	    {
	       groupTreeIdx = ((DSSection)jroResult).getGroupTreeIDX();
	    }
	    else if(jroResult instanceof DSTableObject)
	    {
	        groupTreeIdx = ((DSTableObject)jroResult).getGroupTreeIDX();
	    }
	    return groupTreeIdx;
	}	
	throw new Exception("getGroupTreeIDX error");
    }
    
    /**
     * Non-null values are turned into strings in the order the design service returns them. Any
     * null value is marked once by a trailing Boolean true, so the vector may end with an element
     * that is not a String. Example: values 10, null, 7 give "10", "7", Boolean.TRUE.
     */
    private Vector equalsIgnoreCase(String rptSetId, String rptName, String keyword, 
	    String compName, String colName, int groupIdx, int topNValue, boolean isTopN, String charset) throws JRScheduleException
    {
	DbValue vals[] = null;
	
	if(isTopN)
	{
	    vals = ASCENDING.getTopNValues(rptSetId, rptName, keyword, compName, groupIdx, colName, topNValue);
	}
	else
	{
	    vals = ASCENDING.getBottomNValues(rptSetId, rptName, keyword, compName, groupIdx, colName, topNValue);
	}
	
	// collect the values; a null value is marked by a trailing Boolean
	boolean hasNull = false;
	Vector topNVals = new Vector();
	if (vals != null) {
	    if (vals.length != 0)
		for (int i = 0; i < vals.length; i++) {
		    if (vals[i].isNull())
			hasNull = true;
		    else
			topNVals.add(DataTools.parseValueToString(vals[i], null));
		}
	}
	if(hasNull)
	    topNVals.add(new Boolean("true"));
	
	
	return topNVals;
	
    }
    
    
    /**
     * Handles the error result of a report request: parameter and join path
     * prompts are put into the target table, other errors are rethrown.
     */
    public void handleReportRst(DHTMLRptSet rptSetInstance, int action, ReportRst reportRst, Hashtable targetUrl)
		throws JRInvalidActionException, JDException,
		JRSInvalidParameterException {

	    
	    JRInteractionException respException = null;
	    // A missing result is reported as an error before anything else.
	    if (reportRst == null) {
		if (JDLog.isError(2)) {
		    JDLog.error(2, 2910016);
		}

		throw new JDException(910064);
	    }

	    // if reportRst has error, will throw exception and return result.
	    if (reportRst.getErrorCode() != 0) {
		    Throwable exp = reportRst.getException();

		    if (exp instanceof JRInteractionException) {
			JRInteractionException jrie = (JRInteractionException) exp;
			// Type 1 prompts are only handled when B is set; a type 1 exception with B unset falls
			// to the last branch and is rethrown as a JDException.
			if (jrie.getType() == 1 && rptSetInstance.B) {
				Locale lo = DHTMLService.getInstance().I(rptSetInstance.getSessionId());
	    			// Parameters are sorted for the locale of the session.
	    			rptSetInstance.parametersList = ParamDescTool.getSortParameters(jrie.getSelectList(),lo);
	    			rptSetInstance.exception = jrie;
	    			List parameters = new ArrayList();
				
				for (Object o : rptSetInstance.parametersList)
				{
				    parameters.add(o);
				}
	    			parameters = getCopyInstance(parameters,rptSetInstance);
				
				
				int parametersCount = parameters.size();
				if(parametersCount > 0) {
					Hashtable boundle = new Hashtable();
					// The bundle is keyed by parameter name; when a name repeats, the later
					// parameter wins.
					for (int i = 0; i < parametersCount; i++) {
				   	     ParamDesc paramDesc = (ParamDesc) parameters.get(i);
				  	 boundle.put(paramDesc.getName(), paramDesc);						      	
				    }
					
				    if(rptSetInstance.getRptSetId()!=reportRst.getReportId())  
				    {
					rptSetInstance.Z = parameters;
				    }
				    targetUrl.put("parameters",boundle);
				    targetUrl.put("sceneId",((JRInteractionException)exp).getSceneId()+""); 
				}
				
				// reuse the parameters already known to the report set
				else
				{
				    // The table is created on first use. Entries that already exist under the same
				    // name are replaced.
				    if (rptSetInstance.parameters == null)
					rptSetInstance.parameters = new Hashtable();
			
				    for (int i = 0; i < rptSetInstance.parametersList.size(); i++)
				    {
					ParamDesc pd = (ParamDesc) rptSetInstance.parametersList.get(i);
					rptSetInstance.parameters.put(pd.getName(), pd);
				    }				
				    targetUrl.put("useExistingParams",new Boolean(true));
				    targetUrl.put("sceneId",((JRInteractionException)exp).getSceneId()+"");
				}
			}	
			else if (jrie.getType() == 0) {
			    targetUrl.put("joinPath", jrie.getSelectList());
			    targetUrl.put("sceneId",jrie.getSceneId()+"");
			} 

			else
			{
			    respException = (JRInteractionException)exp;
			}
		    } 
		    else if (exp instanceof NoPermissionException) {
			throw new JDException(910076);
		    }
	    
		    else if (exp instanceof JRInvalidActionException) { 
			    throw (JRInvalidActionException)exp;
		    }
		    else if (exp instanceof JRSInvalidParameterException) {
			    throw (JRSInvalidParameterException)exp;
		    }  
	    
		   // rethrow any other interaction exception
	           if(respException != null)
	           {
	               throw new JDException(respException);
	           }
	    }
    }
    
    protected void doParamWebAction(Hashtable paramHt, DHTMLSession dhtmlSessionInstance, DHTMLRptSet rptSetInstance,
	    DHTMLRptSheet rptSheetInstance) throws JDException {
	try {
	    Boolean isOpenNew = Boolean.valueOf((String) paramHt
		    .get("isOpenNew"));
	    if (!isOpenNew.booleanValue()) {

	    }
	} catch (Exception e) {
	    throw new JDException(e);
	}
    }


    private Hashtable error(int action, Hashtable paramHt,
	    	    DHTMLRptSet rptSetInstance) throws JDException {
	Hashtable targetUrl = new Hashtable();
	try {
	    // Action 85 takes the go-to-detail path; every other action is sent on as it is.
	    boolean isGoToDetail = (action == 85);
	    
	    String sessionId = (String) paramHt.get("sessionid");
	    String rptSetId = (String) paramHt.get("rptsetid");
	    String rptName = (String)paramHt.get("rptname");
	    if (isGoToDetail) {
		DHTMLService srv = DHTMLService.getInstance();
		String crtReportId = srv.getCurReportId(rptSetId);
    		DHTMLRptSheet sheet = rptSetInstance.getDHTMLRptSheet(crtReportId);
    		boolean isGotoDetailMode = sheet.isGoToDetailMode();
		
    		if(isGotoDetailMode){
    		    String mainRptSetId = rptSetInstance.getMainRptSetId();
    		    // walk up to the report set the detail chain started from
    		    while(isGotoDetailMode){
    			mainRptSetId = sheet.S().getMainRptSetId();
    			crtReportId = srv.getCurReportId(mainRptSetId);
    			sheet = srv.getDHTMLRptSet(sessionId, mainRptSetId).getDHTMLRptSheet(crtReportId);
    			isGotoDetailMode = sheet.isGoToDetailMode();
    		    }
    		    
    		    paramHt.put("GotoRptSetId", mainRptSetId);
    		    String mainCrtReportId = srv.getCurReportId(mainRptSetId);
    		    paramHt.put("GotoRptId", mainCrtReportId);
    		   
    		    paramHt = srv.I(paramHt, sheet.A(), rptSetInstance);
    		    // The table returned by the service becomes the result as a whole, so no refresh
    		    // entries are added on this path.
    		    targetUrl = paramHt;
    		}
    		else
    		{
    		   // A sheet not in go-to-detail mode only gets the blank page.
    		   targetUrl.put("targeturi", "actionjsp/blank.jsp");
    		}
	    }
	    else
	    {
		int styleHelper = action;
		Hashtable actionParam = null;
		actionParam = DHTMLAssembler.getBrowseActionParameter(ASCENDING,paramHt,isGoToDetail);
		FALSE(sessionId,rptSetId,rptName,styleHelper,actionParam,targetUrl,(String)paramHt.get("resumeAction"));
		targetUrl.put("targeturi", "actionjsp/changelocation.jsp");
		targetUrl
		.put("refreshDIVs", "|report||mainmenu||linkpath||commontoolbar||toctree|");
	    }	    
	} catch (Exception e) {
	    if (JDLog.isError(2)) {
	    		JDLog.error(2, -1, e);
	    }
	    throw new JDException(e);
	}
	return targetUrl;
    }

    private Hashtable escapeJSONString(Hashtable paramHt,
	    DHTMLRptSet rptSetInstance) throws JDException {

	Hashtable targetUrl = new Hashtable();

	try {
	    Hashtable actionParam = null;
	    actionParam = DHTMLAssembler.getBrowseActionParameter(ASCENDING,paramHt,false);
	    int action = 79;
	    String sessionId = (String) paramHt.get("sessionid");
	    String rptsetid = (String) paramHt.get("rptsetid");
	    String rptname = (String) paramHt.get("rptname"); 
	    // This method and the one below differ only in the action code they send, 79 here and 80
	    // there.
	    FALSE(sessionId, rptsetid, rptname, action, actionParam, targetUrl,(String)paramHt.get("resumeAction"));
	    targetUrl.put("targeturi", "actionjsp/changelocation.jsp");
	    targetUrl
		    .put("refreshDIVs", "|report||mainmenu||linkpath||commontoolbar||toctree|");	
	    
	} catch (Exception e) {
	    if (JDLog.isError(2)) {
		    JDLog.error(2, -1, e);
	    }
	    throw new JDException(e);
	}

	return targetUrl;
    }
    

    private Hashtable exception(Hashtable paramHt,
	    DHTMLRptSet rptSetInstance) throws JDException {
	
	Hashtable targetUrl = new Hashtable();

	try {
	    Hashtable actionParam = null;
	    actionParam = DHTMLAssembler.getBrowseActionParameter(ASCENDING,paramHt,false);
	    int action = 80;
	    String sessionId = (String) paramHt.get("sessionid");
	    String rptsetid = (String) paramHt.get("rptsetid");
	    String rptname = (String) paramHt.get("rptname"); 
	    FALSE(sessionId, rptsetid, rptname, action, actionParam, targetUrl,(String)paramHt.get("resumeAction"));
	    targetUrl.put("targeturi", "actionjsp/changelocation.jsp");
	    targetUrl
		    .put("refreshDIVs", "|report||mainmenu||linkpath||commontoolbar||toctree|");	
	    
	} catch (Exception e) {
	    if (JDLog.isError(2)) {
		    JDLog.error(2, -1, e);
	    }
	    throw new JDException(e);
	}

	return targetUrl;

    }

    private Hashtable expandItem(Hashtable paramHt, DHTMLRptSet rptSetInstance)
    	throws JDException {
	Hashtable targetUrl = new Hashtable();
	try {
	    Hashtable actionParam = null;

	    actionParam = DHTMLAssembler.getBrowseActionParameter(ASCENDING,paramHt,false);

	    int action = 81;
	    
	    // When no action parameters come back, nothing is sent, but the refresh entries and
	    // targeturi are still set.
	    if(actionParam!=null) {
		
		String sessionId = (String) paramHt.get("sessionid");
		String rptsetid = (String) paramHt.get("rptsetid");
		String rptname = (String) paramHt.get("rptname"); 

		String target = (String) paramHt.get("target");
		// With no explicit target, it is derived from the clicked object and the popupDetailLink
		// setting of the session. This needs the "rptsheet" and "session" objects in paramHt.
		if(target == null)
		{
		    DHTMLRptSheet sheet = (DHTMLRptSheet) paramHt.get("rptsheet");
		    String dsId = (String) paramHt.get("dsid");
		    JRObjectResult jro = sheet.getRstObj(dsId);
		    DHTMLSession dhtmlSession = (DHTMLSession) paramHt.get("session");
		    target = RptToolkit.getGoToDetailTarget(jro, dhtmlSession.popupDetailLink);
		}
		
		String channelId = (String) paramHt.get("channel_id");
		// channel_id is forwarded only when the request carries one.
		if(channelId != null)
		    actionParam.put("channel_id", channelId);
		targetUrl.put("target", target);
		FALSE(sessionId, rptsetid, rptname, action, 
			actionParam, targetUrl,(String)paramHt.get("resumeAction"));
	    }
	    targetUrl.put("refreshDIVs", "|report||mainmenu||linkpath||commontoolbar||toctree|");	
	} catch (Exception e) {
	    if (JDLog.isError(2)) {
		    JDLog.error(2, -1, e);
	    }
	    throw new JDException(e);
	}
	targetUrl.put("targeturi", "actionjsp/changelocation.jsp");
	return targetUrl;
	
    }
    
    private Hashtable exportReport(Hashtable paramHt, DHTMLRptSet rptSetInstance) throws JDException {

	Hashtable targetUrl = new Hashtable();

	try {
	    Hashtable actionParam = DHTMLAssembler.getLinkDetailParameter(paramHt);
	    FILTER_MAIN_REPORT_KEY((String) paramHt.get("sessionid"), 
		    (String) paramHt.get("rptsetid"), (String) paramHt.get("rptname"), 87, 
		    actionParam, targetUrl,(String)paramHt.get("resumeAction"));
	    // value_info is read only after the action has run. It must hold at least one entry, or
	    // get(0) throws.
	    Vector toDetailInfos = (Vector) actionParam.remove("value_info");
	    ToDetailInfo info = (ToDetailInfo)toDetailInfos.get(0);
	    if(info != null)
		    info.clear();
	    
	    targetUrl.put("refreshDIVs", "|report||mainmenu||commontoolbar||toctree|");
	    targetUrl.put("targeturi", "actionjsp/refresh.jsp");
	    
	} catch (Exception e) {
	    if (JDLog.isError(2)) {
		    JDLog.error(2, -1, e);
	    }
	    throw new JDException(e);
	}

	return targetUrl;
    }

}
