/*
 * Decides which DHTML UI modules are on for the current session and report set. In no-frame mode
 * it also writes an IFRAME and a script that points the frame at the report's index page.
 * doStartTag reads the pipe-separated controls attribute and switches features and component
 * visibility in the shared dhtmlConfig. The frame's inline style comes from the layout attributes
 * and the User-Agent header. The frame's src is assigned on the client side so the URL can include
 * the frame's rendered size; the tag has no body.
 */
package jet.web.dhtml.taglib;

import java.io.IOException;
import java.net.SocketException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * 
 * @ position absolute, relative, fixed, static
 */
public class MainPageTag extends SubTag 
{
	/**
	 * position, width and height are printed verbatim into the IFRAME style with no unit added,
	 * while top and left are ints that always get px.
	 */
	private String position = "";
	private String width = null;
	private String height = null;
	private int top = 0;
	private int left = 0;
	private String align = "";
	private String frameborder = "";
	private String scrolling = "";
	private String id = "";
	private String name = "";
	/**
	 * getSrc replaces this initial value every time it runs.
	 */
	private String src = "index.jsp?";
	private String controls = "";
    public void setAlign(String align) 
    {
        this.align = align;
    }
    public String getAlign() 
    {
        return (this.align);
    }	
    public void setFrameborder(String frameborder) 
    {
        this.frameborder = frameborder;
    }
    public String getFrameborder() {
        return (this.frameborder);
    }
    public void setScrolling(String scrolling) 
    {
        this.scrolling = scrolling;
    }
    public String getScrolling() 
    {
        return (this.scrolling);
    }
    public void setId(String id) 
    {
        this.id = id;
    }
    /**
     * When no id is set, this falls back to a fixed id and stores it back in the field. The IFRAME
     * id and the script's getElementById lookup both call this, so they always agree.
     */
    @Override
    public String getId() 
    {
    	if(id == null || id.equals(""))
    		id = "jinfonetmainpagetaglib";
        return (this.id);
    }
    public void setName(String name) {
        this.name = name;
    }
    /**
     * Uses the same fallback and write-back as getId, and supplies the IFRAME name.
     */
    public String getName() 
    {
    	if(name == null || name.equals(""))
    		name = "jinfonetmainpagetaglib";
        return (this.name);
    }
    public void setSrc(String src) {
        this.src = src;
    }
    /**
     * Rebuilds the URL on every call from the session's JSP base plus index.jsp?, overwriting any
     * value given to setSrc. The trailing ? lets the script append query parameters directly.
     */
    public String getSrc() {
    	src = super.dhtmlConfig.getDHTMLJspUrl(SessionID) + "index.jsp?";
        return (this.src);
    }
    public int doStartTag() throws JspException 
    {
    	try{
    		init();
        	// A request counts as IE unless it has a User-Agent header that lacks MSIE, so a
        	// request with no header is treated as IE.
        	boolean isIE = true;

        	String agentAttr = request.getHeader("User-Agent");
        	if(agentAttr != null){
        		if(agentAttr.indexOf("MSIE") == -1)
        			isIE = false;
        	}
        	// This local writer shadows the inherited out for the rest of the method.
        	JspWriter out = pageContext.getOut();
        	String controls = this.getControls();
        	// Wrapping controls in pipes makes each check an exact, case-sensitive token match.
        	// For example, menu|Toc becomes |menu|Toc|, which matches |menu| and |Toc| but not
        	// |toolbar|. A null controls becomes |null|, matches nothing, and turns every feature
        	// off.
        	String taglib_modules = "|" + controls + "|";
        	// The all token enables all seven features and makes all seven components visible.
        	if(taglib_modules.indexOf("|all|") >= 0){
        		super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_UserInfoBar",true);
        		super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_Menu",true);
        		super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_RptSetBar",true);
        		super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_ToolBar",true);
        		super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_TOCTree",true);
        		super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_DSOTree",true);
        		super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_Toolbox",true);
        		
        		super.dhtmlConfig.setComponentVisible(SessionID,RptSetId,"component_UserInfoBar ",true);
        		super.dhtmlConfig.setComponentVisible(SessionID,RptSetId,"component_MainMenu",true);
        		super.dhtmlConfig.setComponentVisible(SessionID,RptSetId,"component_RptSetBar",true);
        		super.dhtmlConfig.setComponentVisible(SessionID,RptSetId,"component_ToolBar",true);
        		super.dhtmlConfig.setComponentVisible(SessionID,RptSetId,"component_TOCTree",true);
        		super.dhtmlConfig.setComponentVisible(SessionID,RptSetId,"component_DSOTree",true);
        		super.dhtmlConfig.setComponentVisible(SessionID,RptSetId,"component_Toolbox",true);	
        	}else{
        		// A listed module enables its feature and shows its component. An unlisted module
        		// only disables its feature and leaves the component's visibility as dhtmlConfig
        		// already had it.
        		if(taglib_modules.indexOf("|userInfoBar|") >= 0){
        			super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_UserInfoBar",true);
        			super.dhtmlConfig.setComponentVisible(SessionID,RptSetId,"component_UserInfoBar ",true);
        		}else{
        			super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_UserInfoBar",false);
        		}
        		
        		if(taglib_modules.indexOf("|menu|") >= 0){
        			super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_Menu",true);
        			super.dhtmlConfig.setComponentVisible(SessionID,RptSetId,"component_MainMenu",true);
        		}else{
        			super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_Menu",false);
        		}
        		
        		if(taglib_modules.indexOf("|rptSetBar|") >= 0){
        			super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_RptSetBar",true);
        			super.dhtmlConfig.setComponentVisible(SessionID,RptSetId,"component_RptSetBar",true);
        		}else{
        			super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_RptSetBar",false);
        		}
        		
        		if(taglib_modules.indexOf("|toolbar|") >= 0){
        			super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_ToolBar",true);
        			super.dhtmlConfig.setComponentVisible(SessionID,RptSetId,"component_ToolBar",true);
        		}else{
        			super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_ToolBar",false);
        		}
        		
        		if(taglib_modules.indexOf("|Toc|") >= 0){
        			super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_TOCTree",true);
        			super.dhtmlConfig.setComponentVisible(SessionID,RptSetId,"component_TOCTree",true);
        		}else{
        			super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_TOCTree",false);
        		}
        		
        		if(taglib_modules.indexOf("|Dso|") >= 0){
        			super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_DSOTree",true);
        			super.dhtmlConfig.setComponentVisible(SessionID,RptSetId,"component_DSOTree",true);
        		}else{
        			super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_DSOTree",false);
        		}
        		
        		if(taglib_modules.indexOf("|toolbox|") >= 0){
        			super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_Toolbox",true);
        			super.dhtmlConfig.setComponentVisible(SessionID,RptSetId,"component_Toolbox",true);
        		}else{
        			super.dhtmlConfig.setFeatureEnabled(SessionID,RptSetId,"feature_Toolbox",false);
        		}
        	}
        	// Outside no-frame mode nothing is printed, but the feature settings above still take
        	// effect.
        	if(super.dhtmlConfig.isNoFrame(SessionID,RptSetId)){
        		out.print("<IFRAME align=\"" + getAlign());
        		out.print("\" style=\"position: " + getPosition() + ";");
        		// A non-empty width is used as given, and an empty string gives 100%. A null width
        		// gives 100% on IE and 800px elsewhere. Height follows the same rule, with 600px
        		// as the non-IE fallback.
        		String width = getWidth();
        		if(width != null && !width.equals(""))
        			out.print("width:" + String.valueOf(width) + ";");        	
        		else if(width != null && !width.equals("-1"))
        			out.print("width:" + "100%" + ";");
        		else{
        			if(isIE)
        				out.print("width:" + "100%" + ";");
        			else
        				out.print("width:" + "800px" + ";");
        		}
        		String height = getHeight();
        		if(height != null && !height.equals(""))
        			out.print("height:" + String.valueOf(height) + ";"); 	
        		else if(height != null && !height.equals("-1"))
        			out.print("height:" + "100%" + ";");
        		else{
        			if(isIE)
        				out.print("height:" + "100%" + ";");
        			else
        				out.print("height:" + "600px" + ";");       			
        		}
        		out.print("top:" + getTop() + "px;");
        		out.print("left:" + getLeft() + "px;");
        		out.print("\" id=\"" + getId());
        		out.print("\" name=\"" + getName());
        		out.print("\" frameborder=\"" + getFrameborder());
        		out.print("\" scrolling=\"" + getScrolling());
        		
        		// src starts empty; the script below assigns it once the frame element exists in
        		// the page.
        		out.print("\" src=\"\" ></IFRAME>");
        		
        		out.print("<script language=\"JavaScript\">\n<!--\n");
        		out.print("var obj = document.getElementById(\"" + this.getId() + "\");\n");
        		// The URL gets sessionid, rptsetid and rptname, then cw and ch, which are the
        		// frame's width and height measured in the browser. IE reads offsetWidth and
        		// offsetHeight; other browsers parse the computed style to integers.
        		out.print("var strSrc =\"" + this.getSrc() + "\";\n");
        		out.print("strSrc += \"" + "sessionid" + "=" + this.SessionID + "&" + "rptsetid" + "=" + this.RptSetId + "&" + "rptname" + "=" + this.RptName + "\";\n");
        		out.print("if(obj){\n");
        		if(isIE)
        			out.print("strSrc += \"&cw=\" + obj.offsetWidth + \"&ch=\" + obj.offsetHeight;\n");
        		else
        			out.print("strSrc += \"&cw=\" + parseInt(document.defaultView.getComputedStyle(obj, \"\").getPropertyValue(\"width\")) + \"&ch=\" + parseInt(document.defaultView.getComputedStyle(obj, \"\").getPropertyValue(\"height\"));\n");
        		out.print("obj.src = strSrc;\n");
        		// If the frame element is not found, an alert shows the text that the page's msg
        		// function returns for the given code.
        		out.print("}else{\n");
        		out.print("\talert(msg(" + 1000099 + "));\n");
        		out.print("}\n");
        		out.print("//-->\n");
        		out.print("</script>\n");
        	}
    	}catch(SocketException e){
		}catch(IOException ex){
			if(!(ex.getCause() instanceof SocketException))
				ex.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		// Returning SKIP_BODY means any body content is ignored.
		return SKIP_BODY;
    }
    public String getControls() {
		return controls;
	}
	public void setControls(String controls) {
		this.controls = controls;
	}
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public int getLeft() {
		return left;
	}
	public void setLeft(int left) {
		this.left = left;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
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
	
}
