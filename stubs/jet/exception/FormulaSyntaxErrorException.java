package jet.exception;

/** Stand-in for the host exception jet.exception.FormulaSyntaxErrorException (called from jet/api/CatalogAPI.java). */
public class FormulaSyntaxErrorException extends Exception {

    public FormulaSyntaxErrorException() {
    }

    public FormulaSyntaxErrorException(String message) {
        super(message);
    }

    public String getName() {
        return null;
    }
}
