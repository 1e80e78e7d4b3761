package jet.server.api.exception;

/** Stand-in for the host exception jet.server.api.exception.NoPrivilegeException (called from jet/web/dhtml/DHTMLActLogic.java). */
public class NoPrivilegeException extends Exception {

    public NoPrivilegeException(String message) {
        super(message);
    }
}
