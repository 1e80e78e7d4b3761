package jet.universe.psql;

/** Stand-in for the host exception jet.universe.psql.BadFileQueryException (called from jet/api/CatalogAPI.java). */
public class BadFileQueryException extends Exception {

    public BadFileQueryException(String message) {
        super(message);
    }
}
