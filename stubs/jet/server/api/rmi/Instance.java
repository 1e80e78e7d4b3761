package jet.server.api.rmi;

/** Stand-in for the host class jet.server.api.rmi.Instance: a remote dispatcher that hands each request to the server it was given. */
public class Instance {

    private jet.server.api.http.HttpRptServer server;

    /** Returns the server the request is dispatched to, or null when none was set. */
    public jet.server.api.http.HttpRptServer getDispatchedServer(javax.servlet.http.HttpServletRequest request) {
        return server;
    }
}
