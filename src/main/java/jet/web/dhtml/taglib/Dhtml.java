/*
 * Outer tag that binds a page to a DHTML report run. init authenticates the request, obtains the
 * client service and its config, then either reuses the session, report set and report name
 * already recorded for the tag set, or runs the report to get them. It fills the public service,
 * config, writer, request and response fields and the three ids. doStartTag calls init; on success
 * it includes taglib/taglib_dhtml.jsp and buffers the tag body, and on failure it skips the body.
 * includeJsp copies the three ids into request attributes before including. Login goes through the
 * report server's user session manager, using either an authorization string or a user and
 * password.
 */
package jet.web.dhtml.taglib;

import java.io.IOException;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

import jet.server.api.http.HttpRptServer;
import jet.server.api.http.HttpUserSessionManager;
import jet.server.api.http.HttpUtil;
import jet.server.api.rmi.RemoteDispatcherFactory;
import jet.web.dhtml.DHTMLClientService;
import jet.web.dhtml.DHTMLConfig;
import jet.web.dhtml.DHTMLServiceFactory;
import jet.web.dhtml.DHTMLUtil;
import jet.web.dhtml.DHTMLWriter;
import jet.webreport.client.DHTMLContext;

public class Dhtml extends BodyTagSupport
{
  /**
   * The three ids are filled by init, either from an existing tag set binding or from a fresh
   * report run, and stay null until then.
   */
  private String sessionId;
  private String rptSetId;
  private String rptName;

  public String getSessionId() {  return this.sessionId;  }


  public String getRptSetId()  {    return this.rptSetId;  }


  public String getRptName()  {    return this.rptName;  }


  /**
   * These public fields are set in init and are null before it runs or when it fails early.
   */
  public DHTMLClientService service = null;
  public DHTMLConfig dhtmlConfig = null;
  public DHTMLWriter dhtmlWriter = null;
  public HttpServletRequest request;
  public HttpServletResponse response;
  public String errorMsg = null;
  //Necessary Parameters
  private String report = null;
  /**
   * reportVersion and catalogVersion default to -1 and are sent as the string "-1" when their
   * attributes are not given.
   */
  private int reportVersion = -1;
  private String catalog = null;
  private String reportParams = "";
  private int catalogVersion = -1;
  /**
   * Sent as jrs.result_type on a report run; no setter changes it.
   */
  private int resultType = 8;
  //service parameters
  private String id = null;
  private String tagsetid = null;
  private String user = "";
  private String password = "";
  private String authentication = null;
  private String reportPath = null;

  @Override
  public String getId() {   
      // A null id is replaced with an empty string on first read, so callers never receive null.
      if (this.id == null)   
          this.id = "";   
      return this.id;
  }
  public void setId(String id) {   
      this.id = id;   
  }
  
  public String getTagsetid() {   
      return this.tagsetid;   
  }
  public void setTagsetid(String tagsetid) {   
      this.tagsetid = tagsetid;   
  }
  
  public String getCatalog() {   
      return this.catalog;   
  }
  public void setCatalog(String catalog) {   
      this.catalog = catalog;   
  }

  public String getReport() {   
      return this.report;   
  }
  public void setReport(String report) {   
      this.report = report;   
  }
  
  public String getReport_params() {   
      return this.reportParams;   
  }
  public void setReport_params(String reportParams) {   
      // A null report_params is stored as an empty string, so run_report_Params is never null.
      this.reportParams = reportParams==null?"":reportParams;   
  }
  
  public String getReport_path() {   
      return this.reportPath;   
  }
  public void setReport_path(String rptPath) {   
      this.reportPath = rptPath;   
  }

  public int getReport_version() {
    return this.reportVersion;
  }
  public void setReport_version(int reportVersion) {
    this.reportVersion = reportVersion;
  }

  public int getCatalog_version() {
    return this.catalogVersion;
  }
  public void setCatalog_version(int catalogVersion) {
    this.catalogVersion = catalogVersion;
  }
  
  public String getUser() {   
      return this.user;   
  }
  public void setUser(String user) {   
      this.user = user==null?"":user;   
  }
  
  public String getPassword() {   
      return this.password;   
  }
  public void setPassword(String password) {   
      this.password = password==null?"":password;   
  }
  
  public String getAuthentication() {   
      return this.authentication;   
  }
  public void setAuthentication(String authentication) {   
      // An empty authentication string is stored as null, so authenticate falls back to user and
      // password.
      this.authentication = (authentication==null||authentication.length()==0)?null:authentication;   
  }

  public int doStartTag()
    throws JspException
  {
    if(this.init()){
      try{
        // Set only when absent, so a value already in the request is kept.
        if (this.request.getAttribute("isTagLib") == null)
          this.request.setAttribute("isTagLib", "isTagLib");
        this.includeJsp("taglib/taglib_dhtml.jsp");
      }catch (Exception ex){
        ex.printStackTrace();
      }
      // The body is buffered even if the include threw, as long as init succeeded.
      return EVAL_BODY_BUFFERED;
    }
    else
      return SKIP_BODY;
  }

  public void doInitBody()
    throws JspException
  {
  }

  public int doAfterBody()
    throws JspException
  {
    BodyContent body = getBodyContent();
    JspWriter out = body.getEnclosingWriter();
    try {
      // writeOut copies the buffered body to the enclosing writer. Returning SKIP_BODY then stops
      // any further evaluation.
      body.writeOut(out);
    }catch (SocketException ex) {
    }catch(IOException ex){
            if(!(ex.getCause() instanceof SocketException))
                ex.printStackTrace();
    }
    return SKIP_BODY;
  }

  public int doEndTag()
    throws JspException
  {
    return EVAL_PAGE;
  }

  public void release()
  {
  }

  public boolean init()
  {
    try {
      this.request = ((HttpServletRequest)this.pageContext.getRequest());
      this.response = ((HttpServletResponse)this.pageContext.getResponse());
      // A failed login ends init at once. authenticate may already have sent a Basic unauthorized
      // response by this point.
      if(!this.checkLogin(this.request,this.response,this.getUser(),this.getPassword())){ return false;}
      
      this.service = DHTMLServiceFactory.getDHTMLClientService(this.request);
      if(this.service==null)return false;
      this.dhtmlConfig = this.service.getDHTMLConfig();
      if(this.dhtmlConfig==null) return false;
      String userid = DHTMLUtil.getUserSession(this.request).getID();
      String tagsetidTmp = this.getTagsetid();
      // A missing or empty tagsetid falls back to the user session's id, so each user gets their
      // own tag set.
      tagsetidTmp = (tagsetidTmp==null||tagsetidTmp.equals(""))?userid:tagsetidTmp;

      Hashtable params = new Hashtable();
      params.put("for", "taglib");
      params.put("sessionid", userid);
      params.put("action", "getThreeIDs");
      params.put("tagsetID",tagsetidTmp);
      Hashtable result = this.service.handleDHTMLRunTimeInfo(params);
      // A non-null result means ids are already recorded for this tag set. They are reused and no
      // report is run.
      if (result != null) {
        this.sessionId = (String)result.get("sessionid");
        this.rptSetId = (String)result.get("rptsetid");
        this.rptName = (String)result.get("rptname");
        return true;
      }
      // report and catalog are only needed when a new run is required; without them init fails.
      if(this.getReport() == null || this.getCatalog() == null){
        return false;
      }
      Map runReportParams = new paramMap();
      runReportParams.put("jrs.report", this.getReport());
      runReportParams.put("jrs.rpt_version", String.valueOf(this.getReport_version()));
      runReportParams.put("jrs.catalog", this.getCatalog());
      runReportParams.put("jrs.cat_version", String.valueOf(this.getCatalog_version()));
      runReportParams.put("catalog_name", this.getCatalog());
      runReportParams.put("run_report_Params", this.getReport_params());

      runReportParams.put("jrs.result_type", new Integer(this.resultType));
      runReportParams.put("jrs.cmd", "jrs.try_vw");
      
      // A non-blank errorMsg is published as a request attribute and makes init fail. A blank or
      // whitespace-only one counts as success.
      Map paramMap = DHTMLUtil.runReport(this.request, runReportParams);
      if(paramMap != null){
        this.errorMsg = (String)paramMap.get("errorMsg");
        if(this.errorMsg != null && !this.errorMsg.trim().equals("")){
          this.request.setAttribute("errorMsg",this.errorMsg);
          return false;
        }else{
          this.sessionId = (String)paramMap.get("sessionid");
          this.rptSetId = (String)paramMap.get("rptsetid");
          this.rptName = (String)paramMap.get("rptname");

          // set tagsetid
          params = new Hashtable();
          params.put("for", "taglib");
          params.put("sessionid", this.sessionId);
          params.put("rptsetid", this.rptSetId);
          params.put("rptname", this.rptName);
          params.put("action", "setTagsetid");
          params.put("setTaglib", "true");
          params.put("tagsetID",tagsetidTmp);
          // Records the tag set id against the ids just obtained, using the setTagsetid action.
          this.service.handleDHTMLRunTimeInfo(params);
        }
      }
      // If runReport returned null, the ids stay null, no writer is created, and init still
      // returns true.
      if ((this.sessionId != null) && (this.rptSetId != null))
        this.dhtmlWriter = this.service.getDHTMLWriter(this.sessionId, this.rptSetId);
      return true;
    }
    catch (Exception ex) {
      // Any exception during setup is printed and makes init return false.
      ex.printStackTrace();
    }
    return false;
  }
    private boolean authenticate(HttpServletRequest request, HttpServletResponse response,   
           String user, String password) throws Exception   
      {   
          // With no server or no session manager, logined stays false, so the login fails without
          // sending a response.
          HttpRptServer httpServer = getHttpRptServer(request);   
          boolean logined = false;   
          HttpUserSessionManager userSessionManager = null;     
          if (httpServer!=null)   
          {   
              userSessionManager = httpServer.getHttpUserSessionManager();   
          }   
          if (userSessionManager != null)   
          {   
              // Remove any login sessions that have expired   
              userSessionManager.removeExpiredUserSessions(request);   
              Properties prop = new Properties();   
              // Forward on all request parameters   
              Enumeration names = request.getParameterNames();   
              // Every request parameter is forwarded first, so the credential properties set next
              // replace any parameter with the same name.
              while (names.hasMoreElements())   
              {   
                  String name = (String) names.nextElement();   
                  prop.put(name, request.getParameter(name));   
              }   
              String authorization = getAuthentication();   
              // An authorization string takes precedence; user and password are sent only when it
              // is absent.
              if (authorization!=null)   
              {   
                  prop.setProperty("jrs.authorization", authorization);   
              }   
              else   
              {   
                  prop.setProperty("jrs.auth_uid", user);   
                  prop.setProperty("jrs.auth_pwd", password);   
              }    
              String realm = httpServer.getResourceManager().getRealm();    
              logined = userSessionManager.checkLogin(request, realm, prop);   
              if (!logined)   
              {   
                  // On failure the client receives a Basic challenge for the resource manager's
                  // realm.
                  userSessionManager.sendUnauthorizedResponse(request, response,   
                                                              "Basic", realm);   
              }   
          }   
          return logined;   
      }   
        
      private boolean checkLogin(HttpServletRequest request, HttpServletResponse response,   
          String user, String password) throws IOException   
      {   
          boolean logined = false;               
          try   
          {   
              logined = authenticate(request, response, user, password);   
          }catch(Throwable e){   
                 e.printStackTrace();   
          }   
         
          return logined;   
      }   
        
      private HttpRptServer getHttpRptServer(HttpServletRequest request)   
      {   
          HttpRptServer httpRptServer = null;   
          // The system property jrs.remote.dispatcher selects a remotely dispatched server over
          // the local one. A failure getting the remote server yields null, which makes login
          // fail.
          if (System.getProperty("jrs.remote.dispatcher") == null)   
          {   
              httpRptServer = HttpUtil.getHttpRptServer();   
          }   
          else   
          {   
              try   
              {   
                  httpRptServer = RemoteDispatcherFactory.getInstance().getDispatchedServer(request);   
              }   
              catch(Exception e)   
              {   
                  e.printStackTrace();   
              }   
          }   
          return httpRptServer;   
      }

  public void includeJsp(String jsp)
    throws Exception
  {
    // Each id is set only when the attribute is absent, so values already in the request take
    // precedence.
    if(this.request.getAttribute("sessionid") == null)
      this.request.setAttribute("sessionid", this.sessionId);
    if(this.request.getAttribute("rptsetid")==null)
      this.request.setAttribute("rptsetid", this.rptSetId);
    if(this.request.getAttribute("rptname")==null)
      this.request.setAttribute("rptname", this.rptName);

    try {
      // Flushing before the include sends output already buffered ahead of the included page's
      // output.
      this.response.flushBuffer();
      // The relative JSP path is turned into the dispatcher URL before including.
      jsp = DHTMLContext.getDispatcherURL(jsp);
      this.pageContext.include(jsp);
      this.response.flushBuffer();
    }
    catch (SocketException ex) {
    }
    catch(IOException ex){
            // An IOException caused by a SocketException is swallowed as a dropped connection; any
            // other is rethrown to the caller, where doStartTag prints it.
            if(!(ex.getCause() instanceof SocketException))
                throw ex ;
    }
  }
}
