package jet.server.api;

/** Stand-in for the host class jet.server.api.UserSession (called from jet/web/dhtml/SimpleDHTMLlet.java). */
public class UserSession {

    public void removeExpiryListener(jet.web.dhtml.SimpleDHTMLlet a0) {
    }
}
