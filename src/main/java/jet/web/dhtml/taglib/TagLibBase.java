/*
 * Base JSP body tag that ties a tag to a DHTML report session. init reads the request and response
 * from pageContext, gets the client service and its config, then asks the service, with action
 * "getThreeIDs", for the session id, report set id and report name bound to the tagset. When the
 * service returns nothing and report and catalog are set, it runs the report through
 * DHTMLUtil.runReport, takes the three ids from the result, reports them for the tagset with
 * "setTagsetid", and marks the tag as the one that opened the report. getDHTMLWriter,
 * writeCommonHTML and jspInclude all use the service and ids that init fills in, so init must run
 * first.
 */
package jet.web.dhtml.taglib;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketException;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import jet.web.dhtml.DHTMLClientService;
import jet.web.dhtml.DHTMLConfig;
import jet.web.dhtml.DHTMLServiceFactory;
import jet.web.dhtml.DHTMLUtil;
import jet.web.dhtml.DHTMLWriter;
import jet.webreport.client.DHTMLContext;

public class TagLibBase extends BodyTagSupport
{
   
	/**
	 * SessionID, RptSetId and RptName are null until init fills them from the service lookup or
	 * from the report run.
	 */
	public String SessionID;
    public String RptSetId;
    /**
     * The name of the open reportset
     */
    public String RptName;
    public String checkCode;
    /**
     * Set by init; stays null when the factory returns none.
     */
    public DHTMLClientService service=null;
    public DHTMLConfig dhtmlConfig=null;
    /**
     * A DHTMLWriter used to write the client page (jsp)
     */
    public DHTMLWriter dhtmlWriter=null;
    /**
     * The current HTTPServletRequest
     */
    public HttpServletRequest request;
    public HttpServletResponse response;
    /**
     * error message, if have error when run report
     */
    public String errorMsg = null;

    /**
     * True only when this tag's own init ran the report.
     */
    public boolean isOpenReportTag = false;
    
    /**
     * True for the first tag in the request whose init gets past the service and config checks.
     */
    public boolean isFirstTag = false;

    /**
     * The visibility of objects
     */
    private String visible="yes";
    private String bgcolor="";
    private String position="";
    private String width = null;
    private String height = null;
    private int top = 0;
    private int left = 0;
    /**
     * The name of the report
     */

    private String report=null;
    /**
     * The parameters of the report
     */
    private String reportParams=null;
    /**
     * The path of the report
     */
    private String reportPath=null;
    /**
     * Report version
     */
    private int reportVersion=-1;

    private String catalog=null;
    /**
     * Defaults of -1 for both versions are sent to runReport as the string "-1".
     */
    private int catalogVersion=-1;
    private String tagId=null;

    /**
     * Passed to runReport as an Integer under "jrs.result_type".
     */
    private int resultType = 8;

    private String className = null;
    

    /**
     * When null or empty, init uses the user session's id as the tagset.
     */
    private String tagsetid = null;
    
    private String style = null;
    
    

    /**
     * Replaces a null id with "" on every call, so the result is never null.
     */
    public String getId()
    {
        if (tagId == null)
            tagId = "";
        return tagId;
    }
    public void setId(String id)
    {
        this.tagId=id;
    }

    public TagLibBase()
    {
    }
    /**
     * Run report
     */
    public boolean init()
    {
        try
        {
        	
            // Returns false when there is no service, no config, nothing to open, a report error
            // or any exception; otherwise true.
            request = (HttpServletRequest) pageContext.getRequest();

            response=(HttpServletResponse)pageContext.getResponse();

            service = DHTMLServiceFactory.getDHTMLClientService(request);
          
           
            if (service==null)
                return false;
           
            this.dhtmlConfig=service.getDHTMLConfig();
          
           

            if (dhtmlConfig==null)
                return false;
            
            // The user session id serves both as the lookup session id and as the default tagset.
            String belongTo = DHTMLUtil.getUserSession(request).getID();
            // This local shadows the field, so the default applies only to this call.
            String tagsetid = this.getTagsetid();
            if (tagsetid == null || tagsetid.equals("")){
            	tagsetid = belongTo;
            }
            
            // The request attribute marks that a tag has already run; only the first caller sees
            // it missing.
            if (request.getAttribute("firstDhtmlTag") == null) {
                isFirstTag = true;
                request.setAttribute("firstDhtmlTag", "firstDhtmlTag");
            }else{
                isFirstTag = false;
            }
            
            //Get the first opened report belongs to the current tagset()
            Hashtable ht = new Hashtable();
            ht.put("for", "taglib");
            ht.put("sessionid", belongTo);
            ht.put("action", "getThreeIDs");
            ht.put("tagsetID", tagsetid);
            Hashtable retHashtable = service.handleDHTMLRunTimeInfo(ht);
            // An open report set was found for the tagset; the writer is cleared and left for
            // getDHTMLWriter to create on demand.
            if(retHashtable != null) {
                SessionID =(String) retHashtable.get("sessionid");
                RptSetId = (String) retHashtable.get("rptsetid");
                RptName = (String) retHashtable.get("rptname");
                this.dhtmlWriter = null;
                return true;
            } // no opened reportset
            else { //check if open report by opentag
                // Without both report and catalog there is nothing to open, so init fails.
                if (getReport() == null || getCatalog() == null)
                    return false;

                    Map map = new paramMap();

                    map.put("jrs.report", getReport());
                    map.put("jrs.rpt_version", String.valueOf(getReport_version()));

                    map.put("jrs.catalog", getCatalog());
                    map.put("jrs.cat_version", String.valueOf(getCatalog_version()));
                    map.put("catalog_name",getCatalog());
                    map.put("run_report_Params",this.getReport_params());
                    map.put("jrs.result_type",new Integer(getResult_type()));
                    map.put("jrs.cmd", "jrs.try_vw");
                    Map context = DHTMLUtil.runReport(request, map);               
                    
                    if (context != null) {
                        //see if any error msg returned
                        errorMsg = (String)context.get("errorMsg");
                        // A non-blank error is also stored as the request attribute "errorMsg"
                        // before init returns false.
                        if (errorMsg != null && !errorMsg.trim().equals("")) {
                            request.setAttribute("errorMsg", errorMsg);
                            return false;
                        }

                        SessionID = (String)context.get("sessionid");
                        RptSetId = (String)context.get("rptsetid");
                        RptName = (String)context.get("rptname");
                        
                        Hashtable htset = new Hashtable();
                        htset.put("for", "taglib");
                        htset.put("sessionid", SessionID);
                        htset.put("rptsetid", RptSetId);
                        htset.put("rptname", RptName);
                        htset.put("action", "setTagsetid");
                        htset.put("tagsetID", tagsetid);
                        // The return value of this call is not checked.
                        service.handleDHTMLRunTimeInfo(htset);
                       
                        isOpenReportTag = true; 
                    }
                    else
                        return false;

            }
                
                
            // Reached only after the report was run here, so the writer is created now instead of
            // on demand.
            if (SessionID!=null && RptSetId !=null) {
                this.dhtmlWriter=service.getDHTMLWriter(this.SessionID, this.RptSetId);
            }
           
        }
        catch(Exception e)
        {
            // Any exception, including a null user session, makes init return false after printing
            // the trace.
            e.printStackTrace();
            return false;
        }

        return true;
    }


    /**
     * Creates the writer on first use from the current ids; service must already be set by init.
     */
    public DHTMLWriter getDHTMLWriter()
    {
        if (dhtmlWriter==null)
        {
            dhtmlWriter=service.getDHTMLWriter(this.SessionID, this.RptSetId);
        }
        return dhtmlWriter;
    }

    public void writeCommonHTML(javax.servlet.jsp.JspWriter out)
    {
        try
        {
            int browserType = service.getBrowserType(SessionID, this.RptSetId,this.RptName);
            // A browser type of 0 picks the first script list; any other value picks the W3C list.
            boolean isW3C=browserType!=0;

            String resources[] = {"action.js", "dhtml.js", "dhtmlapi.js", "element.js", "tool.js","jmenu.js",
                    "API.js", "common.js", "dhtmlmainpanel.js", "dhtmlmain.js", "jtreeconfig.js",
                    "xtree.js", "xmlextras.js", "xloadtree.js",
                    "maindragcontext.js", "maindrag.js", "maindragtip.js", "maindraglogic.js",
                    "expandgroup.js", "timmer.js", "expandcrosstab.js", "connect.js", "customizewebaction.js", "timmer.js","combobox.js","filter_tree.js"};

            // Matches the first list except for the four drag scripts, which use their _w3c
            // variants.
            String resources_w3c[] = {"action.js", "dhtml.js", "dhtmlapi.js", "element.js", "tool.js","jmenu.js",
            		"API.js", "common.js", "dhtmlmainpanel.js", "dhtmlmain.js", "jtreeconfig.js","xtree.js",
            		"xmlextras.js", "xloadtree.js", 
            		"maindragcontext_w3c.js", "maindrag_w3c.js", "maindragtip_w3c.js", "maindraglogic_w3c.js", 
            		"expandgroup.js", "timmer.js", "expandcrosstab.js", "connect.js", 
            		"customizewebaction.js", "timmer.js","combobox.js","filter_tree.js"};

            String styles[]={"jmenu.css","xtree.css"};
            
            String contentType = "";
            String rptName= this.RptName;
            // Writes the page header with the chosen scripts, the two style sheets and an empty
            // content type.
            String header = getDHTMLWriter().writeHeader(rptName, false,
            		isW3C ? resources_w3c : resources,
            		styles,
            		contentType);
            out.write(header);
        }
        catch(SocketException e)
        {}
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public int doCheckCode(javax.servlet.jsp.JspWriter out,String checkCode,Throwable e) throws IOException
    {
        // A null or non-numeric code throws NumberFormatException, which is not caught here.
        switch (Integer.parseInt(checkCode))
        {
            // Only code 0 lets the tag body through; every other code returns SKIP_BODY, and codes
            // with no case print nothing.
            case 0:
                return EVAL_BODY_INCLUDE;
            case 3:
                out.println("<p>Too many users!");
                break;
            case 4:
                out.println("<p>The number of the opened reports has reached its maximum." +
                        "<br>If you would like to open this report, please close one of your opened report.");
                break;
            case 5:
                out.println("<p>This is an extra user/session logged on with a special channel." +
                        "<br>It doesn't have the right to run report in DHTML format.<br>");
                break;
            case 6:
                out.println("<p>[TODO] No join path for open report!<br>");
                break;
            case 7:
                // For code 7 the exception's stack trace is printed into the page, but only when
                // one is given.
                if(e!=null)
                    e.printStackTrace(new PrintWriter(out));
                break;
            case 8:
                out.println("<p>The number of the opened reports has reached its maximum." +
                        "<br>If you would like to open this report, please close one of your opened report." +
                        "<br>If no report can be closed by you, please wait for other users closing theirs.");
                break;
            default:
                break;
        }
        return SKIP_BODY;
    }

    public String getIsVisible()
    {
        return visible;
    }

    public void setisVisible(String visible)
    {

        this.visible=visible;

    }
    public boolean isVisible()
    {
        // "yes" or "true" in any case counts as visible; the default is "yes", and a null value
        // set through a setter throws here.
        if (getIsVisible().equalsIgnoreCase("yes") ||
            getIsVisible().equalsIgnoreCase("true"))
            return true;
        else
            return false;
    }

    /**
     * @return the bgcolor
     */
    public String getBgcolor() {
        return bgcolor;
    }
    /**
     * @param bgcolor the bgcolor to set
     */
    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }
    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException {
        return EVAL_PAGE;
    }
    /**
     * @return height
     */
    public String getHeight() {
        return height;
    }
    /**
     * @param height the height to set
     */
    public void setHeight(String height) {
        this.height = height;
    }
    /**
     * @return width
     */
    public String getWidth() {
        return width;
    }
    /**
     * @param width the width to set
     */
    public void setWidth(String width) {
        this.width = width;
    }
    /**
     * @return Returns the catalog.
     */
    public String getCatalog() {
        return catalog;
    }
    /**
     * @param catalog The catalog to set.
     */
    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }
    /**
     * @return Returns the report.
     */
    public String getReport() {
        return report;
    }
    /**
     * @param report The report to set.
     */
    public void setReport(String report) {
        this.report = report;
    }

    /**
     * @return Returns the report_params.
     */
    public String getReport_params() {
        // With no parameters set, "jrs.cmd=jrs.try_vw" is returned.
        if(this.reportParams==null)
          return "jrs.cmd=jrs.try_vw";
        else
          return this.reportParams;
    }

    public void setReport_params(String reportParams) {
        this.reportParams = reportParams;
    }

    public String getReport_path() {
        return reportPath;
    }

    /**
     * @param report_path The report_path to set.
     */
    public void setReport_path(String report_path) {
        this.reportPath = report_path;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int i) {
        left = i;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int i) {
        top = i;
    }

    /**
     * Sets the same field as setisVisible.
     */
    public void setIsVisible(String string) {
          visible = string;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * @return Returns the report_version.
     */
    public int getReport_version() {
        return reportVersion;
    }
    /**
     * @param report_version The report_version to set.
     */
    public void setReport_version(int report_version) {
        this.reportVersion = report_version;
    }

    /**
     * @return Returns the catalog_version.
     */
    public int getCatalog_version() {
        return catalogVersion;
    }
    /**
     * @param catalog_version The catalog_version to set.
     */
    public void setCatalog_version(int catalog_version) {
        this.catalogVersion = catalog_version;
    }
    /**
     * @return Returns the result_type.
     */
    public int getResult_type() {
        return resultType;
    }
    /**
     * @param result_type The result_type to set.
     */
    public void setResult_type(int result_type) {
        this.resultType = result_type;
    }
	/**
	 * @return the tagsetid
	 */
	public String getTagsetid() {
		return tagsetid;
	}
	/**
	 * @param tagsetid the tagsetid to set
	 */
	public void setTagsetid(String tagsetid) {
		this.tagsetid = tagsetid;
	}
    /**
     * @return Returns the class_name.
     */
    public String getClass_name() {
        return className;
    }
    /**
     * @param class_name The class_name to set.
     */
    public void setClass_name(String class_name) {
        this.className = class_name;
    }
    /**
     * @return Returns the style.
     */
    public String getStyle() {
        return style;
    }
    /**
     * @param style The style to set.
     */
    public void setStyle(String style) {
        this.style = style;
    }
    
    public void jspInclude(String jspName) throws Exception {
        // The ids are copied into the request only when absent, so values set by an earlier tag
        // are kept.
        if (this.request.getAttribute("sessionid") == null) {
            this.request.setAttribute("sessionid", SessionID);
        }
        if (this.request.getAttribute("rptsetid") == null) {
            this.request.setAttribute("rptsetid", RptSetId);
        }
        if (this.request.getAttribute("rptname") == null) {
            this.request.setAttribute("rptname", RptName);
        }
        
        // The flag is cleared and set again for each include, so it reflects only this tag.
        if (this.request.getAttribute("isopenreporttag") != null){
        	request.removeAttribute("isopenreporttag");
        }
        if( isOpenReportTag || isFirstTag) {
        	request.setAttribute("isopenreporttag", "true");
        }
        // The included page is written to this tag's response.
        DHTMLContext.getIncludeDispatcher(request, jspName).include(request, response);
    }
    
}
