package jet;

/** Stand-in for the host exception jet.JException: a general failure of the report server, with an optional cause. */
public class JException extends Exception {

    private static final long serialVersionUID = 1L;

    /** Wraps the given cause. */
    public JException(Exception cause) {
        super(cause);
    }
}
