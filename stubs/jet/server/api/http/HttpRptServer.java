package jet.server.api.http;

import jet.server.api.UserPreferenceManager;
import jet.server.intf.jrs.ExResourceManager;

/** Stand-in for the host class jet.server.api.http.HttpRptServer: the report server as seen by HTTP code, holding its user-session, resource and preference managers. */
public class HttpRptServer {

    private final HttpUserSessionManager sessionManager = new HttpUserSessionManager(new Authenticator());

    private final ExResourceManager resourceManager = new ExResourceManager();

    private final UserPreferenceManager preferenceManager = new UserPreferenceManager();

    /** Returns the manager of logged-in user sessions. */
    public HttpUserSessionManager getHttpUserSessionManager() {
        return sessionManager;
    }

    /** Returns the manager of the server's resource tree. */
    public ExResourceManager getResourceManager() {
        return resourceManager;
    }

    /** Returns the store of user preferences. */
    public UserPreferenceManager getUserPreferenceManager() {
        return preferenceManager;
    }
}
