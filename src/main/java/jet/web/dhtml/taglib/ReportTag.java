/*
 * Renders the report area as a relatively positioned div whose content comes from including
 * taglib/taglib_report.jsp. Before that, it switches the report-set bar on or off for the session
 * and sets the rptSetBarEnabled and linkBarEnabled request attributes. doEndTag then emits a call
 * to initTaglibReport after the div's markup.
 */
package jet.web.dhtml.taglib;

import java.io.IOException;
import java.net.SocketException;

import javax.servlet.jsp.JspException;

public class ReportTag extends SubTag 
{
	private String id = null;
	private String width = null;
	/**
	 * Height defaults to 600 and is also written as the JavaScript variable reportheight. Width
	 * and height are expected as bare numbers, since px is appended to both in the style.
	 */
	private String height = "600";
	private int top = 0;
	private int left = 0;
	private String tagsetId = null;
	private String className = null;
	private String style = null;
	private String controls = "";
    public int doStartTag() throws JspException 
    {
    	try{
			init();
        	String controls = this.getControls();
        	// Uses an exact-token match on the pipe-wrapped controls. rptSetBar|linkbar sets both
        	// attributes to true, while an empty controls sets both to false and disables the bar
        	// feature.
        	String taglib_modules = "|" + controls + "|";
        	if(taglib_modules.indexOf("|all|") >= 0){				
				super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_RptSetBar",true);
        		super.dhtmlConfig.setComponentVisible(SessionID,RptSetId,"component_RptSetBar",true);
        		// These request attributes are set before the include below, so they are in place
        		// while the included page runs.
        		super.request.setAttribute("rptSetBarEnabled","true");
				super.request.setAttribute("linkBarEnabled","true");
        	}else{
        		if(taglib_modules.indexOf("|rptSetBar|") >= 0){
        			super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_RptSetBar",true);
        			super.dhtmlConfig.setComponentVisible(SessionID,RptSetId,"component_RptSetBar",true);
        			super.request.setAttribute("rptSetBarEnabled","true");
        		}else{
        			super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_RptSetBar",false);
        			super.request.setAttribute("rptSetBarEnabled","false");
        		}

				if(taglib_modules.indexOf("|linkbar|") >= 0)
					super.request.setAttribute("linkBarEnabled","true");
				else
					super.request.setAttribute("linkBarEnabled","false");
        	}
	        // Example: top 10, left 0, width 500, the default height and no style give
	        // top:10px;left:0px;;width:500px;;height:600px;;position:relative; CSS ignores the
	        // empty declarations from the doubled semicolons. position:relative comes last, so it
	        // overrides any position given in style.
	        String sStyleValue = "";
			sStyleValue += "top:" + top + "px;";
			sStyleValue += "left:" + left + "px;";
			if(style != null)
				sStyleValue += style;
			if(width != null)
				sStyleValue += ";width:" + width + "px;";
			if(height != null)
				sStyleValue += ";height:" + height + "px;";
			sStyleValue += ";position:relative;";
			out.print("<script language=\"javascript\">");
			// A null height prints reportheight=null.
			out.print("var reportheight=" + height + ";");
			out.print("</script>");
	        out.print("<div");
	        if(id != null)
	        	out.print(" id=\"" + id + "\" ");
	        if(className != null)
	        	out.print(" class=\"" + className + "\" ");
	        if(width != null)
	        	out.print(" width=\"" + width + "\" ");
	        if(height != null)
	        	out.print(" height=\"" + height + "\" ");
	        out.print("style=\"" + sStyleValue + "\"");
	        out.print(">");
			// The included page's output lands inside the div, between its opening and closing
			// tags.
			includeJsp("taglib/taglib_report.jsp");
			out.print("</div>");
    	}catch(SocketException e){
		}catch(IOException ex){
			if(!(ex.getCause() instanceof SocketException))
				ex.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		return SKIP_BODY;
    }
    /**
     * The script call is written after the closing div, so the included markup already precedes it
     * in the page.
     */
    public int doEndTag() throws JspException 
    {
    	try{
    		out.print("<script language=\"javascript\">");
    		out.print("initTaglibReport();");
    		out.print("</script>");
    	}catch(SocketException e){
		}catch(IOException ex){
			if(!(ex.getCause() instanceof SocketException))
				ex.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
    	return EVAL_PAGE;
    }
    
    /**
     * The class_name attribute maps to this field, which is written as the div's class attribute.
     */
    public String getClass_name() {
		return className;
	}
	public void setClass_name(String className) {
		this.className = className;
	}
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	@Override
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getLeft() {
		return left;
	}
	public void setLeft(int left) {
		this.left = left;
	}
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public String getTagsetid() {
		return tagsetId;
	}
	public void setTagsetid(String tagsetId) {
		this.tagsetId = tagsetId;
	}
	public int getTop() {
		return top;
	}
	public void setTop(int top) {
		this.top = top;
	}
	public String getWidth() {
		return width;
	}
	public void setWidth(String width) {
		this.width = width;
	}
	public String getControls() {
		return controls;
	}
	public void setControls(String controls) {
		this.controls = controls;
	}
}
