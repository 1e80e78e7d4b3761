package jet.server.api.rmi;

/** Stand-in for the host class jet.server.api.rmi.Instance (called from jet/web/dhtml/taglib/Dhtml.java). */
public class Instance {

    public jet.server.api.http.HttpRptServer getDispatchedServer(javax.servlet.http.HttpServletRequest a0) {
        return null;
    }
}
