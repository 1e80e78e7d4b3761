package jet.jetc;

/** Stand-in for the host exception jet.jetc.WriteFailureException: a catalog file could not be written. */
public class WriteFailureException extends Exception {

    private static final long serialVersionUID = 1L;

    /** Creates the exception with the given message. */
    public WriteFailureException(String message) {
        super(message);
    }

    /** Creates the exception with the given message and cause. */
    public WriteFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
