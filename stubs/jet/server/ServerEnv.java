package jet.server;

/** Stand-in for the host class jet.server.ServerEnv (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java). */
public class ServerEnv {

    public static String homePath;

    public static Object getActiveRealm() {
        return null;
    }
}
