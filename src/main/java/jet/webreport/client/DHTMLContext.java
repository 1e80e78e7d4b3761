package jet.webreport.client;

/** DHTMLContext of the project (called from jet/web/dhtml/taglib/Dhtml.java, jet/web/dhtml/taglib/TagLibBase.java). */
public class DHTMLContext {

    public static String getDispatcherURL(String a0) {
        return null;
    }

    public static jet.webreport.client.IncludeDispatcher getIncludeDispatcher(javax.servlet.http.HttpServletRequest a0, String a1) {
        return null;
    }
}
