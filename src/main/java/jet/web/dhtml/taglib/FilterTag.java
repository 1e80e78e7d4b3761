/*
 * Renders an HTML form that submits filter input to the DHTML servlet URL for the current session
 * and report set, with the report context carried in hidden fields. doStartTag writes the form's
 * opening tag and hidden inputs, and it publishes a property table and an idx value as request
 * attributes. The body is then buffered and copied out once by doAfterBody. doEndTag closes the
 * form.
 */
package jet.web.dhtml.taglib;

import java.io.IOException;
import java.net.SocketException;
import java.util.Hashtable;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

import jet.web.dhtml.DHTMLConstant;

public class FilterTag extends SubTag{
	private String method = null;
	private String applyto = null;
	private boolean dataset = false;
	private String forward = null;
	private String target = null;
    /**
     * init() runs before any inherited state such as service, SessionID, RptSetId or out is read.
     * Every exception is caught and either logged or ignored, so the method still returns
     * EVAL_BODY_BUFFERED even if the opening markup failed to write.
     */
    public int doStartTag() throws JspException 
    {
    	try{
    		init();
	    	// This local copy shadows the field. A null or blank forward attribute falls back to
	    	// the request's path info, which the servlet API may return as null.
	    	String forward = this.forward;
	    	if(forward == null || forward.trim().equals(""))
	    		forward = request.getPathInfo();
	    	String actionURL = service.getDHTMLConfig().getDHTMLServletUrl(this.SessionID, this.RptSetId);
	    	StringBuffer body = new StringBuffer();
	    	String id = this.getId() == null?"":this.getId();
	    	String target = this.getTarget() == null?"":this.getTarget();
	    	// 把表单的属性保存在请求属性中供子标签使用
	    	Hashtable fatherProps = new Hashtable();
	    	// Any earlier applyto and parentType request attributes are removed. The new values go
	    	// only into the table stored under this form's id, not back under those keys.
	    	if(this.applyto != null){
	    		if(this.request.getAttribute("applyto") != null)
	    			this.request.removeAttribute("applyto");
	    		fatherProps.put("applyto",applyto);
	    	}
	    	if(this.request.getAttribute("parentType") != null)
	    		this.request.removeAttribute("parentType");
	    	fatherProps.put("parentType","filterform");
	    	
	    	this.request.setAttribute(id,fatherProps);
	    	if(this.request.getAttribute("idx")  != null)
	    		this.request.removeAttribute("idx");
	    	// Any earlier idx value is dropped and replaced with the string "0" each time a form
	    	// starts.
	    	this.request.setAttribute("idx","0");
	    	
	    	body.append("<form");
	    	// Without an id the form gets neither an id nor a name attribute, and the id hidden
	    	// field below is written empty.
	    	if(!id.equals("")){
	    		body.append(" id=\"").append(id).append("\"");
	    		body.append(" name=\"").append(id).append("\"");
	    	}
	    	body.append(" method=\"").append((this.getMethod() == null?"get":this.getMethod())).append("\"");
	    	body.append(" action=\"").append(actionURL).append("\"");
	    	if(!target.equals(""))
		    	body.append(" target=\"").append(target).append("\"");
	    	body.append(">\n");
	    	// Only the forward value goes through escapeAttribute; the other hidden values are
	    	// appended as they are. A null applyto appends the text null, and isDataset() appends
	    	// true or false.
	    	body.append("<input type=\"hidden\" name=\"forward\" value=\"").append(escapeAttribute(forward)).append("\">\n");
	    	body.append("<input type=\"hidden\" name=\"").append("id").append("\" value=\"").append(String.valueOf(id)).append("\">\n");
	    	body.append("<input type=\"hidden\" name=\"").append("sessionid").append("\" value=\"").append(this.SessionID).append("\">\n");
	    	body.append("<input type=\"hidden\" name=\"").append("rptsetid").append("\" value=\"").append(this.RptSetId).append("\">\n");
	    	body.append("<input type=\"hidden\" name=\"").append("rptname").append("\" value=\"").append(this.RptName).append("\">\n");
	    	body.append("<input type=\"hidden\" name=\"").append(DHTMLConstant.URI_COMPONENT).append("\" value=\"").append(this.getApplyto()).append("\">\n");
	    	body.append("<input type=\"hidden\" name=\"").append(DHTMLConstant.URI_ISDATASET).append("\" value=\"").append(this.isDataset()).append("\">\n");
	    	body.append("<input type=\"hidden\" name=\"").append("op").append("\" value=\"").append(124).append("\">\n");
	    	body.append("<input type=\"hidden\" name=\"").append("taglib_op").append("\" value=\"").append(1).append("\">\n");
	    	
	    	out.print(body.toString());
    	}catch(SocketException e){
		}catch(IOException ex){
			// SocketException has to be caught before IOException because it is a subclass. An
			// IOException whose cause is a SocketException is also dropped silently, and any other
			// exception prints a stack trace.
			if(!(ex.getCause() instanceof SocketException))
				ex.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		return EVAL_BODY_BUFFERED;
    }

    /**
     * Runs after the body has been evaluated into the buffer. It copies the buffered text to the
     * enclosing writer and returns SKIP_BODY, so the body is not evaluated a second time.
     */
    public int doAfterBody() throws JspException 
    {
    	try{
	    	BodyContent teBody = getBodyContent();
	    	JspWriter parent = teBody.getEnclosingWriter();
	    	parent.print(teBody.getString());
    	}catch(SocketException e){
		}catch(IOException ex){
			if(!(ex.getCause() instanceof SocketException))
				ex.printStackTrace();
		}
    	return SKIP_BODY;
    }
    
    /**
     * Writes the closing tag for the form opened in doStartTag, then returns EVAL_PAGE so the rest
     * of the page renders.
     */
    public int doEndTag() throws JspException 
    {
    	try{
			StringBuffer body = new StringBuffer();
			body.append("</form>");
	    	out.print(body.toString());
    	}catch(SocketException e){
		}catch(IOException ex){
			if(!(ex.getCause() instanceof SocketException))
				ex.printStackTrace();
		}
    	return EVAL_PAGE;
    }
    public String getMethod(){
    	return this.method;
    }
    public void setMethod(String method){
    	this.method = method;
    }
	public String getApplyto() {
		return applyto;
	}
	public void setApplyto(String applyto) {
		this.applyto = applyto;
	}
	public boolean isDataset() {
		return dataset;
	}
	public void setDataset(boolean dataset) {
		this.dataset = dataset;
	}
	public String getForward() {
		return this.forward;
	}
	public void setForward(String forward) {
		this.forward = forward;
	}

    public String getTarget() {
		return target;
	}

	/**
	 * Escapes the five characters that can break a quoted attribute, so a"b<c becomes
	 * a&quot;b&lt;c. String.valueOf turns a null argument into the text null.
	 */
	private static String escapeAttribute(String value) {
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	public void setTarget(String target) {
		this.target = target;
	}
}
