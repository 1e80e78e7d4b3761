package jet.server.api.http;

/** Stand-in for the host class jet.server.api.http.HttpUserSessionManager (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/taglib/Dhtml.java). */
public class HttpUserSessionManager {

    public boolean checkLogin(javax.servlet.http.HttpServletRequest a0, String a1, java.util.Properties a2) {
        return false;
    }

    public jet.server.api.http.Authenticator getAuthenticator() {
        return null;
    }

    public void removeExpiredUserSessions(javax.servlet.http.HttpServletRequest a0) {
    }

    public void sendUnauthorizedResponse(javax.servlet.http.HttpServletRequest a0, javax.servlet.http.HttpServletResponse a1, String a2, String a3) {
    }
}
