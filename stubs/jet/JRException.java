package jet;

/** Stand-in for the host exception jet.JRException (called from jet/api/CatalogAPI.java). */
public class JRException extends Exception {

    public JRException() {
    }

    public JRException(String message) {
        super(message);
    }
}
