package jet.server.api;

/** Stand-in for the host interface jet.server.api.ExpiryListener (called from jet/web/dhtml/SimpleDHTMLlet.java). */
public interface ExpiryListener {
}
