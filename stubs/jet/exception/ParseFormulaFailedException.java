package jet.exception;

/** Stand-in for the host exception jet.exception.ParseFormulaFailedException (called from jet/api/CatalogAPI.java). */
public class ParseFormulaFailedException extends Exception {

    public ParseFormulaFailedException() {
    }

    public ParseFormulaFailedException(String message) {
        super(message);
    }

    public java.util.Vector getFailedFormulas() {
        return null;
    }
}
