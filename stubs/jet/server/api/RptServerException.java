package jet.server.api;

/** Stand-in for the host exception jet.server.api.RptServerException (called from jet/web/dhtml/DHTMLService.java). */
public class RptServerException extends Exception {
}
