package jet.server.api;

/** Stand-in for the host class jet.server.api.UserPreferenceManager (called from jet/web/dhtml/DHTMLActLogic.java). */
public class UserPreferenceManager {

    public java.util.Properties getUserPreference(String a0) {
        return null;
    }

    public void saveUserPreference(String a0, java.util.Properties a1) {
    }
}
