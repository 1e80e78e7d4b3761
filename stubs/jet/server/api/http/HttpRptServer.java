package jet.server.api.http;

/** Stand-in for the host class jet.server.api.http.HttpRptServer (called from jet/web/dhtml/DHTMLActLogic.java). */
public class HttpRptServer {

    public jet.server.api.http.HttpUserSessionManager getHttpUserSessionManager() {
        return null;
    }

    public com.jinfonet.web.beans.JNodeImpl getResourceManager() {
        return null;
    }
}
