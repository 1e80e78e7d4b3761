package jet.api;

/** Thrown by the catalog API when a business logic element cannot be added (duplicate or illegal name). */
public class DesignerErrorException extends Exception {

    /** Creates the exception with a message. */
    public DesignerErrorException(String message) {
        super(message);
    }

    /** Wraps the catalog exception that caused the failure, keeping its message. */
    public DesignerErrorException(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
