package jet.server;

import java.io.File;

/** Stand-in for the host class jet.server.ServerEnv: the report server's home folder and active security realm, read from system properties. */
public class ServerEnv {

    /** The server's home folder, ending with a separator: system property "jet.server.home", else the working folder. */
    public static String homePath = withSeparator(System.getProperty("jet.server.home", System.getProperty("user.dir")));

    /** The name of the active security realm: system property "jet.server.realm", else "defaultRealm". */
    private static String activeRealm = System.getProperty("jet.server.realm", "defaultRealm");

    /** Returns the active security realm name. */
    public static String getActiveRealm() {
        return activeRealm;
    }

    /** Sets the active security realm name. */
    public static void setActiveRealm(String realm) {
        activeRealm = realm;
    }

    /** Returns the path with a trailing file separator added when missing. */
    public static String withSeparator(String path) {
        return path.endsWith(File.separator) ? path : path + File.separator;
    }
}
