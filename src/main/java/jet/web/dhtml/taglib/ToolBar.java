/*
 * Tag that calls init, then includes taglib/taglib_commontoolbar.jsp and skips its body;
 * exceptions are printed, not thrown.
 */
package jet.web.dhtml.taglib;

import javax.servlet.jsp.JspException;

public class ToolBar extends SubTag
{

    public ToolBar()
    {
    }

    public int doStartTag() throws JspException
    {
        try
        {
            init();
            includeJsp("taglib/taglib_commontoolbar.jsp");
        }
        catch(Exception e)
        {
           e.printStackTrace();
        }
        return SKIP_BODY;
    }
}
