package jet.server.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** Stand-in for the host class jet.server.api.UserPreferenceManager: keeps user preferences in memory by key (a user's profile key); a preference not saved answers the server default from its settings. */
public class UserPreferenceManager {

    private final Map preferences = new HashMap();

    /** The server's default preferences: the settings file dhtml.properties in the home folder, read on first use (none when missing). */
    private Properties defaults;

    /** Returns a copy of the preferences stored under the key; one not saved answers the server's default. */
    public synchronized Properties getUserPreference(String key) {
        if (defaults == null) {
            defaults = new Properties();
            java.io.File file = new java.io.File(jet.ReportEnv.homePath, "dhtml.properties");
            if (file.isFile())
                try (java.io.InputStream in = new java.io.FileInputStream(file)) {
                    defaults.load(in);
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
        }
        Properties stored = (Properties) preferences.get(key);
        Properties copy = new Properties(defaults);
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
