package jet.server.api.http;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jet.server.api.UserSession;

/** Stand-in for the host class jet.server.api.http.HttpUserSessionManager: logs users in through its Authenticator and keeps their sessions by HTTP session id. */
public class HttpUserSessionManager {

    private final Authenticator authenticator;

    /** Logged-in user sessions by HTTP session id. */
    private final Map sessions = new ConcurrentHashMap();

    /** Last access time of each HTTP session id, in milliseconds. */
    private final Map lastAccess = new ConcurrentHashMap();

    /** Expiry listeners given to each user session the manager creates (the server's DHTMLlets). */
    private final java.util.List expiryListeners = new java.util.concurrent.CopyOnWriteArrayList();

    /** Milliseconds of inactivity after which a user session expires. */
    private long timeout = 30L * 60L * 1000L;

    /** Creates a manager that checks logins with the given authenticator. */
    public HttpUserSessionManager(Authenticator authenticator) {
        this.authenticator = authenticator;
    }

    /** Returns the authenticator used for logins. */
    public Authenticator getAuthenticator() {
        return authenticator;
    }

    /** Adds a listener that each user session created from now on is given. */
    public void addExpiryListener(jet.server.api.ExpiryListener listener) {
        expiryListeners.add(listener);
    }

    /** Sets the inactivity timeout in milliseconds. */
    public void setTimeout(long millis) {
        this.timeout = millis;
    }

    /**
     * Logs the request in with the user and password in the properties ("jrs.auth_uid" and
     * "jrs.auth_pwd", or a Basic "jrs.authorization" value; without a user there, the request's
     * Basic "Authorization" header) and keeps a user session on success.
     */
    public boolean checkLogin(HttpServletRequest request, String realm, Properties props) {
        String user = props.getProperty("jrs.auth_uid");
        String password = props.getProperty("jrs.auth_pwd");
        String authorization = props.getProperty("jrs.authorization");
        if (authorization == null && (user == null || user.length() == 0))
            authorization = request.getHeader("Authorization");
        if (authorization != null && authorization.startsWith("Basic ")) {
            String pair = new String(java.util.Base64.getDecoder().decode(authorization.substring(6).trim()));
            int colon = pair.indexOf(':');
            if (colon >= 0) {
                user = pair.substring(0, colon);
                password = pair.substring(colon + 1);
            }
        }
        if (user == null || !authenticator.isValidUser(realm, user, password)) {
            return false;
        }
        String id = request.getSession(true).getId();
        UserSession session = new UserSession(id, user);
        for (Iterator it = expiryListeners.iterator(); it.hasNext();) {
            session.addExpiryListener((jet.server.api.ExpiryListener) it.next());
        }
        sessions.put(id, session);
        lastAccess.put(id, Long.valueOf(System.currentTimeMillis()));
        return true;
    }

    /** Returns the user session of the request's HTTP session, or null when it is not logged in. */
    public UserSession getUserSession(HttpServletRequest request) {
        HttpSession httpSession = request.getSession(false);
        if (httpSession == null) {
            return null;
        }
        UserSession session = (UserSession) sessions.get(httpSession.getId());
        if (session != null) {
            lastAccess.put(httpSession.getId(), Long.valueOf(System.currentTimeMillis()));
        }
        return session;
    }

    /** Expires and drops every user session idle for longer than the timeout. */
    public void removeExpiredUserSessions(HttpServletRequest request) {
        long now = System.currentTimeMillis();
        for (Iterator it = lastAccess.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            if (now - ((Long) entry.getValue()).longValue() > timeout) {
                it.remove();
                UserSession session = (UserSession) sessions.remove(entry.getKey());
                if (session != null) {
                    session.expire();
                }
            }
        }
    }

    /** Answers 401 with a challenge of the given scheme for the realm. */
    public void sendUnauthorizedResponse(HttpServletRequest request, HttpServletResponse response, String scheme, String realm) throws IOException {
        response.setHeader("WWW-Authenticate", scheme + " realm=\"" + realm + "\"");
        response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
    }
}
