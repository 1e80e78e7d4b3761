package jet.server.api;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host class jet.server.api.UserSession: a logged-in user's session with its id, user name and expiry listeners. */
public class UserSession {

    private final String id;

    private final String userName;

    private final List listeners = new ArrayList();

    /** Creates a session with the given id for the given user. */
    public UserSession(String id, String userName) {
        this.id = id;
        this.userName = userName;
    }

    /** Returns the session id. */
    public String getID() {
        return id;
    }

    /** Returns the name of the user who owns the session. */
    public String getUserName() {
        return userName;
    }

    /** Registers a listener to be told when the session expires. */
    public synchronized void addExpiryListener(ExpiryListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Removes a registered expiry listener. */
    public synchronized void removeExpiryListener(ExpiryListener listener) {
        listeners.remove(listener);
    }

    /** Ends the session: tells every registered listener, each once. */
    public void expire() {
        Object[] current;
        synchronized (this) {
            current = listeners.toArray();
        }
        for (int i = 0; i < current.length; i++) {
            ((ExpiryListener) current[i]).expire(this);
        }
    }
}
