/*
 * Serves the browser-based report viewer as one shared service object. Each request names a
 * session by formid, a report set by sessionid and a report sheet by windowid. The service
 * resolves these through the inherited lookups getDHTMLSession, getDHTMLRptSet and
 * getDHTMLRptSheet and through the report engine handle ds. It answers with page, property,
 * parameter, search, drill, chart-type and background-report information. Most methods delegate
 * directly; the ones with logic build property descriptors, indented sort and filter lists, drill
 * column lists and a chart combination table that is computed once and kept in a static field.
 * Errors raised before a report set exists are parked in ErrorExceptions under formid plus
 * sessionid and later merged with that set's own error listener.
 */
package jet.web.dhtml;

import chart.ChartDefinition;
import chart.ChartPropertyValues;

import com.jinfonet.util.JDLog;
import com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.template.components.chart.type.combo.ComboTypes;
import com.jinfonet.web.util.json.JSONArray;
import com.jinfonet.web.util.json.JSONException;
import com.jinfonet.web.util.json.JSONObject;

import guitools.toolkit.Unit;

import html.Hyperlink;

import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import jet.JDException;
import jet.JRStopEngineException;
import jet.ReportEnv;
import jet.api.CatalogAPI;
import jet.api.Designer;
import jet.api.DesignerErrorException;
import jet.bean.ReportInfo;
import jet.controls.JetObject;
import jet.datastream.Communicator;
import jet.datastream.DSBody;
import jet.datastream.DSPage;
import jet.datastream.JRObjectResult;
import jet.formula.Functions;
import jet.formula.ParamDesc;
import jet.report.JetRptCTCrossTab;
import jet.report.JetRptCTHdDBField;
import jet.report.JetRptDBField;
import jet.report.JetRptDetailPanel;
import jet.report.JetRptField;
import jet.report.JetRptGroupFooterPanel;
import jet.report.JetRptGroupHeaderPanel;
import jet.report.JetRptGroupPanel;
import jet.report.JetRptObject;
import jet.report.JetRptPagePanel;
import jet.report.JetRptSectionObject;
import jet.report.JetRptSystemField;
import jet.report.chart.JetRptChartComponent;
import jet.report.chart.JetRptChartPlatform;
import jet.report.mode.common.RptRenderer;
import jet.report.mode.renderer.JetRptBarCodeRender;
import jet.report.mode.renderer.JetRptButtonRender;
import jet.report.mode.renderer.JetRptChkBoxRender;
import jet.report.mode.renderer.JetRptDDListRender;
import jet.report.mode.renderer.JetRptHiddenRenderer;
import jet.report.mode.renderer.JetRptImageBtnRender;
import jet.report.mode.renderer.JetRptImageRender;
import jet.report.mode.renderer.JetRptListRender;
import jet.report.mode.renderer.JetRptRadioBtnRender;
import jet.report.mode.renderer.JetRptRankRender;
import jet.report.mode.renderer.JetRptResetBtnRender;
import jet.report.mode.renderer.JetRptSubmitBtnRender;
import jet.report.mode.renderer.JetRptTextAreaRender;
import jet.report.mode.renderer.JetRptTextFieldRender;
import jet.report.mode.renderer.JetRptTextRender;
import jet.report.table.JetRptNewTable;
import jet.report.table.JetRptTableCell;
import jet.report.table.JetRptTableDetail;
import jet.reportLogic.objectLogic.ObjectLogicFactory;
import jet.reportLogic.objectLogic.PageLogic;
import jet.reportset.JetRptReport;
import jet.reportset.JetRptReportSet;
import jet.rptservice.api.exception.JRInteractionException;
import jet.rptservice.api.exception.JRScheduleException;
import jet.rptservice.design.FlyFormulaInfo;
import jet.rptservice.design.FlyMeasureInfo;
import jet.rptservice.design.RelatedParamManager;
import jet.rptservice.exception.JRSInvalidParameterException;
import jet.server.api.RptServerException;
import jet.server.intf.jrs.ManagedService;
import jet.server.util.nls.PropertyMessageResourcesFactory;
import jet.universe.businesslogic.BLNode;
import jet.universe.businesslogic.HierarchyInfo;
import jet.universe.businesslogic.impl.Category;
import jet.util.FontSets;
import jet.util.ParameterChangedListener;
import jet.web.dhtml.exception.NotBackgroundReportException;
import jet.web.dhtml.exception.NotReportException;
import jet.web.dhtml.noise.DataContainerWizardInformation;
import jet.web.dhtml.taglib.TaglibLogic;
import jet.webreport.CatalogInfo;
import jet.webreport.ChartTypeInfo;
import jet.webreport.ParametersInfo;
import jet.webreport.PropertiesInfo;
import jet.webreport.beans.DHTMLFlyResourceScope;
import jet.webreport.beans.FlyFormula;
import jet.webreport.beans.FlyMeasure;
import jet.webreport.beans.NameInfo;
import jet.webreport.service.CatalogInfoImpl;
import jet.webreport.service.ChartTypeInfoImpl;
import jet.webreport.service.ComponentKit;
import jet.webreport.service.DataKit;
import jet.webreport.service.FlyResourceScopeImpl;
import jet.webreport.service.ParameterKit;
import jet.webreport.service.ParametersInfoImpl;
import jet.webreport.service.builder.ResourceTreeBuilder;
import jet.webreport.util.FileUtil;
import jet.webreport.util.JNode;

/**
 * This service mainly provide basic DHTML Viewer controls. The detail information<br />
 * look at DHTMLOldService.java.
 * <p>
 * See Also: DHTMLOldService
 */

public class DHTMLService extends DHTMLOldService implements DHTMLClientService, DHtmlAPI, ManagedService
{

    /**
     * The single shared service. It is assigned both in getInstance and at the end of the
     * constructor, and no code here resets it to null.
     */
    private static DHTMLService instance = null;
    /**
     * get Services instance
     */
    public static DHTMLService getInstance()
    {
        // Locking the class makes check-and-create atomic, so concurrent first callers share one
        // instance and only one timer is ever started through this path.
        synchronized(DHTMLService.class)
        {
            if(instance != null)
                return instance;
            else
                instance = new DHTMLService();
        }
        // Once set, the field is never cleared here, so reading it after the lock is released
        // still returns the created service.
        return instance;
    }
    
    /**
     * get DHTMLAPI
     * @return DHTMLApi
     */
    public static final DHtmlAPI getDHtmlAPI(){
    	// Returns the same object as getInstance, typed as the DHtmlAPI interface.
    	return getInstance();
    }

    /**
     * Becomes true only after the hyperlink map has loaded. getHelpPath tests it before touching
     * hyperlink, which stays null when loading fails.
     */
    private boolean hyperlinkReady=false;
    private Hyperlink hyperlink ;

    /**
     * Private constructor; use getInstance().
     */
    private DHTMLService()
    {
        // The listener and timer are set up before the help file is read, so a missing or
        // unreadable file cannot stop the engine from starting.
        listener = new DHTMLListener(this);
        start();
        try
        {
            // By default the hyperlink map file sits directly in the home path.
            String file = ReportEnv.homePath+"Hyperlink.txt";
			// In designer view mode, everything from the last "server" in the home path onward is
			// dropped. For example, "a/b/server/" becomes "a/b/", so the file read is
			// "a/b/Hyperlink.txt".
			if(isDesignerViewMode) {
				int pos = ReportEnv.homePath.lastIndexOf("server");
				file = ReportEnv.homePath.substring(0,pos) + "Hyperlink.txt";
			}

            hyperlink = new Hyperlink(file);
            // Points the loaded map at the help directory that getHelpRootPath also reports.
            hyperlink.setDirectory(ReportEnv.helpPath);
            hyperlinkReady = true;
        }catch(IOException ex)
        {
            // A read failure is only logged. Construction still succeeds, and later help lookups
            // return null.
            hyperlinkReady = false;
            if(JDLog.isError(2))
                JDLog.error(2, "Error occured when init server's link path.",ex);
        }

        // getInstance already holds the class lock while this runs, so setting the field here does
        // not race with it.
        instance = this;
    }

    /**
     * Makes start() idempotent: only the first call creates and starts a timer.
     */
    private boolean started = false;
    /**
     * startup DHTML Viewer engine.
     *
     */
	public void start()
    {
        // A second call returns here, so at most one timer per service is started.
        if(started)
            return;
        // The timer receives this service. The started flag is set only after the timer has
        // started.
        timer = new DHTMLTimer(this);
        timer.start();
        started = true;
    }

    /**
     * stop DHTML Viewer engine.
     *
     */
	public void stop()
    {
        // Shutdown is delegated entirely to the parent's destroy().
        super.destroy();
    }

    /**
     * get instance name of the page panel of the current page.
     */
    @Override
	public String getCurrentPagePanelInstanceName(String formid, String sessionId, String windowId, String objInstName)
    {
        // Resolves the sheet first; both branches below need it to find the root object whose page
        // panel is reported.
        DHTMLRptSheet sheet = getDHTMLRptSheet(formid,sessionId,windowId);
        JetRptObject root = null;
        // A null name and the literal text "null" both count as "no object given". In that case
        // the first DSBody among the current page's children supplies the template used as the
        // root.
        if(objInstName == null || objInstName.trim().equalsIgnoreCase("null"))
        {

            Communicator communicator = ds.getCommunicator(sessionId,windowId);
            try {
                // Loading the current page can fail when the engine has been stopped; that case
                // returns null instead of throwing.
                Vector vectortemp  = sheet.getDSPage(communicator,sheet.getCurPageNum()).getChildren();
                for (int i = 0; i!= vectortemp.size(); i++)
                {
                    if (vectortemp.get(i) instanceof DSBody)
                    {
                        root = (JetRptObject)((JRObjectResult)vectortemp.get(i)).getTemplate();
                        break;
                    }
                }
            } catch (JRStopEngineException e) {
                return null;
            }
        }

        else
        {
            // With a real name, the object is looked up directly in the sheet, whatever page it is
            // on.
            root = sheet.getJetRptObject(objInstName);
        }

        // Null when the page had no DSBody child or the named object is unknown.
        if(root == null)
            return null;

        return getPageInstName(root);
    }

    private String getPageInstName(JetRptObject obj)
    {
        // Page logic climbs from the given object to the page panel that contains it and reports
        // that panel's instance name.
        return ObjectLogicFactory.getPageLogic().getPage(obj).getInstName();
    }


    /**
     * Return report page width/height info.
     */
    @Override
	public int[] getRptPageWH(String formid, String sessionid, String windowid)
    {
        // The result is {width, height} in pixels of the current page's printable area.
        int[] wh = new int[2];

        Communicator communicator = ds.getCommunicator(sessionid,windowid);
        DHTMLRptSheet sheet = getDHTMLRptSheet(formid,sessionid,windowid);
        DSPage page=null;
        try {
            page = sheet.getDSPage(communicator,sheet.getCurPageNum());
        } catch (JRStopEngineException e) {
            // If the engine was stopped while fetching the page, {0, 0} is returned rather than an
            // exception.
            wh[0] = 0;
            wh[1] = 0;
            return wh;
        }
        Rectangle printableArea = page.getPrintableArea();
        // The printable area is held in report units; Unit converts each side to pixels
        // separately.
        wh[0] = Unit.convertUnitToPixel(printableArea.width);
        wh[1] = Unit.convertUnitToPixel(printableArea.height);

        return wh;
    }

    /**
     * Get all rpt object names of current report set.
     */
    @Override
	public String[] getAllRptNames(String formid)
    {
        // Returns the names of every report in the set, opened or not.
        JetRptReportSet jrs = ds.getReportSetById(formid);
        return jrs.getAllReportsName();
    }

    /**
     * Get all opened rpts' object names.
     */
    @Override
	public String[] getOpenedRptNames(String formid)
    {
        return ds.getReportSetById(formid).getOpenedRptNames();
    }

    /**
     * Get all opened rpts' display names.
     */
    @Override
	public String[] getOpenedRptDisplayNames(String formid)
    {
        return ds.getReportSetById(formid).getOpenedRptDisplayNames();
    }

    /**
     * Test whether the non-bursting report with the given name is open.
     */
    @Override
	public boolean isOpened(String formid, String rptName)
    {
        // Works from the runtime report infos of the set. Null infos mean nothing is open.
        ReportInfo[] ris = ds.getRuntimeReportSheetInfo(formid);
        if(ris==null)
            return false;
        for(ReportInfo ri : ris)
        {
        	// Entries that are null or have bursting schemas are skipped. The first remaining
        	// entry with the requested name decides the answer: it is open only when its status is
        	// 0.
        	if(ri != null && ( ri.getBurstingSchemas() == null || ri.getBurstingSchemas().length == 0) ) {
        		if(rptName.equals(ri.getRptName()))
        			return (ri.getRptStatus() == 0);
        	}
        }
        // Reached when no non-bursting report of that name exists.
        return false;
    }

    /**
     * Get the diplay name of report set.
     */
    @Override
	public String getRptSetDisplayName(String formid)
    {
        String ans;
        // The display name is the bare file name of the set, or "ReportSet" when the set has no
        // file name.
        String fullName = ds.getReportSetById(formid).getFullFileName();
        if(fullName == null)
            ans = "ReportSet";
        else ans = FileUtil.getFileName(fullName);
        return ans;
    }

    @Override
	public String getCatalogName(String formid) {
        JetRptReportSet jrs = ds.getReportSetById(formid);
        String fullName = jrs.getFullFileName();
        // When the report set's own file is a catalog (ends with ".clx"), its full file name is
        // returned as the catalog name; otherwise the set's stored catalog name is used.
        if(fullName != null && fullName.endsWith(".clx"))
            return fullName;

        return jrs.getCatalogName();

    }

    /**
     * Get the catalog name of report set.
     */
    @Override
	public String getCatalogName(String formid, String reportSetName)
    {
        return DHTMLUtil.getCatalogName(formid, reportSetName);
    }

    /**
     * Get the current pager.
     */
    @Override
	public int getCurrentPageNumber(String formid, String sessionid, String windowId)
    {
        return getDHTMLRptSheet(formid,sessionid,windowId).getCurPageNum();
    }

    /**
     * Get exception during query and calculate.
     */
    @Override
	public Throwable[] getDHTMLExceptions(String formid, String sessionid)
    {
        try
        {
	        // Collects the pending exception first, then every error recorded by the set's error
	        // listener, in that order.
	        List errors = new ArrayList();
	        // The literal "null" is normalised to an empty string so the key matches the one used
	        // by addDHTMLException and clearDHTMLExceptions. For example, formid "f1" with
	        // sessionid "null" gives key "f1".
	        if(sessionid == null || sessionid.equals("null"))
	            sessionid = "";
	        Throwable exception = (Throwable)ErrorExceptions.get(formid+sessionid);
	        if(exception != null)
	            errors.add(exception);
	
	        DHTMLRptSet aset = getDHTMLRptSet(formid,sessionid);
	        if(aset != null){
	            errors.addAll(aset.getDErrorListener().getAllErrors());
	        }
	
	        // Any failure while gathering errors yields null rather than an exception or an empty
	        // array.
	        return (Throwable[])errors.toArray(new Throwable[errors.size()]);
        }catch(Exception ex){
        	return null;
        }
    }

    @Override
	public void addDHTMLException(String formid, String sessionid, Throwable e)
    {
        try
        {
	        // When the report set exists, the error goes to its error listener; otherwise it is
	        // parked in ErrorExceptions until the set can be read.
	        DHTMLRptSet aset = getDHTMLRptSet(formid,sessionid);
	        if(aset != null)
	            aset.getDErrorListener().noteError(null, e, -1, null);
	        else
	        {
	            // As in the readers, the literal "null" is mapped to empty here too, so the key
	            // matches the one they use.
	            if (sessionid == null || sessionid.equals("null"))
	                sessionid = "";
	            // One slot per key: a later parked exception replaces an earlier one for the same
	            // formid and sessionid. Any exception raised while storing is swallowed.
	            ErrorExceptions.put(formid+sessionid, e);
	        }
        }catch(Exception ex){
        }
    }

    /**
     * Clear buffer of exception created but not used .
     */
    @Override
	public void clearDHTMLExceptions(String formid,String sessionid)
    {
        // The same normalisation of "null" is used as in the readers, so the parked entry removed
        // here is the one they would have returned.
        if(sessionid == null || sessionid.equals("null"))
            sessionid = "";
        if (ErrorExceptions != null)
        	ErrorExceptions.remove(formid+sessionid);
        // Clears both stores: the parked exception above and, when present, the set's error
        // listener.
        DHTMLRptSet aset = getDHTMLRptSet(formid,sessionid);
        if(aset != null && aset.getDErrorListener() != null)
            aset.getDErrorListener().clearErrors();
    }

    //------------- property opt -----------------------------------

    /**
     * Get the specified property infomation of report page.
     */
    @Override
	public PropertyInfo getPagePropertyInfo(String formid, String sessionId, String windowId,	String objectName)
    {
        return null;
    }

    /**
     * Get the specified property infomation of object inside of report page.
     */
    @Override
	public PropertyInfo getPagePropertyInfo(String formid, String sessionid, String windowid, String objectName, String oName, String substr)
    {

    	DHTMLRptSheet rs = getDHTMLRptSheet(formid,sessionid, windowid);

    	// The page panel is found from oName and substr through the sheet, which also receives
    	// sessionid and windowid for the lookup.
    	JetRptObject jro = ((DHTMLRptSheet)rs).getPagePanel(sessionid, windowid, oName, substr);
	    PropertyInfoImpl propertyInfo =null;
	    if(jro != null)
	    {
	    	// No change-by prefixes are supplied for page panels. The report set's isAdvanceUser
	    	// flag is passed on as-is.
	    	propertyInfo = new PropertyInfoImpl(jro, objectName, new String[0],getDHTMLRptSet(formid,sessionid).isAdvanceUser);
	        // The descriptor's sessionId, rptSetId and rptName fields receive formid, sessionid
	        // and windowid, in that order.
	        propertyInfo.sessionId = formid;
	        propertyInfo.rptSetId = sessionid;
	        propertyInfo.rptName = windowid;
	    }
	    // Null when no page panel matched.
	    return propertyInfo;

    }

    /**
     * Get the specified property infomation of report object.include the function of retrieve
     * bind_name and canew pre. porperties.
     */
    @Override
	public PropertyInfo getReportPropertyInfo(String formid, String sessionid, String windowId, String propertyName)
    {
	    // The report of the given window is loaded with a null report name. A schedule failure is
	    // logged and leaves the result null.
	    JetRptReport jro = null;
	    try{
	        if(jro == null)
	            jro = (JetRptReport)ds.getReport(sessionid, windowId, null);
	    }catch(JRScheduleException e){
	        if(JDLog.isError(3))
	            JDLog.error(3, 3910236, e);
	    }
	    String[] canNewPrefixs = null;
		// Prefixes of resources that can change the property are not looked up for the Name
		// property.
		if(!propertyName.equals("Name"))
			try
			{
				// Any failure during this lookup is logged and leaves the prefixes null; they are
				// then replaced by an empty array.
				canNewPrefixs = ds.getChangeByResourceNames(sessionid, windowId, null, jro.getInstName(), propertyName);
			}catch(Throwable ex){
			    if(JDLog.isError(3))
			        JDLog.error(3, 3910236, ex);
			}
		if(canNewPrefixs == null)
			canNewPrefixs = new String[0];

	    PropertyInfoImpl propertyInfo = null;
	    // Without a loaded report no descriptor is built, and the method returns null.
	    if(jro != null)
	    {
	    	// The descriptor carries the prefixes and the set's isAdvanceUser flag. The three id
	    	// fields below receive formid, sessionid and windowid.
	    	propertyInfo = new PropertyInfoImpl(jro, propertyName, canNewPrefixs,getDHTMLRptSet(formid,sessionid).isAdvanceUser);
	    	propertyInfo.sessionId = formid;
	    	propertyInfo.rptSetId = sessionid;
	    	propertyInfo.rptName = windowId;
	    }
		return propertyInfo;

    }

    /**
     * Get the specified property infomation of report object.include the function of retrieve
     * bind_name and canew pre. porperties.
     */
    @Override
	public PropertyInfo getPropertyInfo(String formid, String sessionid, String windowid, String objectName, String propertyName)
    {
        // Delegates with a null chart type, so the object's own template is described.
        return getPropertyInfo(formid, sessionid, windowid, objectName, null, propertyName);
    }

    @Override
	public PropertyInfo getPropertyInfo(String formid, String sessionid, String windowid, String objectName, String currentChartType, String propertyName)
    {

	    // The object is the template behind the named result object in the sheet.
	    JetRptObject jro =(JetRptObject) getDHTMLRptSheet(formid,sessionid, windowid).getRstObj(objectName).getTemplate();

	    // The Scope property is exposed only for children of a cross tab or for table cells, and
	    // only when that object actually defines it. Every other case returns null.
	    if(propertyName!=null && propertyName.equals("Scope")){
                if(jro.getParent()!=null && jro.getParent() instanceof JetRptCTCrossTab){
                    if(jro.nameToProperty(propertyName)==null){
                        return null;
                    }
                }else if(jro instanceof JetRptTableCell){
                    if(jro.nameToProperty(propertyName)==null){
                        return null;
                    }
                }else{
                    return null;
                }
	    }

	    // A chart type name narrows the target. For a chart platform, the first child chart
	    // component with that instance name is used. For a group header or footer, the parent is
	    // used when its instance name matches.
	    if(currentChartType!=null){
	        if(jro instanceof JetRptChartPlatform){
	            // Every child of a chart platform is cast to a chart component while searching.
	            // When no child matches, the platform itself stays the target.
	            Vector vectortemp = ((JetRptChartPlatform)jro).getChildren();
	            for(int m=0;m<vectortemp.size();m++){
	                if(((JetRptChartComponent)vectortemp.get(m)).getInstName().equals(currentChartType)){
	                    jro = (JetRptChartComponent)vectortemp.get(m);
	                    break;
	                }
	            }
	        }
	        else if((jro instanceof JetRptGroupHeaderPanel || jro instanceof JetRptGroupFooterPanel)){
	    	    JetRptObject jroTmp = (JetRptObject)jro.getParent();
	    	    if(jroTmp.getInstName().equals(currentChartType)){
	    	        jro = jroTmp;
	    	    }
		    }
	    }
	    // The sub-report key identifies which report engine owns the object. It scopes the prefix
	    // lookup and the dataset lookup for SpecialFunc.
	    String keyword = DToolkit.getSubReportKey(getDHTMLRptSheet(formid,sessionid,windowid),objectName);
	    String[] canNewPrefixs = null;
		// Prefixes are fetched only for properties the object defines and not for Name. Lookup
		// failures are logged, and the prefixes fall back to an empty array.
		if(!propertyName.equals("Name") && jro.nameToProperty(propertyName) != null) {
			try{
				canNewPrefixs = ds.getChangeByResourceNames(sessionid, windowid, keyword, jro.getInstName(), propertyName);
			}catch(Throwable ex)
			{
			    if(JDLog.isError(3))
			        JDLog.error(3, 3910298, ex);
			}
		}
	    if (canNewPrefixs == null)
			canNewPrefixs = new String[0];
	    PropertyInfoImpl propertyInfo = new PropertyInfoImpl(keyword, formid, sessionid, windowid, (JetObject)jro, propertyName, canNewPrefixs,getDHTMLRptSet(formid,sessionid).isAdvanceUser);
	    // For Format, the value list is the engine's format types for this field. The value index
	    // is the position of the field's current format text in that list.
	    if(propertyName.equals("Format")){
	        String[] formatlist = ds.getFormatTypes(sessionid, windowid, (JetRptField)jro);
	        propertyInfo.setValueList(formatlist);
	        propertyInfo.setValueIndex(DHTMLUtil.indexOf(propertyInfo.getValueList(),propertyInfo.getValueText((JetObject)jro,"Format")));
	    }
	    // For SpecialFunc on a group panel, the offered functions depend on the SQL type of the
	    // grouping column.
	    if(jro instanceof JetRptGroupPanel && propertyName.equals("SpecialFunc")){
	        try{
		        String group_by = ((JetRptGroupPanel)jro).groupBy.get();
		        // When groupBy is empty, the mapping name derived from the panel's business-logic
		        // column is used instead.
		        if(group_by == null || group_by.trim().equals("")){
		            group_by = DisplayNames.getMappinNameByBlname(formid,sessionid,windowid,keyword,jro.getInstName(),((JetRptGroupPanel)jro).blColumnName.get());
		        }
	            String datasetname = RptToolkit.getDatasetIdByComName(ds, sessionid,windowid,keyword,jro.getInstName());
		        // The dataset is found from the component name, and the column's SQL type is read
		        // from that dataset.
		        int sqltype = ds.getResourceSqlTypeForDataset(sessionid, windowid, datasetname, group_by,keyword);
		        int[] specialFunc = Functions.getSpecFuncForType(sqltype);
		        if(specialFunc != null){
		    	    // Each function code becomes its decimal string; for example {3, 7} gives
		    	    // {"3", "7"}. The value index is then the position of the current SpecialFunc
		    	    // text in that list.
		    	    String[] sfunc = new String[specialFunc.length];
		    	    for(int i=0;i< specialFunc.length;i++){
		    	        sfunc[i] = String.valueOf(specialFunc[i]);
		    	    }
		    	    propertyInfo.setValueList(sfunc);
		    	    propertyInfo.setValueIndex(DHTMLUtil.indexOf(propertyInfo.getValueList(),propertyInfo.getValueText((JetObject)jro,"SpecialFunc")));
		        }
	        }catch(Exception e){
	            if (JDLog.isError(2))
	                JDLog.error(2, e);
	        }
	    }
		return propertyInfo;
    }

    @Override
	public SearchInfo getSearchInfo(String formid, String sessionid,
			String windowid) throws JRScheduleException
	{
        DHTMLSession session = getDHTMLSession(formid);
		DHTMLRptSet rptset = session.getDHTMLRptSet(sessionid);
		DHTMLRptSheet rpt = rptset.getDHTMLRptSheet(windowid);
		Search search = rpt.getSearch( );
		// An existing Search is kept and only has its columns refreshed; otherwise a new one is
		// built. Either way it is stored back on the sheet.
		if( search == null)
		{
			search = new Search( ds, session, rptset, rpt );
		}
		else
		{
			search.refreshColumns( );
		}
		rpt.setSearch( search );
		// The returned SearchInfo is a fresh empty object; the search state itself lives on the
		// sheet.
		return new SearchInfo( );
	}

    @Override
	public SearchInfo getSearchInfo(String formid, String sessionid,
			String windowid, String dsid) throws JRScheduleException
	{
    	// Ensures the sheet has a search before the dataset is switched.
    	SearchInfo info = getSearchInfo( formid, sessionid, windowid );
        // A null or empty dsid behaves exactly like the three-argument overload.
        if( dsid == null || dsid.length() == 0 )
        	return info;
        DHTMLSession session = getDHTMLSession(formid);
        DHTMLRptSet rptset = session.getDHTMLRptSet(sessionid);
        DHTMLRptSheet rpt = rptset.getDHTMLRptSheet(windowid);
        Search search = rpt.getSearch( );
        // The find target, target list and target page are reset before the dataset changes, so
        // any earlier find result is discarded.
        rpt.getFind( ).targetObj = null;
        rpt.getFind( ).targets = new Vector(  );
        rpt.getFind( ).targetPage = 0;
    	search.setDsid( rpt, dsid );
    	return new SearchInfo( );
	}

    @Override
	public SearchInfo updateSearchInfo(String formid, String sessionid,
			String windowid) throws JRScheduleException
	{
        DHTMLSession session = getDHTMLSession(formid);
        DHTMLRptSet rptset = session.getDHTMLRptSet(sessionid);
        DHTMLRptSheet rpt = rptset.getDHTMLRptSheet(windowid);
		// Always builds a new Search, replacing any previous one on the sheet.
		Search search = new Search( ds, session, rptset, rpt );
		rpt.setSearch( search );
		// Unlike getSearchInfo, this returns the search's own info object.
		return search.getSearchInfo( );
	}

    /**
     * Get the count of the specified rptobject's components.
     */
    @Override
	public int getPageCompCount(String formid, String sessionid, String windowId, String compName)
    {
        return getDHTMLRptSheet(formid,sessionid,windowId).getCompCount(compName);
    }

    /**
     * Return the browser type of the report sheet, falling back to the report set.
     */
    @Override
	public int getBrowserType(String formid, String sessionid, String windowId)
    {
        // The sheet's browser type is preferred. Without a sheet, the report set's value is used,
        // and 0 is returned when neither can be found.
        DHTMLRptSheet sheet = getDHTMLRptSheet(formid,sessionid,windowId);
        if(sheet != null)
            return sheet.getBrowserType();
        DHTMLRptSet set = null;
        try {
            // A runtime failure while looking up the set is swallowed, so the method can still
            // fall through to 0.
            set = getDHTMLRptSet(formid,sessionid);
        } catch (RuntimeException e) {
        }
        if(set != null)
            return set.getBROWSER_TYPE();
        return 0;
    }

    /**
     * Return whether there is super report in current report sheet.
     */
    @Override
	public boolean hasMaster(String formid, String sessionid, String windowId)
    {
        return getDHTMLRptSheet(formid,sessionid,windowId).hasMaster();
    }

    /**
     * Return whether has forword detail row.
     */
    @Override
	public boolean hasPrevDetail(String formid, String sessionid, String windowId)
    {
        boolean hasprev = false;
        try {
			// An engine failure is logged and reported as "no previous detail record".
			hasprev = ds.hasPrevRecordForDetail(sessionid,windowId);
		} catch (Exception e) {
		    if(JDLog.isError(3))
		        JDLog.error(3, 3910299, e);
		}
        return hasprev;
    }

    /**
     * Return whether has next detail row.
     */
    @Override
	public boolean hasNextDetail(String formid, String sessionid, String windowId)
    {
        boolean hasNext = false;
        try {
			// An engine failure is logged and reported as "no next detail record".
			hasNext = ds.hasNextRecordForDetail(sessionid,windowId);
		} catch (Exception e) {
		    if(JDLog.isError(3))
		        JDLog.error(3, 3910237, e);
		}
        return hasNext;
    }

    /**
     * return whether the report sheet has sub report.
     */
    @Override
	public boolean isLink(String formid, String sessionid, String windowId)
    {
        return getDHTMLRptSheet(formid,sessionid,windowId).isLink();
    }


    /**
     * copy octet of current engine.
     */
    @Override
	public byte[] copyOctet(String formid, String sessionid) throws IOException
    {
        try {
			// Delegates to the copyOctet overload with an empty options table. A JDException from
			// it results in null.
			return copyOctet(new Hashtable());
		} catch (JDException e1) {
		}
		return null;
    }

    /**
     * Convert the column name for display in the given report sheet.
     */
    public String getColName(String colName, String formid, String sessionid, String windowId)
    {
        // The column name conversion is done by DToolkit against the given sheet.
        DHTMLRptSheet sheet = getDHTMLRptSheet(formid,sessionid,windowId);
        return DToolkit.getColName(sheet, colName);
    }

    /**
     * Finds the component a Top-N setting applies to for the named object. It climbs the
     * template's ancestors and returns the instance name of the first enclosing group panel,
     * table, section or cross tab. Null means the object or sheet could not be resolved, or the
     * climb reached the report.
     */
    public String getTopNCompName(String objectName, String formid, String sessionid, String windowid)
    {
        String blColName = null;
        // Each lookup step below returns null as soon as a link in the chain is missing.
        if(objectName == null)
            return null;

        DHTMLRptSheet sheet1 = getDHTMLRptSheet(formid,sessionid,windowid);
        if(sheet1 == null)
            return null;
        JRObjectResult jro =sheet1.getRstObj(objectName);
        if(jro == null)
            return null;
        JetRptObject jobject = (JetRptObject)jro.getTemplate();
        if(jobject == null)
            return null;

        JetRptObject current_group=jobject;
        // Stays true until the climb passes a detail (a table detail or a detail panel). After
        // that, group panels are climbed past instead of being chosen.
        boolean hasCT_FlagCalc = true;
        while(!(current_group instanceof JetRptReport))
        {
            // A detail is never chosen itself; it only switches off the group-panel stop.
            if(current_group instanceof JetRptTableDetail || current_group instanceof JetRptDetailPanel)
            {
                hasCT_FlagCalc = false;
            }
            else if((hasCT_FlagCalc && current_group instanceof JetRptGroupPanel))
            {
                break;
            }
            else if(current_group instanceof JetRptSectionObject)
            {
                break;
            }
            else if(current_group instanceof JetRptNewTable)
            {
                break;
            }
            else if(current_group instanceof JetRptCTCrossTab)
            {
                break;
            }

            current_group = (JetRptObject)current_group.getParent();
        }
        // The target's instance name is returned for whichever stopping type ended the loop.
        if(current_group instanceof JetRptGroupPanel)
        {
            if(JDLog.isAd()) JDLog.print("target is JetRptGroupPanel!");
            blColName = current_group.getInstName();
        }
        else if(current_group instanceof JetRptNewTable)
        {
            if(JDLog.isAd()) JDLog.print("target is JetRptNewTable!");
            blColName = current_group.getInstName();
        }
        else if(current_group instanceof JetRptSectionObject)
        {
            if(JDLog.isAd()) JDLog.print("target is JetRptSectionObject!");
            blColName = current_group.getInstName();
        }
        else if (current_group instanceof JetRptCTCrossTab) {
			blColName = current_group.getInstName();
		}

        // Still null when the loop ran all the way up to the report.
        return blColName;
    }

    /**
     * check the life time value of current report.
     */
	public void scan()
    {
    	// Every session key is passed on, and timed-out report sets are cleared per session.
    	Enumeration e = dhtmlSessions.keys();
    	while(e.hasMoreElements()){
    		String key = (String)e.nextElement();
    		clearTimeoutRptSet(key);
    	}
    }


    /**
     * Builds one display label per name in rstNames, in the same order. Each label is indented by
     * its nesting depth within the list and, when rptObjName is given, prefixed with the report's
     * name. Group panels also show their group-by column.
     */
    private String[] buildDisplayNames(String formid, String sessionid, String windowId, String rptObjName, String[] rstNames)
    throws JRScheduleException {
        String preFix = "";

        // The prefix is the report's display name, or its instance name when that is empty,
        // followed by " - ". With no report name the prefix stays empty.
        if(rptObjName != null) {
            JetRptReport rpt = ds.getReport(sessionid, windowId, rptObjName);
            preFix = rpt.getDisplayName();
            if(preFix == null || preFix.equals(""))
                preFix = rpt.getInstName();
            preFix += " - ";
        }

        String[] results = new String[rstNames.length];
        int levels[] = new int[rstNames.length];
        for(int i=0; i<rstNames.length; i++) {
            // The first entry is always at depth 0.
            if(i == 0) {
                levels[i] = i;
                continue;
            }

            // indent one level deeper than the nearest preceding ancestor in the list
            JetRptObject jobj = ds.getObjectByInstName(sessionid, windowId, rstNames[i], rptObjName);
            // The climb starts with the object itself and then its ancestors. The first ancestor
            // whose name appears earlier in the list fixes the depth. If none matches, the depth
            // stays 0, as it also does when the name resolves to no object.
            JetRptObject parent = jobj;
            while(parent != null) {
                String prentInstName = parent.getInstName();

                boolean found = false;
                for(int k= (i-1); k>=0; k--) {
                    if(prentInstName.equals(rstNames[k])) {
                        // Example: for names [g1, f1] where f1's parent is g1, depths are [0, 1].
                        levels[i] = levels[k] + 1;
                        found = true;
                        break;
                    }
                }
                if(found)
                    break;
                parent = (JetRptObject)parent.getParent();
            }
        }

        for(int i=0; i<rstNames.length; i++) {
            StringBuffer space = new StringBuffer();
            // Each depth level adds two non-breaking spaces, so depth 2 gives four.
            for(int j=0; j<levels[i]; j++) {
                space.append("&nbsp;&nbsp;");
            }

            JetRptObject jobj = ds.getObjectByInstName(sessionid, windowId, rstNames[i], rptObjName);
            JetRptObject group = jobj;

            // For group panels, the label shows the group-by column's display name followed by the
            // component's own display name in parentheses.
            if(group instanceof JetRptGroupPanel) {
                RptToolkit.getDatasetIdByComName(instance.ds, sessionid, windowId, rptObjName, rstNames[i]);
                String blName = ((JetRptGroupPanel)group).groupBy.get();
                String showName = blName;
                // The mapping rows are pairs of {mapping name, display name}. The loop does not
                // stop at a match, so the last matching row wins. Without a match, the raw
                // group-by name is shown.
                String mappingNamesAndDisplayNames[][] = DisplayNames.getCanSortMappingNamesAndDisplayNames(formid, sessionid, windowId, rptObjName, rstNames[i], false);
                if (mappingNamesAndDisplayNames!=null&&mappingNamesAndDisplayNames.length>0) {
    				for (int j = 0; j < mappingNamesAndDisplayNames.length; j++)
    					if (mappingNamesAndDisplayNames[j][0].equals(blName))
    						showName = mappingNamesAndDisplayNames[j][1];
    			}
                // Example: with depth 1, prefix "Sales - " and group-by display "Region", the
                // label is "&nbsp;&nbsp;Sales - Region(" + the component's display name + ")".
                results[i] = space.toString() +  preFix
                + showName + "(" + getDHTMLDataInfo().getDisplayNameByInstName(sessionid, windowId, rptObjName, rstNames[i]) + ")";
            }
            else {
                // Other objects show only the indented, prefixed display name of the component.
                results[i] = space.toString() +  preFix
                + getDHTMLDataInfo().getDisplayNameByInstName(sessionid, windowId, rptObjName, rstNames[i]);
            }
        }

        return results;
    }

    /**
     * Get Dialog sort/filter status.
     * Element 0 of the returned vector holds the display names of the sort/filter
     * components for each sub report key.
     */
    @Override
	public Vector getDlgStatus(String formid, String sessionid,
			String windowid, String type) throws JRScheduleException {
        DHTMLRptSheet sheet = getDHTMLRptSheet(formid,sessionid,windowid);
        // The existing dialog state of this sheet is reused. Only element 0 is rebuilt here; any
        // later elements are kept.
        Vector result = sheet.getDlgStatus(type);

        String[] keys = getSubReportKeys(sessionid, windowid);
        String[][] sort_filter_displaynames = new String[keys.length][];

        // One array of labels is built per sub-report key, in key order. For a type other than
        // "sort" or "filter", every key gets an empty array.
        for(int i=0; i<keys.length; i++) {
            String key = keys[i];
            String[] display_names = new String[0];
            if(type.equals("sort")) {
                String[] components = getDHTMLDataInfo().getSortComponents(sessionid, windowid, key);
                display_names = components;
            }
            else if(type.equals("filter")) {
                String[] components = getDHTMLDataInfo().getFilterComponents(sessionid, windowid, key);
                display_names = components;
            }

            // Raw component names are turned into indented labels prefixed with that sub-report's
            // name.
            display_names = buildDisplayNames(formid, sessionid, windowid, key, display_names);
            sort_filter_displaynames[i] = display_names;
        }

        // Element 0 becomes the per-key label table. It is added when the state is missing or
        // empty and replaced otherwise, so later elements are not disturbed.
        if(result == null) {
            result = new Vector();
            result.add(sort_filter_displaynames);
        }
        else if(result.size() > 0) {
            result.set(0, sort_filter_displaynames);
        }
        else {
            result.add(sort_filter_displaynames);
        }

        // The updated state is written back so later dialog requests see the same labels.
        sheet.setDlgStatus(type, result);
        return result;
    }

    public void getDrilltoColumns(Vector v,Vector v2,String formid,String sessionid, String windowId, JetRptObject obj)
    throws JRScheduleException
    {
    	// Appends {business-logic name, value} pairs for every drillable name. They are appended
    	// in whatever order the Hashtable enumerates.
    	Hashtable hash = ds.getAvailableDrillBLName(formid, sessionid,obj);
    	Enumeration key = null;
    	if(hash!=null){
    		key= hash.keys();
    		if(key!=null)
    			while(key.hasMoreElements()){
    				String str = (String)key.nextElement();
    				v.add(new String[]{str,(String)hash.get(str)});
    			}
    	}
    }


    public void getDrillDownColumns(Vector forwardColNames, String formid, String sessionid, JetRptObject obj)
    {
        // Only database fields and system fields can drill; any other object leaves the vector
        // unchanged.
        if ((!(obj instanceof JetRptDBField))&&(!(obj instanceof JetRptSystemField)))
        		return;

        JetRptObject group_panel = obj;

        // A cross-tab header field is its own level. Any other field looks up its enclosing group
        // panel level through RptToolkit, and without one nothing is added.
        if (!(obj instanceof JetRptCTHdDBField))
        	group_panel = RptToolkit.getCrosstabLevelComponentBySubObject(obj, new String[] {"GroupPanel"});
        if (group_panel==null)
        	return;

        // Without hierarchy information for that level, nothing is added.
        HierarchyInfo[] infos = ds.getHierarchy(group_panel);
        if(infos == null)
            return;

        String full_name = null;
        Hashtable available = ds.getAvailableDrillBLName(formid, sessionid, obj);
        if(available!=null)
        for(int i=0; i<infos.length; i++){
        	// A database field uses its own column. A system field uses the column of its group
        	// panel. Each hierarchy is asked for the next level down from that column.
        	if (obj instanceof JetRptDBField) full_name = infos[i].getDownLevelDimQualifyName(((JetRptDBField)obj).blColumnName.get());
        	else if (group_panel instanceof JetRptGroupPanel) full_name = infos[i].getDownLevelDimQualifyName(((JetRptGroupPanel)group_panel).blColumnName.get());
        	// A name is added only when it is drillable and not already listed; element 0 of each
        	// existing pair is compared. The same vector can therefore gather results across
        	// several calls without duplicates.
        	if(full_name!=null&&available.get(full_name)!=null){
        		boolean doubleName=false;
        		for(int j=0;j<forwardColNames.size();j++){
        			String[] columns = (String[])forwardColNames.get(j);
        			if(full_name.equals(columns[0])){
        				doubleName = true;
        				break;
        			}
        		}
        		if(!doubleName)
                forwardColNames.add(new String[] {full_name, (String)available.get(full_name)});
        	}
        }
    }

    public void getDrillUpColumns(Vector forwardColNames, String formid, String sessionid, JetRptObject obj)
    {
        if ((!(obj instanceof JetRptDBField))&&(!(obj instanceof JetRptSystemField)))
    		return;

        JetRptObject group_panel = obj;

        // Level resolution matches getDrillDownColumns: a cross-tab header field stands for
        // itself, and other fields use their enclosing group panel.
        if (!(obj instanceof JetRptCTHdDBField))
        	group_panel = RptToolkit.getCrosstabLevelComponentBySubObject(obj, new String[] {"GroupPanel"});
        if (group_panel==null)
        	return;

        HierarchyInfo[] infos = ds.getHierarchy(group_panel);
        if(infos == null)
            return;

        String full_name = null;
        Hashtable available = ds.getAvailableDrillBLName(formid, sessionid, obj);
        if(available!=null)
        for(int i=0; i<infos.length; i++){
        	// Mirrors getDrillDownColumns, but asks each hierarchy for the next level up. The same
        	// availability and duplicate checks follow.
        	if (obj instanceof JetRptDBField) full_name = infos[i].getUpLevelDimQualifyName(((JetRptDBField)obj).blColumnName.get());
        	else if (group_panel instanceof JetRptGroupPanel) full_name = infos[i].getUpLevelDimQualifyName(((JetRptGroupPanel)group_panel).blColumnName.get());
        	if(full_name!=null&&available.get(full_name)!=null){
        		boolean doubleName=false;
        		for(int j=0;j<forwardColNames.size();j++){
        			String[] columns = (String[])forwardColNames.get(j);
        			if(full_name.equals(columns[0])){
        				doubleName = true;
        				break;
        			}
        		}
        		if(!doubleName)
                forwardColNames.add(new String[] {full_name, (String)available.get(full_name)});
        	}
        }
    }

    /**
     * get report sheet's description
     */
	@Override
	public String getRptSheetDesc(String formid, String windowid) {

		try {
			// Any failure, including a missing report info or description, is logged and produces
			// an empty string.
			ReportInfo info = ds.getReportInfo(formid, windowid);
			String desc = info.getDescription().toString();
			return desc;
		}catch(Exception e) {
			if (JDLog.isError(2))
				JDLog.error(2, 2910043, e);
		}
		return "";
	}

	/**
	 * get report sheet's displayname
	 */
	@Override
	public String getRptSheetDisplayName(String formid, String windowid) {
		try {
			// Same fallback as the description: failures are logged and an empty string is
			// returned.
			ReportInfo info = ds.getReportInfo(formid, windowid);
			return info.getDisplayName();
		} catch (Exception e) {
			if (JDLog.isError(2))
				JDLog.error(2, 2910035, e);
		}
		return "";
	}

	/******************************************************************
	*                          Parameter Operation
	*******************************************************************/
	/**
	 * check the validation of parameters before query.
	 */
    @Override
	public String checkSelectParameters(String formid, String sessionid,
			String windowid, Hashtable params) {
        // Despite the variable name, this is the report set; its parameter definitions are what
        // the values are checked against.
        DHTMLRptSet sheet = getDHTMLRptSet(formid, sessionid);
        Locale locale = getSessionLocale(formid);
        PropertyMessageResourcesFactory factory = WebActLogic.getMsgFactory(formid, sessionid, this);
        if(JDLog.isTrace(4)){
        	JDLog.trace(4,"checkSelectParameters...");
        	JDLog.trace(4," params:"+params);
        	JDLog.trace(4," dRptSet.getParameters():"+sheet.getParameters());
        }
        // The check uses the session locale and the message factory for this session and report
        // set.
        return checkParameterValues(sheet.getParameters(), params, locale, factory);
	}

	@Override
	public ParametersInfo getParametersInfo(String formid, String sessionid) {
		// Parameter info is built with the session locale and the session's current browser time.
		return getDHTMLRptSet(formid,sessionid).getParametersInfo(getSessionLocale(formid), getDHTMLSession(formid).get_current_browser_time());
	}

	/**
	 * Get parameter names.
	 * @return Return String[] if exists,null otherwise.
	 */
	@Override
	public String[] getParameterNames(String formid, String sessionid)
	{
		return getDHTMLRptSet(formid,sessionid).getParameterNames();
	}

	/**
	 * Build the UI locale from the configured UI language.
	 */
	private Locale getUiLocale(String formid, String sessionid) {
		// Splits the configured UI language at its first underscore. For example, "en_US" gives
		// language "en" and country "US", while "fr" gives a locale with no country.
		String uiLocale = getDHTMLConfig().getUILanguage(formid,sessionid);
		int pos = uiLocale.indexOf("_");
		String language = pos == -1 ? uiLocale : uiLocale.substring(0, pos);
		String country = pos == -1 ? null : uiLocale.substring(pos + 1);
		Locale locale = country != null ? new Locale(language, country) : new Locale(language);
		return locale;
	}

	/**
	 * Return the default values of the parameter.
	 */
	@Override
	public String[] getParameterDefaultValues(String formid, String sessionid, String name)
	{
		// The default values are resolved with the session locale.
		return getDHTMLRptSet(formid,sessionid).getParameterDefaultValues(name, getSessionLocale(formid));
	}

	@Override
	public String getParameterDefaultValue(String formid, String sessionid, String name)
	{
		// The single default value also depends on the session's current browser time.
		return getDHTMLRptSet(formid,sessionid).getParameterDefaultValue(name, getSessionLocale(formid),getDHTMLSession(formid).get_current_browser_time());
	}

	/**
	 * get parameter format
	 */
	@Override
	public String getParameterFormat(String formid, String sessionid, String name) {
		return getDHTMLRptSet(formid,sessionid).getParameterFormat(name);
	}

	/**
	 * get parameter data type int/string
	 */
	@Override
	public String getParameterType(String formid, String sessionid, String name) {
		return getDHTMLRptSet(formid,sessionid).getParameterType(name);
	}

	/**
	 * get parameter prompt name
	 */
	@Override
	public String getParameterPrompt(String formid, String sessionid, String name)
	{
		return getDHTMLRptSet(formid,sessionid).getParameterPrompt(name);
	}

	/**
	 * test whether is a required parameter
	 */
	@Override
	public boolean isParameterRequired(String formid, String sessionid, String name) {
		return getDHTMLRptSet(formid,sessionid).getParameterIsRequired(name);
	}

	/**
	 * Test if a parameter is select only, secure
	 */
	@Override
	public boolean isParameterOnlySelect(String formid, String sessionid, String name)
	{
		return getDHTMLRptSet(formid,sessionid).getParameterIsOnlySelect(name);
	}

	/**
	 * test whether the specified id is depend on the other paramers.
	 */
	@Override
	public boolean isParameterReferedBy(String formid, String sessionid, String name) {
		return getDHTMLRptSet(formid,sessionid).getParameterIsReferedBy(name);
	}

	/**
	 * get dispaly name/true name of specified parameter
	 */
	@Override
	public String[][] getParameterDisplayAndRealValues(String formid, String sessionid, String name) {
		return getDHTMLRptSet(formid,sessionid).getParameterDisplayAndRealValues(name, getSessionLocale(formid));
	}

	@Override
	public ParametersInfo getReferedByParametersInfo(String formid, String sessionid, String name, String value) {
		DHTMLRptSet sheet = getDHTMLRptSet(formid,sessionid);
		ParameterChangedListener pcl = null;
		Vector result = null;
		// The dependency source is the exception stored on the report set; without one, the result
		// is null.
		Exception exception = sheet.exception;
		if (exception!=null) {
			if (exception instanceof JRInteractionException){
				JRInteractionException e= (JRInteractionException)exception;
				// Only an interaction exception of type 1 carries a change listener. A
				// ParameterException carries a related-parameter manager instead. Either one
				// recomputes the parameters that depend on name = value.
				if (e.getType()==1){
					pcl = e.getParameterChangedListener();
					if(pcl!=null)
						result = pcl.paramValueChanged(name, value);
				}
			} else if (exception instanceof ParameterException) {
				RelatedParamManager pm = ((ParameterException)exception).getRelatedParamManager();
				if (pm!=null)
					result = pm.paramValueChanged(name, value);
			}
		}
		// No dependent parameters means null, not an empty info object.
		if (result==null||result.size()==0) return null;
		Locale locale = getSessionLocale(formid);
		long millis = getDHTMLSession(formid).get_current_browser_time();
		// The info takes country and language from the report set. Each ParamDesc is converted
		// with the session locale and the browser time.
		ParametersInfoImpl impl = new ParametersInfoImpl();
		impl.setCountry(sheet.country);
		impl.setLanguage(sheet.language);
		Iterator iterator = result.iterator();
		while(iterator.hasNext()) {
			ParamDesc desc = (ParamDesc)iterator.next();
			impl.addParameter(ParameterKit.getParameter(desc, locale, millis));
		}
		return impl;
	}
	@Override
	public Hashtable getReferedByParameters(String formid, String sessionid, String name, String value) {
		// Widens the value to Object so both overloads share one code path.
		return getReferedByParameters(formid,sessionid,name,(Object)value);
	}

	@Override
	public Hashtable getReferedByParameters(String formid, String sessionid, String name, Object value) {
		// The changed parameters are computed against the report set of this session.
		return getChangedParameters(name,value,getDHTMLRptSet(formid,sessionid));
	}

	@Override
	public String[] getJoinPathList(String formid, String sessionid) {
		return getDHTMLRptSet(formid,sessionid).getJoinPathList();
	}

	@Override
	public String getHelpRootPath() {
		return ReportEnv.helpPath;
	}

	@Override
	public String getHelpPath(String keyword) {
		String path = null;
		// The keyword is looked up only when the hyperlink map loaded.
		String absPath = hyperlinkReady ? hyperlink.getFilename(keyword) : null;
		if(absPath != null) {
			// Found names are returned with a leading "/"; otherwise the result is null and an
			// error is logged.
			path = "/" + absPath;
			if(JDLog.isTrace(4))
				JDLog.trace(4, 34920043, path + "");
		}

		if(absPath == null) {
			if(JDLog.isError(2))
				JDLog.error(2, 30940032);
		}
		return path;

	}

	@Override
	public String getCatalogResourceName(String formid, String sessionid, String version) {
		String name = null;
		// Null when the report set cannot be found.
		DHTMLRptSet set = getDHTMLRptSet(formid, sessionid);
		if(set != null)
			name = set.getCatalogName();
		return name;
	}

	@Override
	public String getReportResourceName(String formid, String sessionid, String version) {
		String name = null;
		DHTMLRptSet set = getDHTMLRptSet(formid, sessionid);
		if(set != null)
			name = set.getReportSetName();
		return name;
	}

	@Override
	public boolean getCanUndo(String formid, String sessionid, String windowid) {
		// Undo and redo availability is tracked per report set id.
		return ds.canUndo(sessionid);
	}

	@Override
	public boolean getCanRedo(String formid, String sessionid, String windowid) {
		return ds.canRedo(sessionid);
	}

	/**
	 * Returns a new toolkit bound to this service.
	 */
	@Override
	public DHTMLToolkit getDHTMLToolkit() {
		// A new toolkit bound to this service is created on every call; nothing is cached.
		return new DHTMLToolkitImpl(this);
	}

	@Override
	public DHTMLToolkitImpl getDHTMLToolkitImpl() {
		return new DHTMLToolkitImpl(this);
	}

	/**
	 * Set the byte array content of the report sheet.
	 */
	@Override
	public void setDHTMLRptSheetByteArrayContent(String formid, String sessionid, String windowid, byte[] octets) {
		DHTMLRptSheet sheet = null;
        sheet = getDHTMLRptSheet(formid,sessionid,windowid);
		if(sheet != null)
			sheet.setByteArrayContent(octets);
		else{
			if(JDLog.isError(2))
				JDLog.error(2, 2910059);
		}
	}

	public void setPopupFilterItemEnabled(String formid, int itemType, boolean isEnable) {
		// itemType is a bit mask of filter options, and values above 15 are ignored. It is applied
		// to every report set in the session.
		if (formid==null||formid.equals("") || itemType > 15)
			return;
		DHTMLSession session = getDHTMLSession(formid);
		Enumeration enumeration = session.getDHTMLRptSets().keys();
		DHTMLRptSet iterator = null;
		while (enumeration.hasMoreElements()) {
			iterator = session.getDHTMLRptSet((String)enumeration.nextElement());
			if (isEnable) {
				// Enabling sets the bits and disabling clears them. For example, a mask of 11
				// (binary 1011) with itemType 2 disabled becomes 9 (binary 1001).
				iterator.filterOptionEnable = iterator.filterOptionEnable | itemType;
			} else {
				iterator.filterOptionEnable = iterator.filterOptionEnable & ~itemType;
			}
		}
	}

	@Override
	public String[] getSubReportKeys(String formid, String sessionid) {
		// Sub-report keys come from DataKit with no report name filter.
		return DataKit.getReportEngineKeys(ds, formid, sessionid, null);
	}

	@Override
	public String getSubReportKey(String formid, String sessionid, String windowid, String objectName)
    {
        return DToolkit.getSubReportKey(getDHTMLRptSheet(formid,sessionid,windowid),objectName);

    }

	@Override
	public boolean isSaved(String formid, String sessionid) {
		boolean ans = false;
		DHTMLRptSet set = getDHTMLRptSet(formid, sessionid);
		if(set != null)
			ans = set.getSaved();
		return ans;
	}

	@Override
	public boolean isRptSheetSaved(String formid, String sessionid, String windowid) {
		boolean ans = false;
		DHTMLRptSheet set = getDHTMLRptSheet(formid, sessionid, windowid);
		if(set != null)
			ans = set.isSaved();
		return ans;
	}

	@Override
	public String getReportName(String formid, int reportIndex){
    	return null ;
    }

	@Override
	public char[] copyText(String formid, String sessionid)throws IOException {
		return null;
	}


	@Override
	public Vector dispatch(String formid, Hashtable info) throws RptServerException, IOException {
		return null;
	}

	@Override
	public void setCloseWindow(String formid, boolean canClose) {
		DHTMLSession session = getDHTMLSession(formid);
		// closeMode 0 means the window may close and 1 means it may not. An unknown session is
		// left unchanged.
		if (session!=null)if (canClose) {
			session.closeMode = 0;
		} else {
			session.closeMode = 1;
		}
	}

	@Override
	public void setCloseWindow(boolean canClose) {
		// Applies the same close setting to every known session.
		Enumeration enumeration = dhtmlSessions.keys();
		while (enumeration.hasMoreElements()) {
			setCloseWindow((String)enumeration.nextElement(), canClose);
		}
	}

	@Override
	public boolean isCloseWindow(String formid) {
		// Only closeMode 0 counts as closable.
		return getDHTMLSession(formid).closeMode==0;
	}


	@Override
	public String getCurrentStyle(String formid, String sessionid, String windowid) {
		// Each row of the style list holds a style key and its CSS file name.
		String[][] style_key_description = getStyleList();
		String temp="";
		String style="";
		try {
			style = ds.getCSSFileName(sessionid, windowid);
			// A sheet without a CSS file name has no current style, so an empty string is
			// returned.
			if(style==null||style.trim().equals(""))
				return temp;
		}catch (JRSInvalidParameterException e) {
			if (JDLog.isError(3)) {
				JDLog.error(3, 3910073);
			}
		}catch (Exception ex) {
			if (JDLog.isError(2)) {
				JDLog.error(2, 2910062, ex);
			}
		}
		for(int i=0;i<style_key_description.length;i++) {
			// The first row whose file equals the sheet's CSS name, or ends with it, wins. For
			// example, a listed "x/blue.css" matches a sheet CSS of "blue.css".
			if(style_key_description[i][1].equals(style)||style_key_description[i][1].endsWith(style)){
				temp=style_key_description[i][0];
				break;
			}
		}
		return temp;
	}

	@Override
	public String [][] getPagePanelsObject(String formid, String sessionid, String windowid){
		PageLogic pl = ObjectLogicFactory.getPageLogic();
		JetRptReport report = null;
		try {
			report = ds.getReport(sessionid, windowid, null);
		} catch (Exception ex) {
			if (JDLog.isError(2))
				JDLog.error(2, ex);
		}
		// The page panels of the window's report are listed in page-logic order.
		Vector panels = pl.getPagePanels(report);
		JetRptPagePanel panel = null;
		String [][] objs = new String [panels.size()][2] ;
		for (int i = 0; i < panels.size(); i++) {
			panel = (JetRptPagePanel)panels.get(i);
			String name = panel.getRptObjectDisplayName();
			String instName = panel.getInstName();
			// Each row is {instance name, display name}; a missing display name falls back to the
			// instance name.
			if(name==null) {
				name = instName;
			}
			objs[i][0] = instName;
			objs[i][1] = name;
		}
		return objs;
	}

	@Override
	public boolean isFirstOpen(String formid){
		DHTMLSession sourceSession = getDHTMLSession(formid);
		// A missing session counts as a first open.
		if(sourceSession == null || sourceSession.isFistCreat() == true) {
			return true;
		} else {
			return false;
		}
	}

    @Override
	public boolean isShowSpalshScreen(String formid){
    	DHTMLSession sourceSession = getDHTMLSession(formid);
		// Without a session or a setting, the splash screen is shown.
		if(sourceSession == null || sourceSession.showSpalshScreen == null) {
			return true;
		}else {
			// "Always" shows it, "OnlyFirstTime" shows it only on a first open, and the remaining
			// recognised value hides it. Any unrecognised text shows it.
			if(sourceSession.showSpalshScreen.equalsIgnoreCase("Always")){
				return true;
			}else if(sourceSession.showSpalshScreen.equalsIgnoreCase("Nerver")){
				return false;
			}else if(sourceSession.showSpalshScreen.equalsIgnoreCase("OnlyFirstTime")){
				return isFirstOpen(formid);
			}
		}
		return true;
    }

    @Override
	public boolean isNewReportSet(String formId, String reportSetId) {
		boolean ans = false;
		DHTMLRptSet dhtmlObject = getDHTMLRptSet(formId,reportSetId);
		if(dhtmlObject != null) {
			ans = dhtmlObject.isNewReport();
		}

		return ans;
	}

    @Override
	public String getUsableReportName(String sessionId){
    	// Without a usable report set, the first candidate name is returned.
    	if (sessionId==null||"InvalidRptSetId".equalsIgnoreCase(sessionId))
    		return "report"+1;
        JetRptReportSet set = ds.getReportSetById(sessionId);
        if (set == null)
        	return "report"+1;

        // Tries "report1", "report2" and so on, returning the first name not already in the set.
        // For example, if report1 and report2 exist, the result is "report3".
        int i = 1;
        String name=null;
        name="report"+i;

        while (set.getReport(name)!=null) {
        	i++;
        	name="report"+i;
        }

        return name;

    }

    @Override
	public boolean canNewReport(String formId, String rptSetId, String windowId) {
    	boolean ans = false;
    	DHTMLSession session =getDHTMLSession(formId);
        DHTMLRptSet set = getDHTMLRptSet(formId,rptSetId);
        // A new report is refused for RSD files, in designer view mode, and when the sheet already
        // has a head. Otherwise the answer depends on whether the set has a business view. A
        // missing set gives false.
        if (set != null) {
        	if (isRsdFile(formId,rptSetId))
        		return false;
        	if (session.isDesignerViewMode())
        		return false;
        	DHTMLRptSheet sheet = set.getDHTMLRptSheet(windowId);
            if (sheet!=null&&sheet.head()!=null)
            	return false;
        	ans = set.hasBusinessView(ds);
        }

    	return ans;
    }

	@Override
	public boolean isReportSetFirstOpen(String formId, String reportSetId) {
		boolean ans = false;
		DHTMLRptSet dhtmlObject = getDHTMLRptSet(formId,reportSetId);
		if(dhtmlObject != null) {
			ans = dhtmlObject.getIsFirstOpen();
		}
		return ans;
	}


	/**
	 * Get the specified property infomation of object inside of report page.
	 */
	@Override
	public PropertyInfo getRenderPropertyInfo(String formid, String sessionid, String windowid, String objectName, int oldRenderType, String propertyName) {
	    // The object must be a field, because its mode supplies the current renderer.
	    JetRptObject jro =(JetRptObject) getDHTMLRptSheet(formid,sessionid, windowid).getRstObj(objectName).getTemplate();
	    RptRenderer newRenderer = ((JetRptField)jro).getJetRptMode().getCurrentRender();
	    // When the field already uses the requested renderer type, the live renderer is described.
	    // Otherwise a fresh default renderer of that type is built, so its default property values
	    // are shown.
	    if(newRenderer.getRenderType()== oldRenderType) {
	    	jro = (JetRptObject)newRenderer;
	    }
	    else {
	    	// Codes 0 to 14 select a renderer class; any other code leaves the field itself as the
	    	// target.
	    	switch(oldRenderType) {
	    		case  0:
	    		  jro = (JetRptObject)(new JetRptTextRender()); break;
	    		case  1:
	    		  jro = (JetRptObject)(new JetRptRankRender()); break;
	    		case  2:
	    		  jro = (JetRptObject)(new JetRptBarCodeRender()); break;
	    		case  3:
	    		  jro = (JetRptObject)(new JetRptImageRender()); break;
	    		case  4:
	    		  jro = (JetRptObject)(new JetRptTextFieldRender()); break;
	    		case  5:
	    		  jro = (JetRptObject)(new JetRptTextAreaRender()); break;
	    		case  6:
	    		  jro = (JetRptObject)(new JetRptChkBoxRender()); break;
	    		case  7:
	    		  jro = (JetRptObject)(new JetRptRadioBtnRender()); break;
	    		case  8:
	    		  jro = (JetRptObject)(new JetRptListRender()); break;
	    		case  9:
	    		  jro = (JetRptObject)(new JetRptDDListRender()); break;
	    		case 10:
	    		  jro = (JetRptObject)(new JetRptImageBtnRender()); break;
	    		case 11:
	    		  jro = (JetRptObject)(new JetRptButtonRender()); break;
	    		case 12:
	    		  jro = (JetRptObject)(new JetRptSubmitBtnRender()); break;
	    		case 13:
	    		  jro = (JetRptObject)(new JetRptResetBtnRender()); break;
	    		case 14:
	    		  jro = (JetRptObject)(new JetRptHiddenRenderer()); break;
	    	}
	    }

	    String keyword = DToolkit.getSubReportKey(getDHTMLRptSheet(formid,sessionid,windowid),objectName);
	    String[] canNewPrefixs = null;
		// As in getPropertyInfo, prefixes are fetched only for defined properties other than Name,
		// and failures fall back to an empty array.
		if(!propertyName.equals("Name") && jro.nameToProperty(propertyName) != null) {
			try{
				canNewPrefixs = ds.getChangeByResourceNames(sessionid, windowid, keyword, jro.getInstName(), propertyName);
			}catch(Throwable ex)
			{
			    if(JDLog.isError(3))
			        JDLog.error(3, 3910298, ex);
			}
		}
	    if (canNewPrefixs == null)
			canNewPrefixs = new String[0];
	    // The id fields receive formid, sessionid and windowid, matching the other property
	    // builders.
	    PropertyInfoImpl propertyInfo = new PropertyInfoImpl((JetObject)jro, propertyName, canNewPrefixs,getDHTMLRptSet(formid,sessionid).isAdvanceUser);
	    propertyInfo.sessionId = formid;
	    propertyInfo.rptSetId = sessionid;
	    propertyInfo.rptName = windowid;

		return propertyInfo;

	}


	@Override
	public boolean isTaglib(String reportpageId, String rptSetId) {
		DHTMLRptSet set = null;
		try {
			// A runtime failure during the lookup is swallowed, and the method then reports false.
			set = getDHTMLRptSet(reportpageId, rptSetId);
		} catch (RuntimeException e) {
		}
		if(set != null) {
			return set.isTaglib();
		}
		return false;
	}

	public static Designer getDesigner(String sessionId){
		// The designer is resolved through DataKit by session id.
		return DataKit.getDesigner(sessionId);
	}

	@Override
	public CatalogInfo getCatalogInfo(String formId, String catalogName){
		// Without a designer for the session, the result is null.
		Designer designer = getDesigner(formId);
		if(designer == null)
			return null;
		CatalogAPI api = designer.getCatalogAPI();
		return DataKit.getCatalogInfo(api, catalogName);
	}

	@Override
	public CatalogInfo getCatalogInfo(String formId, String catalogName, String rootPath,
			String engine_keywordOrHashMap) {

		String engine_keyword = null;
		boolean forCatalog = false;
		HashSet sqlType = null;
		String rcName = null;

		// The fourth argument is either a bare engine keyword or a JSON object. A null argument or
		// a bare keyword both select the catalog view.
		if(engine_keywordOrHashMap != null){
			try {
				// A JSON object may hold engine_keyword, forCatalog (false when absent),
				// filterSqlTypes and rcName. For example, {"filterSqlTypes":[1,2]} gives the
				// report data-source view filtered to types 1 and 2.
				if(engine_keywordOrHashMap.startsWith("{")) {
					JSONObject map = new JSONObject(engine_keywordOrHashMap);
					engine_keyword = map.optString("engine_keyword", null);
					forCatalog = map.optBoolean("forCatalog");
					JSONArray array = map.optJSONArray("filterSqlTypes");
					// An empty or missing filterSqlTypes array leaves the filter null.
					if(array != null && array.length() > 0) {
						sqlType = new HashSet();
						for(int m=0; m<array.length(); m++)
							sqlType.add(array.getInt(m));
					}
					
					rcName = map.optString("rcName", null);
				}
				else {
					engine_keyword = engine_keywordOrHashMap;
					forCatalog = true;
				}
			}
			catch(JSONException ex) {
				if(JDLog.isError(2)) {
					JDLog.error(2, ex);
				}
				// Malformed JSON is logged and makes the whole call return null.
				return null;
			}
		}
		else {
			forCatalog = true;
		}

		// The catalog view comes from DataKit. The other view is a data-source tree for the
		// report, wrapped in an otherwise empty CatalogInfoImpl.
		if(forCatalog) {
			return DataKit.getCatalogInfo(ds, catalogName, rootPath, engine_keyword);
		}
		else {
			ResourceTreeBuilder builder = new ResourceTreeBuilder();
			JNode node = builder.buildReportDSTree(catalogName, rootPath, engine_keyword, rcName, sqlType);
			
			CatalogInfoImpl impl = new CatalogInfoImpl();
			impl.setDataSourcesTree(node);
			
			return impl;
		}
	}

	@Override
	public String[][][] getNewReportInfo(String sessionId, String bvName) throws DesignerErrorException{
		// Prints a stack trace as a deprecation notice on every call, then still computes the
		// result.
		new RuntimeException("This method is deprecated.").printStackTrace();

		Designer designer = getDesigner(sessionId);
		CatalogAPI api = designer.getCatalogAPI();
		String[] connectionNames = api.getDataSources();
		String[][] businessViewNames = new String[connectionNames.length][];
		String[][] businessViewVisibleNames = new String[connectionNames.length][];
		String[][][] ans = new String[3][][];
		// For each connection, the business view handles matching bvName are listed, and each gets
		// a visible name.
		for(int i = 0; i < connectionNames.length; i ++){
			businessViewNames[i] = api.getBLViewHandles(connectionNames[i], bvName);
			businessViewVisibleNames[i] = new String[businessViewNames[i].length];

			for(int j = 0; j < businessViewNames[i].length; j ++){
				businessViewVisibleNames[i][j] = api.getString(businessViewNames[i][j], "DisplayName");

				// An empty DisplayName falls back to the handle's "name" property.
				if(businessViewVisibleNames[i][j] == null || businessViewVisibleNames[i][j].length() == 0)
					businessViewVisibleNames[i][j] = api.getString(businessViewNames[i][j], "name");
			}
		}
		// Result layout: [0] is a single row of connection names, [1][i] holds connection i's view
		// handles, and [2][i][j] holds their visible names.
		ans[0] = new String[][]{connectionNames};
		ans[1] = businessViewNames;
		ans[2] = businessViewVisibleNames;
		return ans;
	}

	@Override
	public String getBVTree(String sessionId, String sourceHandle, String currentHandle,
			String bvHandle, boolean isGetRoot, String bvId) throws DesignerErrorException{
		// Never returns: the exception is printed and then thrown.
		RuntimeException e = new RuntimeException("This method is deprecated.");
		e.printStackTrace();
		throw e;
	}

	/**
	 * Shared cache of chart type data, built on first request.
	 */
	private static ChartTypeInfoImpl chartTypeInfo = null;
	@Override
	public synchronized ChartTypeInfo getChartTypeInfo() {
		// The method is synchronized, so concurrent first callers build the table only once; later
		// calls return the same object.
		if(chartTypeInfo != null)
			return chartTypeInfo;

	    chartTypeInfo = new ChartTypeInfoImpl();

	    String[] rootTypes = chartTypeInfo.getChartTypeNames();
	    for(int i=0; i<rootTypes.length; i++) {
	    	// Sub types are looked up by the root type's position, so the order of
	    	// getChartTypeNames must match the rows of BUILTINTYPES.
	    	String[] subTypes = getSubTypeNames(i);
	    	chartTypeInfo.setSubTypes(rootTypes[i], subTypes);
	    }

	    // Combinations are computed only after every root type has its sub types, because
	    // buildCombTypes reads them back.
	    String[][][][] combTypes = buildCombTypes(chartTypeInfo);
	    chartTypeInfo.setAvailableCombTypes(combTypes);

		return chartTypeInfo;
	}

	private String[] getSubTypeNames(int primTypeIndex) {
		// Integer codes are mapped to names; codes without a name are skipped, so the list can be
		// shorter than the row.
		int[] subTypes = chart.data.ChartTypeInfo.BUILTINTYPES[primTypeIndex];
	    LinkedList list = new LinkedList();
	    for(int i=0; i<subTypes.length; i++) {
	        String temp = (String)ChartPropertyValues.CHART_TYPE_INTEGERS
	        	.get(new Integer(subTypes[i]));
	        if(temp != null)
	            list.add(temp);
	    }

	    String[] choices2 = (String[])list.toArray(new String[list.size()]);
	    return choices2;
	}

	private String[][][][] buildCombTypes(ChartTypeInfoImpl chartType) {
		String[] rootTypes = chartType.getChartTypeNames();
		int rootNum = rootTypes.length;

		// Layout: [root index][sub index][combination][0 = root index, 1 = sub index], with
		// indices held as strings.
		String[][][][] choices0 = new String[rootNum][][][];
		for(int i=0; i<rootNum; i++) {
			String[] subTypes1 = chartType.getSubTypeNames(rootTypes[i]);
			int subNum1 = subTypes1.length;
			choices0[i] = new String[subNum1][][];
			for(int j=0; j<subNum1; j++) {
				String subType1 = subTypes1[j];

				String[][] choices = add(chartType, rootTypes[i], subType1);
				choices0[i][j] = choices;
			}
		}
		return choices0;
	}

	private String[][] add(ChartTypeInfoImpl chartType, String rootType1, String subType1) {
		// A definition is started with the sub type being examined. If the definition rejects that
		// sub type, it has no combinations.
		ChartDefinition defn = new ChartDefinition();
		try {
			defn.addType(subType1, false);
		}catch(Exception ex) {
			return new String[0][0];
		}

		// Pairs are stored flat as root index, then sub index, two list entries per candidate.
		LinkedList list = new LinkedList();
		String[] rootTypes = chartType.getChartTypeNames();
		int rootNum = rootTypes.length;
		for(int i=0; i<rootNum; i++) {
			String[] subTypes1 = chartType.getSubTypeNames(rootTypes[i]);
			for(int j=0; j<subTypes1.length; j++) {
				String subType2 = subTypes1[j];
				boolean isCombo = true;

				// The sub type itself is always counted. Other candidates are added to the same
				// definition in scan order, so whether one is accepted can depend on those tried
				// before. They are dropped when the definition rejects them or ComboTypes forbids
				// the pair.
				if(!subType1.equals(subType2)) {
					try {
						defn.addType(subType2, false);
					}catch(Exception ex){
						isCombo = false;
					}
					if(ComboTypes.canNotCombo(rootType1,subType1, rootTypes[i],subType2)) {
						isCombo = false;
					}
				}

				if(isCombo) {
					list.add(String.valueOf(i));
					list.add(String.valueOf(j));
				}
			}
		}

		// Halving the flat list gives the pair count. Only one pair means the sub type combines
		// with nothing else, so an empty table is returned.
		int subNum2 = list.size() >> 1;
		if(subNum2 <= 1)
			return new String[0][0];

		// Example: a flat list [0, 1, 2, 0] becomes {{"0","1"}, {"2","0"}}.
		String[][] choices = new String[subNum2][2];
		for(int i=0; i<subNum2; i++) {
			int index = i << 1;
			choices[i][0] = (String)list.get(index);
			choices[i][1] = (String)list.get(index + 1);
		}
		return choices;
	}
	
	/**
	 * get the names of the primary chart types.
	 * @deprecated
	 */

	@Override
	public String[] getChartPrimTypeName() {
		new RuntimeException("This method is deprecated.").printStackTrace();

		// A fixed list of eleven primary type names; its order defines the indices used by
		// getChartSubTypeName.
		String [] choices = new String [] {
		"Bar",
		"Bench",
		"Line",
		"Area",
		"Pie",
		"Radar",
		"Gauge",
		"Surface",
		"Scatter",
		"Bubble",
		"Stock"
		};
		return choices;
	}

	/**
	 * get subType's display name according to primType name.
	 * @param index primType id
	 * @return String[]
	 * @deprecated
	 */

	@Override
	public String[] getChartSubTypeName(int index) {
		new RuntimeException("This method is deprecated.").printStackTrace();

		// Same mapping as getSubTypeNames: the row of BUILTINTYPES at index, with unnamed codes
		// skipped.
		int[] allSubTypes = chart.data.ChartTypeInfo.BUILTINTYPES[index];
	    Vector vector = new Vector();
	    String[] choices2 = null;
	    for(int i=0; i<allSubTypes.length; i++) {
	        String temp = (String)ChartPropertyValues.CHART_TYPE_INTEGERS
	        	.get(new Integer(allSubTypes[i]));
	        if(temp != null)
	            vector.add(temp);
	    }
	    choices2 = (String[])vector.toArray(new String[vector.size()]);
	    return choices2;
	}

	/**
	 * get the available combo types for each primary type and sub type.
	 * @deprecated
     */
	@Override
	public String[][][][] getChartAvailableComboType() {
		// Each call prints its own deprecation trace, as do the helpers it calls.
		new RuntimeException("This method is deprecated.").printStackTrace();

		//choice[primTypeIndex][subTypeIndex][combTypeIndex][primTypeIndex & subTypeIndex]
		String[] choices = getChartPrimTypeName();
		// Same layout as buildCombTypes, but built from the fixed primary list and addAll.
		String[][][][] choices0 = new String[choices.length][][][];
		for(int i=0; i<choices.length; i++) {
			String[] subTypes = getChartSubTypeName(i);
			String[][][] choices2 = new String[subTypes.length][][];
			for(int j=0; j<subTypes.length; j++) {
				String[][] choices3 = addAll(subTypes[j]);
				choices2[j] = choices3;
			}
			choices0[i] = choices2;
		}

        return choices0;
	}

	private String[][] addAll(String name) {
		Vector v = null;
		// Starts a definition with the given sub type; if that is rejected, the result is an empty
		// table.
		ChartDefinition definition=new ChartDefinition();
        try {
        	definition.addType(name,false);
        }catch(IllegalArgumentException ex){
            return new String[0][0];
        }catch (Exception ex) {
			return new String[0][0];
		}
		v = new Vector();
		String[] primTypes = getChartPrimTypeName();
		for(int i=0;i< primTypes.length;i++) {
			String[] subTypes = getChartSubTypeName(i);
            for(int j=0; j<subTypes.length; j++) {
            	// The sub type itself is recorded without being added again; any other sub type is
            	// recorded only when the shared definition accepts it.
            	if(name.equals(subTypes[j])) {
            		v.add(new String[] {String.valueOf(i),String.valueOf(j)});
            		continue;
            	}
                try{
                	definition.addType(subTypes[j],false);
                    v.add(new String[] {String.valueOf(i),String.valueOf(j)});
				} catch (Exception ex) {
				}
            }
		}
		// A single entry means only the sub type itself was recorded, so there is no combination
		// to offer.
		if(v.size() <= 1)
			return new String[0][0];
		String [][] ret = new String[v.size()][2];
		for(int i=0;i<v.size();i++) {
			ret[i][0] = ((String[])v.get(i))[0];
			ret[i][1] = ((String[])v.get(i))[1];
		}
		return ret;
	}

	/**
	 * Test if current session is designerviewmode.
	 */
	@Override
	public boolean isDesignerViewMode(String formid, String sessionid) {
		boolean ans = false;
		// False when the session is unknown.
		DHTMLSession session = getDHTMLSession(formid);
		if(session != null)
			ans = session.isDesignerViewMode();
		return ans;
	}

	@Override
	public String buildPropertyElement(String formid, String sessionid, String windowid, String objectName, String propertyName){
		return buildPropertyElement(formid, sessionid, windowid, objectName, null, propertyName);
	}

	@Override
	public String buildPropertyElement(String formid, String sessionid, String windowid, String objectName, String thirdName, String propertyName){
		// Null when getPropertyInfo yields nothing, for example for an unsupported Scope request;
		// otherwise the descriptor's built element.
		PropertyInfo propertyInfo = getPropertyInfo(formid, sessionid, windowid, objectName, thirdName, propertyName);
		if (propertyInfo==null) return null;
		return propertyInfo.build();
	}

	@Override
	public String buildRenderPropertyElement(String formid, String sessionid, String windowid, String objectName, int newRenderType, String propertyName) {
		// The render type is passed unchanged to getRenderPropertyInfo as the type to describe.
		PropertyInfo propertyInfo = getRenderPropertyInfo(formid, sessionid, windowid, objectName, newRenderType, propertyName);
		if (propertyInfo==null) return null;
		return propertyInfo.build();
	}

	@Override
	public String buildReportPropertyElement(String formid,String sessionid,String windowid,String propertyName){
		PropertyInfo propertyInfo = getReportPropertyInfo(formid, sessionid, windowid, propertyName);
		if (propertyInfo==null) return null;
		return propertyInfo.build();
	}

	@Override
	public String buildPagePropertyElement(String formid,String sessionid,String windowid,String objectName, String oName, String substr){
		PropertyInfo propertyInfo= getPagePropertyInfo(formid, sessionid, windowid, objectName, oName, substr);
        if (propertyInfo==null) return null;
        return propertyInfo.build();
	}

	@Override
	public Hashtable handleDHTMLRunTimeInfo(Hashtable inputs){
	    // Only requests whose "for" entry is "taglib" are answered; anything else gives null.
	    String usedFor = (String)inputs.get("for");
	    if (usedFor==null)
	    	return null;
	    if (usedFor.equals("taglib"))
	    	return TaglibLogic.getInfo(inputs);
	    return null;
	}

	@Override
	public String getPropertyValue(String formid, String sessionid,
			String windowid, String objectName, String thirdName, String propertyName) {

		// Null when no descriptor could be built.
		PropertyInfo propertyInfo = getPropertyInfo(formid, sessionid, windowid, objectName, thirdName, propertyName);
		String result = null;
        if (propertyInfo != null)
        	result = propertyInfo.getValue();
        return result;

	}
	@Override
	public String[] getPropertyValueList(String formid, String sessionid,
			String windowid, String objectName, String thirdName, String propertyName) {

		PropertyInfo propertyInfo = getPropertyInfo(formid, sessionid, windowid, objectName, thirdName, propertyName);
		String[] result = null;
        if (propertyInfo != null)
        	result = propertyInfo.getValueList();
        return result;

	}

	@Override
	public List getTempFileDirectories(){
		// Collects the temporary directory of every session that has one.
		List  dirs = new ArrayList();
		Enumeration enumeration = dhtmlSessions.keys();
		while(enumeration.hasMoreElements()){
			String sessionid = (String)enumeration.nextElement();
			DHTMLSession session = (DHTMLSession)dhtmlSessions.get(sessionid);
			String dir = session.getPath();
			if (dir!=null)
				dirs.add(dir);
		}
		return dirs;
	}

	//for background report open & close
	/**
	 * get running background infomation.
	 * @param sessionid
	 * @return Vector
	 */
	@Override
	public Vector getRuntimeDHTMLReportsStatus(String sessionid){
		// Running-report status comes from the runtime report manager for the given session id.
		return runTimeReportManager.getRunningReportsInfo(sessionid);
	}

	/**
	 * get the runtime information of a background report, or null if it is not one.
	 */
	@Override
	public DHTMLRunTimeReportInfo getBackgroundReportInfo(String formid) {
		// Null unless the form is known and runs in the background.
		RunTimeReportInfo info = runTimeReportManager.getRunTimeReportInfo(formid);
		if(info!=null && info.isBackground()){
			return info.getDHTMLRunTimeReportInfo();
		}
		return null;
	}

	/**
	 * close background report.
	 */
	@Override
	public void closeBackgroundReport(String formid, String sessionid){
		// Closes through the runtime manager with the flag set to false.
		runTimeReportManager.closeBackgroundReport(formid,sessionid,false);

	}

	@Override
	public boolean stopProcessingBackgroundReport(String formid, String sessionid) {
		return runTimeReportManager.stopProcessingBackgroundReport(formid, sessionid);
	}
	/**
	 * rerun the stoped background report.
	 */
	@Override
	public void reStartRunBackgroundReport(String formId){
		// Only a stopped report is restarted; for any other state, nothing changes.
		RunTimeReportInfo info = runTimeReportManager.getRunTimeReportInfo(formId);
		if(info.isStoped()){
			info.reStart();
		}
	}
	@Override
	public String openBackgroundReportURI(String sessionid, String formid) throws Exception {
		// An unknown form raises NotReportException, and a foreground report raises
		// NotBackgroundReportException.
		RunTimeReportInfo info = runTimeReportManager.getRunTimeReportInfo(formid);
		if(info ==null ){
			throw new NotReportException();
		}
		if(!info.isBackground())
			throw new NotBackgroundReportException();
		// The run status is switched with false before the open URI is read.
		info.switchReportBackgroundRunStatus(sessionid,false);
		return info.getOpenUri();
	}
	@Override
	public boolean isFinishPipeline(String formid, String sessionid, String windowid) {
		return getDHTMLRptSheet(formid,sessionid,windowid).isFinishPipeline();
	}

	@Override
	public void notify_change_engine_dosort_buffer_size(int size){
		runTimeReportManager.notify_change_engine_dosort_buffer_size(size);
	}

	/**
	 * get all fonts.
	 * @return all fonts in the given system.
	 */
	@Override
	public String[] getAllFonts(){
		return FontSets.getAllFonts();
	}

	/**
	 * get rsd file result
	 * @param formid the resource name
	 * @param sessionid the sessionid
	 * @return boolean
	 */
	@Override
	public boolean isRSDFile(String formid, String sessionid) {
		return getDHTMLRptSet(formid, sessionid).isRsdFile();
	}

	/**
	 * when do sorting/filtering/alertting,we test whether the user is allowed to use
	 * the action.
	 */
	@Override
	public int canDoAction(int act){
		// Unrestricted actions return 0 at once. Restricted ones return whatever the action gate's
		// pre-emptive attempt reports.
		if(this.dProperty.isRestrictAction(act))
			return actionGate.tryPreemptive();
		return 0;
	}

	/**
	 * set dlg Status
	 */
    @SuppressWarnings("unchecked")
	public void setDlgStatus(String formId, String sessionId, String reportSheetId, String dlgName, Object valuesPut) {
		DHTMLRptSheet dhtmlobj = getDHTMLRptSheet(formId, sessionId, reportSheetId);

		// Element 0 of the dialog state is kept, or an empty placeholder is added when there is
		// none. Everything after it is removed before the new values are appended.
		Vector elements = dhtmlobj.getDlgStatus(dlgName);
		if(elements == null) {
			elements = new Vector();
			elements.add("");
		}
		else if(elements.size() == 0) {
			elements.add("");
		}

		for(int i=(elements.size() - 1); i>0; i--) {
			elements.remove(i);
		}

		// Values that are not a String array leave only element 0.
		if(valuesPut instanceof String[]) {
			String[] values = (String[])valuesPut;

			for(int i=0; i<values.length; i++) {
				// The third value is unescaped in place, so the caller's array is changed too.
				if(i == 2)
					values[i] = DHTMLUtil.unescape(values[i]);

				elements.add(values[i]);
			}
		}
		dhtmlobj.setDlgStatus(dlgName, elements);
	}

	/**
	 * get Properties information to show on the UI
	 */
	@Override
	public PropertiesInfo getPropertisInfo(String formId, String sessionId, String reportsheetId, String objectName, String chartComponentNameOrCondition){
		return ComponentKit.getComponentProperties(formId, sessionId, reportsheetId,objectName,chartComponentNameOrCondition);
	}

	@Override
	public PropertiesInfo getPropertisInfo(String formId, String sessionId, String reportsheetId, String objectName){
		return ComponentKit.getComponentProperties(formId, sessionId, reportsheetId,objectName);
	}
	@Override
	public PropertiesInfo getRenderPropertyInfo(String formId, String sessionId, String reportsheetId, String objectName, int oldRenderType){
		return ComponentKit.getRenderPropertyInfo(formId, sessionId, reportsheetId, objectName, oldRenderType);
	}

	@Override
	public PropertiesInfo getPagePropertiesInfo(String formId, String sessionId, String reportsheetId, String reportObject, String pageObject) {
		// Note the argument order: the page object is passed before the report object.
		return ComponentKit.getPageProperties(formId, sessionId, reportsheetId, pageObject, reportObject);
	}
	@Override
	public PropertiesInfo getReportPropertiesInfo(String formId, String sessionId, String reportsheetId) {
		return ComponentKit.getReportProperties(formId, sessionId, reportsheetId);

	}
	@Override
	public JNode getCubeTreeNode(String formId,String sessionId,String rootReport) {
		// Builds the cube tree with no name map.
		return new ResourceTreeBuilder().buildCubeNode( formId,  sessionId, rootReport, null);
	}
	@Override
	public JNode getCubeTreeNode(String formId,String sessionId,String rootReport,HashMap asMap) {
		return new ResourceTreeBuilder().buildCubeNode( formId,  sessionId, rootReport, asMap);
	}

	@Override
	public FlyFormula getFlyFormula(String formId, DHTMLFlyResourceScope scope, String flyFormulaName) {

		try {
			// The caller's scope is copied into a scope with resource type 1; the same copy is
			// made for each fly resource call below.
			FlyResourceScopeImpl flyresourcescopeimpl = new FlyResourceScopeImpl();
				flyresourcescopeimpl.setResourceType(1);
				flyresourcescopeimpl.setBLName(scope.getBLName());
				flyresourcescopeimpl.setKeyword(scope.getKeyword());
				flyresourcescopeimpl.setReportName(scope.getReportName());

			FlyFormulaInfo info = ds.getFlyFormulaInfo(formId, flyresourcescopeimpl, flyFormulaName);
			// The formula carries the engine's display name and expression plus an empty NameInfo.
			// Any failure is logged and gives null.
			FlyFormula ff = new FlyFormula(info.getDisplayName(),info.getExpression());
			ff.setNameInfo(new NameInfo());
			return ff;
		} catch (Throwable ex) {
			if(JDLog.isError(2))
			    JDLog.error(2, ex);
		}
		return null;
	}

	@Override
	public FlyMeasure getFlyMeasure(String formId, DHTMLFlyResourceScope scope, String flyMeasureName) {

		try {
			FlyResourceScopeImpl flyresourcescopeimpl = new FlyResourceScopeImpl();
				flyresourcescopeimpl.setResourceType(1);
				flyresourcescopeimpl.setBLName(scope.getBLName());
				flyresourcescopeimpl.setKeyword(scope.getKeyword());
				flyresourcescopeimpl.setReportName(scope.getReportName());

			FlyMeasureInfo info = ds.getFlyMeasureInfo(formId, flyresourcescopeimpl, flyMeasureName);
			FlyMeasure fm = new FlyMeasure(info.getBasedResource(),info.getDisplayName(),info.getFunction());
			// The data type stays 'u' when it cannot be determined.
			char dataType = 'u';
    		try {
    			// The based resource is first treated as a fly formula, and its SQL type gives the
    			// data type.
    			FlyFormulaInfo ffi = ds.getFlyFormulaInfo(formId, flyresourcescopeimpl, info.getBasedResource());
    			if(ffi != null)
    			dataType = DataTools.getDataType(ffi.getFlyFmlNameInfomation().getSqlType());
    		}
    		catch(Exception ex) {
    			// the based resource is not a fly formula; look it up in the business view
    			try {
	    			// When that lookup throws, the business view of the scope is searched for a
	    			// node matching the based resource, and that node's SQL type is used.
	    			BLNode[] children = ds.getBusinessLogicFromName(formId,scope.getReportName(), scope.getBLName(), null)
	    				.getBLChildren();
	    			BLNode node = null;
	    			for(int i=0; i<children.length; i++) {
	    				node = addParameter(info.getBasedResource(), children[i]);
	    				if(node != null)
	    					break;
	    			}
					dataType = DataTools.getDataType(ds.getDataSqlType(formId,scope.getReportName()  ,scope.getBLName() ,
		    				1, node,null));
				} catch (JRScheduleException e) {
					if(JDLog.isError(2))
		                JDLog.error(2, e);
				}
    		}
    		fm.setDataType(String.valueOf(dataType));
			return fm;
		} catch (Throwable ex) {
			if(JDLog.isError(2))
			    JDLog.error(2, ex);
		}
		return null;
	}

	/**
	 * Depth-first search. Nodes of element type 3 are categories and are searched through their
	 * children. Any other node matches when its display name is non-empty and ends the given name;
	 * for example, "Orders.Amount" matches a node shown as "Amount".
	 */
	private BLNode addParameter(String flyMeasureName,BLNode parent){
		BLNode temp =null;
		if(parent.getElementType() == 3) {
			Category category = (Category)parent;
			BLNode[] children = category.getBLChildren();
			for(int i=0; i<children.length; i++) {
				temp = addParameter(flyMeasureName, children[i]);
				if(temp!=null)return temp;

			}
		}else{
			String displayName = parent.getDisplayName();
			if(!displayName.equals("") && flyMeasureName.endsWith(displayName)) {
				return parent;
			}
		}
		// Null when nothing in this subtree matched.
		return temp;
	}
	@Override
	public String checkFlyFormulaSyntax(String formId, DHTMLFlyResourceScope scope, String flyFormulaName, String formulaContent) {
		String errorMsg = null;
		try {
			FlyResourceScopeImpl flyresourcescopeimpl = new FlyResourceScopeImpl();
				flyresourcescopeimpl.setResourceType(1);
				flyresourcescopeimpl.setBLName(scope.getBLName());
				flyresourcescopeimpl.setKeyword(scope.getKeyword());
				flyresourcescopeimpl.setReportName(scope.getReportName());

			// A formula the engine accepts gives null.
			ds.checkFlyFormulaSyntax(formId, flyresourcescopeimpl, formulaContent, flyFormulaName);

			return errorMsg;
		}catch (JRScheduleException ex) {
			// A schedule exception's message is returned as the error text. Other failures are
			// logged and also give null.
			return ex.getMessage();
		}
		catch (Throwable ex) {
			if(JDLog.isError(2))
			    JDLog.error(2, ex);
		}
		return null;
	}
	@Override
	public boolean checkFlyResourceName(String formId, DHTMLFlyResourceScope scope, String resourceName) {
		boolean ans =false;
		try {
			FlyResourceScopeImpl flyresourcescopeimpl = new FlyResourceScopeImpl();
				flyresourcescopeimpl.setResourceType(1);
				flyresourcescopeimpl.setBLName(scope.getBLName());
				flyresourcescopeimpl.setKeyword(scope.getKeyword());
				flyresourcescopeimpl.setReportName(scope.getReportName());

			// Any failure is logged and reported as false.
			ans = ds.checkFlyResourceName(formId, flyresourcescopeimpl, resourceName);
		} catch (Throwable ex) {
			if(JDLog.isError(2))
			    JDLog.error(2, ex);
		}
		return ans;
	}

	@Override
	public Hashtable  getAutoRefreshReportDataInfo(String reportpageId, String rptsetId, String rptsheetId) {
		Hashtable ans = new Hashtable();
		// Missing set or sheet ids give an empty table rather than an error.
		if(rptsetId == null || rptsheetId == null || rptsheetId.equals(""))
			return ans;
		DHTMLSession session = instance.getDHTMLSession(reportpageId);
		DHTMLRptSet rptSet = session.getDHTMLRptSet(rptsetId);
		DHTMLRptSheet rptSheet = rptSet.getDHTMLRptSheet(rptsheetId);
		// Three entries are filled: whether refresh is enabled, whether auto-refresh mode is on,
		// and the interval in milliseconds.
		ans.put("enableRefreshReportDataFunction", new Boolean(rptSheet.isEnableRefreshReportDataFunction()));
		ans.put("autoRefreshReportDataMode", new Boolean(rptSheet.isAutoRefreshReportDataMode()));
		ans.put("autoRefreshReportIntervalTimeMs", new Integer(rptSheet.getAutoRefreshReportIntervalTimeMs()));
		return ans;
	}

	@Override
	public String getPreviousBusinessCubeName(String reportpageId, String rptSetId) {
		// The business cube name comes from the set's previous wizard information, or is null when
		// there is none.
		DataContainerWizardInformation info = instance.getDHTMLSession(reportpageId).getDHTMLRptSet(rptSetId)
			.getPreviousWizardInfomation();
		if(info != null)
			return info.getBcName();
		return null;
	}



}
