package jet.universe.exception;

/** Stand-in for the host exception jet.universe.exception.CannotFindFrmlRefFld (called from jet/api/CatalogAPI.java). */
public class CannotFindFrmlRefFld extends Exception {

    public CannotFindFrmlRefFld(String message) {
        super(message);
    }
}
