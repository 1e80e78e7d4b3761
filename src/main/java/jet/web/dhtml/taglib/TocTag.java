/*
 * Tag that calls init, then includes taglib/taglib_toc.jsp and skips its body; exceptions are
 * printed, not thrown.
 */
package jet.web.dhtml.taglib;

import javax.servlet.jsp.JspException;

public class TocTag extends SubTag
{

    public TocTag()
    {
    }

    public int doStartTag() throws JspException
    {
        try
        {
            init();
            includeJsp("taglib/taglib_toc.jsp");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return SKIP_BODY;
    }
}
