package jet.server.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** Stand-in for the host class jet.server.api.UserPreferenceManager: keeps user preferences in memory by key (a user's profile key). */
public class UserPreferenceManager {

    private final Map preferences = new HashMap();

    /** Returns a copy of the preferences stored under the key, empty when none were saved. */
    public synchronized Properties getUserPreference(String key) {
        Properties stored = (Properties) preferences.get(key);
        Properties copy = new Properties();
        if (stored != null) {
            copy.putAll(stored);
        }
        return copy;
    }

    /** Stores a copy of the preferences under the key, replacing what was there. */
    public synchronized void saveUserPreference(String key, Properties props) {
        Properties copy = new Properties();
        if (props != null) {
            copy.putAll(props);
        }
        preferences.put(key, copy);
    }
}
