package jet.exception;

/** Stand-in for the host exception jet.exception.InvalidParameterException (called from jet/api/CatalogAPI.java). */
public class InvalidParameterException extends Exception {

    public InvalidParameterException() {
    }

    public InvalidParameterException(String message) {
        super(message);
    }
}
