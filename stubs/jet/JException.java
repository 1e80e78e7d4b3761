package jet;

/** Stand-in for the host exception jet.JException: a general failure of the report server, with an optional cause. */
public class JException extends Exception {

    private static final long serialVersionUID = 1L;

    /** Creates the exception with the given message. */
    public JException(String message) {
        super(message);
    }

    /** Wraps the given cause. */
    public JException(Exception cause) {
        super(cause);
    }
}
