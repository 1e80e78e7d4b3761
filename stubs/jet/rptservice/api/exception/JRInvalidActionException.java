package jet.rptservice.api.exception;

/** Stand-in for the host exception jet.rptservice.api.exception.JRInvalidActionException (called from jet/web/dhtml/DHTMLActLogic.java). */
public class JRInvalidActionException extends Exception {

    public JRInvalidActionException() {
    }

    public JRInvalidActionException(String message) {
        super(message);
    }
}
