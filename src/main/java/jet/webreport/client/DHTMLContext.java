package jet.webreport.client;

import javax.servlet.http.HttpServletRequest;

/** Where the viewer's pages live in the web application: a base path (system property "jet.dhtml.pages", default "/dhtmljsp/") in front of each page name. */
public class DHTMLContext {

    /**
     * Read once when the class loads, so later changes to the property are ignored. Page names are
     * appended directly: "view.jsp" gives "/dhtmljsp/view.jsp".
     */
    private static String basePath = System.getProperty("jet.dhtml.pages", "/dhtmljsp/");

    /** Returns the URL of a viewer page: a page name without a leading '/' is put under the base path. */
    public static String getDispatcherURL(String page) {
        return page.startsWith("/") ? page : basePath + page;
    }

    /** Returns the dispatcher that includes a viewer page. */
    public static IncludeDispatcher getIncludeDispatcher(HttpServletRequest request, String page) {
        return new IncludeDispatcher(getDispatcherURL(page));
    }
}
