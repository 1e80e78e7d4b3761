package jet.universe.exception;

/** Stand-in for the host exception jet.universe.exception.CannotFindEntity (called from jet/api/CatalogAPI.java). */
public class CannotFindEntity extends Exception {

    public CannotFindEntity(String message) {
        super(message);
    }
}
