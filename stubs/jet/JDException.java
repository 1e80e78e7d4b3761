package jet;

/** Stand-in for the host exception jet.JDException: a failure of the web viewer, whose message is a message key number or text, with an optional cause. */
public class JDException extends Exception {

    private static final long serialVersionUID = 1L;

    /** Creates the exception without details. */
    public JDException() {
    }

    /** Creates the exception with the given message. */
    public JDException(String message) {
        super(message);
    }

    /** Creates the exception for the given message key number. */
    public JDException(int key) {
        super(String.valueOf(key));
    }

    /** Creates the exception for the given message key number and cause. */
    public JDException(int key, Throwable cause) {
        super(String.valueOf(key), cause);
    }

    /** Wraps the given cause. */
    public JDException(Throwable cause) {
        super(cause);
    }
}
