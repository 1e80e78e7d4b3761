package jet;

/** Stand-in for the host exception jet.JRException: a failure of the report engine. */
public class JRException extends Exception {

    private static final long serialVersionUID = 1L;

    /** Creates the exception with the given message. */
    public JRException(String message) {
        super(message);
    }
}
