package jet.exception;

import java.util.Vector;

/** Stand-in for the host exception jet.exception.ParseFormulaFailedException: formulas failed to parse; holds one FormulaSyntaxErrorException per failed formula. */
public class ParseFormulaFailedException extends Exception {

    private static final long serialVersionUID = 1L;

    /** The failures. */
    private final Vector failedFormulas;

    /** Creates the exception for the given failures. */
    public ParseFormulaFailedException(Vector failedFormulas) {
        super(failedFormulas.size() + " formula(s) failed to parse");
        this.failedFormulas = failedFormulas;
    }

    /** Returns the failures. */
    public Vector getFailedFormulas() {
        return failedFormulas;
    }
}
