package jet.server.api.http;

/** Stand-in for the host class jet.server.api.http.Authenticator (called from jet/web/dhtml/DHTMLActLogic.java). */
public class Authenticator {

    public boolean isValidAdminUser(Object a0, String a1, String a2) {
        return false;
    }

    public boolean isValidUser(Object a0, String a1, String a2) {
        return false;
    }
}
