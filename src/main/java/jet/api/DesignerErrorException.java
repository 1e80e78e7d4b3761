package jet.api;

/** Thrown by the catalog API when a business logic element cannot be added (duplicate or illegal name). */
public class DesignerErrorException extends Exception {

    /** Wraps the catalog exception that caused the failure, keeping its message. */
    public DesignerErrorException(Exception cause) {
        // cause must not be null, or this throws NullPointerException. Its message becomes this
        // exception's message.
        super(cause.getMessage(), cause);
    }
}
