package jet.universe.exception;

/** Stand-in for the host exception jet.universe.exception.UniverseFileException (called from jet/api/CatalogAPI.java). */
public class UniverseFileException extends Exception {

    public UniverseFileException(String message) {
        super(message);
    }
}
