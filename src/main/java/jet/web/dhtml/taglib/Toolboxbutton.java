/*
 * Tag that calls init, stores its component type in the request, includes
 * taglib/taglib_toolboxbutton.jsp and skips its body; exceptions are printed, not thrown.
 */
package jet.web.dhtml.taglib;

import javax.servlet.jsp.JspException;

public class Toolboxbutton extends SubTag
{

    private String componentType=null;

    public Toolboxbutton()
    {
    }

    public void setComponent_type(String component_type)
    {
        componentType=component_type;
    }

    public int doStartTag() throws JspException
    {
        try
        {
            init();
            // Any earlier value is removed first, so each button publishes only its own component
            // type, which may be null, before the include.
            if(request.getAttribute("component_type")!=null)
            {
                request.removeAttribute("component_type");
            }
            request.setAttribute("component_type",componentType);
            includeJsp("taglib/taglib_toolboxbutton.jsp");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return SKIP_BODY;
    }
}
