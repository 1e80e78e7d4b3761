package jet.jetc;

/** Stand-in for the host exception jet.jetc.ReadFailureException: a catalog file could not be read. */
public class ReadFailureException extends Exception {

    private static final long serialVersionUID = 1L;

    /** Creates the exception with the given message and cause. */
    public ReadFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
