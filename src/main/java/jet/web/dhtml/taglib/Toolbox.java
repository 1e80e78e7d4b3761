/*
 * Tag that calls init, then includes taglib/taglib_toolbox.jsp and skips its body; exceptions are
 * printed, not thrown.
 */
package jet.web.dhtml.taglib;

import javax.servlet.jsp.JspException;

public class Toolbox extends SubTag
{

    public Toolbox()
    {
    }

    public int doStartTag() throws JspException
    {
        try
        {
            init();
            includeJsp("taglib/taglib_toolbox.jsp");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return SKIP_BODY;
    }
}
