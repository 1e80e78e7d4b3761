package jet.jetc;

/** Stand-in for the host exception jet.jetc.WriteFailureException (called from jet/api/CatalogAPI.java). */
public class WriteFailureException extends Exception {

    public WriteFailureException() {
    }

    public WriteFailureException(String message) {
        super(message);
    }
}
