package jet.server.api;

/** Stand-in for the host interface jet.server.api.ExpiryListener: told when a user session expires. */
public interface ExpiryListener {

    /** Called when the given user session expires. */
    void expire(UserSession session);
}
