/*
 * Renders a toolbar button. It asks the DHTML client service for the button's items, using the
 * session, report set and report name inherited from SubTag. If the answer has an error message,
 * that message is written straight to the page. Otherwise the item array is stored as the request
 * attribute buttonItem and taglib/taglib_tool_button.jsp is included to draw it. Exceptions are
 * printed and swallowed, and the tag's body is always skipped.
 */
package jet.web.dhtml.taglib;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class Button extends SubTag {

    String buttonId = null;
    
       public void setbuttonid(String btnId) {
        this.buttonId = btnId;
    }

    public String getbuttonid() {
        return this.buttonId;
    }
    
    public int doStartTag() throws JspException{
        try {
            this.init();
            Hashtable args = new Hashtable();
            args.put("for", "taglib");
            args.put("sessionid", this.SessionID);
            args.put("rptsetid", this.RptSetId);
            args.put("rptname", this.RptName);
            args.put("action", "getButton");
            args.put("buttonid", this.buttonId);
            
            Hashtable result = this.service.handleDHTMLRunTimeInfo(args);
            String errorMsg =(String) result.get("errorMsg");
            // The answer carries either errorMsg or a String array under item; any non-null
            // errorMsg wins, even an empty one.
            if(errorMsg !=null){
                this.out.write(errorMsg);
            }else{
                String items[] = (String[])result.get("item");
                ((HttpServletRequest)this.pageContext.getRequest()).setAttribute("buttonItem",items);
                this.includeJsp("taglib/taglib_tool_button.jsp");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return Tag.SKIP_BODY;
    }
}
