package jet.exception;

/** Stand-in for the host exception jet.exception.InvalidParameterException: a parameter definition that is not valid. */
public class InvalidParameterException extends Exception {

    private static final long serialVersionUID = 1L;

    /** Creates the exception with the given message. */
    public InvalidParameterException(String message) {
        super(message);
    }
}
