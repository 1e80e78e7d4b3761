/*
 * Renders an HTML form whose action is the DHTML servlet URL for the current session and report
 * set, and wraps the tag body inside it. doStartTag calls init, resets the request attributes
 * "applyto", "parentType" and "idx", stores this tag's own attribute map under its id, and writes
 * the opening form tag with its hidden fields. doAfterBody copies the buffered body out once, and
 * doEndTag closes the form. Socket failures are ignored, and other errors are printed instead of
 * thrown.
 */
package jet.web.dhtml.taglib;

import java.io.IOException;
import java.net.SocketException;
import java.util.Hashtable;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

import jet.web.dhtml.DHTMLConstant;

public class SortTag extends SubTag {
    /**
     * HTTP method for the form; null writes "get".
     */
    private String method = null;
    private String applyto = null;
    private boolean dataset = false;
    /**
     * Value of the hidden "forward" field; null or blank falls back to the request's path info.
     */
    private String forward = null;
    /**
     * Optional form target; null or empty leaves the attribute out.
     */
    private String target = null;
    /**
     * Always returns EVAL_BODY_BUFFERED, even after an exception, so the body is still evaluated
     * and later passed to doAfterBody.
     */
    public int doStartTag() throws JspException
    {
        try
        {
            // The boolean result of init is ignored, so the fields below are written with whatever
            // SessionID, RptSetId and RptName hold.
            init();
            String fwd = forward;
            if (fwd==null || fwd.trim().equals(""))
                fwd = request.getPathInfo();
            String url = service.getDHTMLConfig().getDHTMLServletUrl(SessionID, RptSetId);
            StringBuffer sb = new StringBuffer();
            String myid = getId()==null?"":getId();
            String mytarget = getTarget()==null?"":getTarget();
            
            Hashtable attr = new Hashtable();
            // The shared "applyto" request attribute is removed only when this tag has its own
            // applyto; the value goes into the tag's map, not back into the request.
            if (applyto != null) {
                if (request.getAttribute("applyto") != null) {
                    request.removeAttribute("applyto");
                }
                attr.put("applyto", applyto);
            }

            if (request.getAttribute("parentType") != null) {
                request.removeAttribute("parentType");
            }
            attr.put("parentType", "sortform");
            // Makes the map reachable by this tag's id for code running later in the same request.
            request.setAttribute(myid, attr);

            if (request.getAttribute("idx") != null) {
                request.removeAttribute("idx");
            }
            // Each sort form starts "idx" again at "0".
            request.setAttribute("idx", "0");


            sb.append("<form");
            // The id is written as both id and name, and only when one is set.
            if (!myid.equals("")) {
                sb.append(" id=\"").append(myid).append("\"");
                sb.append(" name=\"").append(myid).append("\"");
            }
            sb.append(" method=\"").append(method==null?"get":method).append("\"");
            sb.append(" action=\"").append(url).append("\"");
            if (!mytarget.equals(""))
                sb.append(" target=\"").append(mytarget).append("\"");
            sb.append(">\n");
            // Only the forward value is escaped; a quote in the path cannot end the attribute
            // early.
            sb.append("<input type=\"hidden\" name=\"forward\" value=\"").append(escapeAttribute(String.valueOf(fwd))).append("\">\n");

            sb.append("<input type=\"hidden\" name=\"").append("id").
                append("\" value=\"").append(String.valueOf(myid)).append("\">\n");
            sb.append("<input type=\"hidden\" name=\"").append("sessionid").
                append("\" value=\"").append(SessionID).append("\">\n");
            sb.append("<input type=\"hidden\" name=\"").append("rptsetid").
                append("\" value=\"").append(RptSetId).append("\">\n");
            sb.append("<input type=\"hidden\" name=\"").append("rptname").
                append("\" value=\"").append(RptName).append("\">\n");
            // With no applyto this writes the text "null".
            sb.append("<input type=\"hidden\" name=\"").append(DHTMLConstant.URI_COMPONENT).
                append("\" value=\"").append(applyto).append("\">\n");
            // Written as "true" or "false".
            sb.append("<input type=\"hidden\" name=\"").append(DHTMLConstant.URI_ISDATASET).
                    append("\" value=\"").append(dataset).append("\">\n");
            sb.append("<input type=\"hidden\" name=\"").append("op").
            append("\" value=\"").append(124).append("\">\n");

            sb.append("<input type=\"hidden\" name=\"").append("taglib_op").
            append("\" value=\"").append(0).append("\">\n");

            out.print(sb.toString());
        }
        catch(SocketException e)
        {}
        catch(IOException e)
        {
            // An IOException caused by a SocketException is ignored like a direct SocketException;
            // any other one is printed.
            if (!(e.getCause() instanceof SocketException))
              e.printStackTrace();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return EVAL_BODY_BUFFERED;


    }

    /**
     * A buffered body is not written automatically, so it is copied to the enclosing writer here;
     * returning SKIP_BODY means this runs once.
     */
    public int doAfterBody() throws JspException
    {
        try
        {
            BodyContent body = getBodyContent();
            body.getEnclosingWriter().print(body.getString());
        }
        catch(SocketException e)
        {}
        catch(IOException e)
        {
            if (!(e.getCause() instanceof SocketException))
                e.printStackTrace();
        }


        return SKIP_BODY;
    }

    /**
     * Closes the form opened in doStartTag.
     */
    public int doEndTag() throws JspException
    {
        try
        {
            StringBuffer sb = new StringBuffer();

            sb.append("</form>");
            out.print(sb.toString());

        }
        catch(SocketException e)
        {}
        catch(IOException e)
        {
            if (!(e.getCause() instanceof SocketException))
              e.printStackTrace();
        }

        return EVAL_PAGE;


    }

    /**
     * Escapes the five HTML-special characters for a double-quoted attribute, for example a"b
     * becomes a&quot;b. A null input throws.
     */
    private static String escapeAttribute(String s) {
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                // Escaping the single quote too keeps the output valid inside a single-quoted
                // attribute.
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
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
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
