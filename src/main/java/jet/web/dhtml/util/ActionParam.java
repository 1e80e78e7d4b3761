package jet.web.dhtml.util;

import java.util.Hashtable;

/** The parameters of one viewer request, with its op and the parts of its URL. */
public class ActionParam extends Hashtable {

    /**
     * The request's op and URL parts are fields, not entries. So they are not among the parameters
     * and take no part in equals.
     */
    private int actionOP;
    private String pathInfo;
    private String queryString;
    private String requestURI;

    /** Returns the op of the request. */
    public int getActionOP() {
        return actionOP;
    }

    /** Sets the op of the request. */
    public void setActionOP(int actionOP) {
        this.actionOP = actionOP;
    }

    /** Sets the path info of the request URL. */
    public void setPathInfo(String pathInfo) {
        this.pathInfo = pathInfo;
    }

    /** Sets the query string of the request URL. */
    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    /** Sets the request URI. */
    public void setRequestURI(String requestURI) {
        this.requestURI = requestURI;
    }
}
