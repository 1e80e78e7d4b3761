package jet.web.dhtml.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/** Base of the tags placed inside a report tag: the common set-up plus the page writer. */
public class SubTag extends TagLibBase {

    /** The writer of the page the tag is in, set by init(). */
    protected JspWriter out;

    /** Runs the common set-up and takes the page writer. */
    public boolean init() {
        // The common set-up runs first. The writer is taken whatever it returns.
        boolean ready = super.init();
        out = pageContext.getOut();
        return ready;
    }

    /** Includes the given viewer page (a name under the viewer's pages, see DHTMLContext) at the tag's place. */
    public void includeJsp(String page) throws JspException {
        try {
            // false: the page's output is not flushed before the include.
            pageContext.include(jet.webreport.client.DHTMLContext.getDispatcherURL(page), false);
        } catch (Exception e) {
            // Wrapped, so servlet and I/O errors reach the page as the tag's JspException.
            throw new JspException(e);
        }
    }
}
