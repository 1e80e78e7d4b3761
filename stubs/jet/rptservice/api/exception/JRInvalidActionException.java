package jet.rptservice.api.exception;

/** Stand-in for the host exception jet.rptservice.api.exception.JRInvalidActionException: an action the report cannot take in its state. */
public class JRInvalidActionException extends Exception {

    /** Creates the exception without a message. */
    public JRInvalidActionException() {
    }

    /** Creates the exception with a message. */
    public JRInvalidActionException(String message) {
        super(message);
    }
}
