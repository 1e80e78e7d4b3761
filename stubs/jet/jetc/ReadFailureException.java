package jet.jetc;

/** Stand-in for the host exception jet.jetc.ReadFailureException (called from jet/api/CatalogAPI.java). */
public class ReadFailureException extends Exception {

    public ReadFailureException() {
    }

    public ReadFailureException(String message) {
        super(message);
    }
}
