package jet.server.api.http;

/** Stand-in for the host class jet.server.api.http.HttpUtil: gives the report server that the host registered. */
public class HttpUtil {

    private static HttpRptServer server;

    /** Returns the registered report server, or null before one is registered. */
    public static HttpRptServer getHttpRptServer() {
        return server;
    }

    /** Registers the report server that HTTP code works with. */
    public static void setHttpRptServer(HttpRptServer rptServer) {
        server = rptServer;
    }
}
