package jet.web.dhtml;

/** Gives the viewer the report server it runs in. */
public class DHTMLHttpUtil {

    /** The server, created on first use. */
    private static JRHttpRptServerAdapter server;

    /** Returns the report server (the argument, a request, is not needed to find it). */
    public static synchronized JRHttpRptServerAdapter getHttpRptServer(Object request) {
        // Synchronized, so concurrent first calls create a single adapter; every caller gets the
        // same instance.
        if (server == null)
            server = new JRHttpRptServerAdapter();
        return server;
    }
}
