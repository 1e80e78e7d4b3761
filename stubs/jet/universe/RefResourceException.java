package jet.universe;

/** Stand-in for the host exception jet.universe.RefResourceException (called from jet/api/CatalogAPI.java). */
public class RefResourceException extends Exception {

    public RefResourceException() {
    }

    public RefResourceException(String message) {
        super(message);
    }
}
