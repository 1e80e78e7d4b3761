package jet.server.api.http;

/** Stand-in for the host class jet.server.api.http.HttpUtil (called from jet/web/dhtml/taglib/Dhtml.java). */
public class HttpUtil {

    public static jet.server.api.http.HttpRptServer getHttpRptServer() {
        return null;
    }
}
