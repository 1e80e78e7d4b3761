package jet.server.intf.jrs;

/** Stand-in for the host interface jet.server.intf.jrs.ManagedService (called from jet/web/dhtml/DHTMLService.java). */
public interface ManagedService {
}
