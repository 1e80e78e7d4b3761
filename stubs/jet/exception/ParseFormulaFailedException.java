package jet.exception;

import java.util.Vector;

/** Stand-in for the host exception jet.exception.ParseFormulaFailedException: formulas failed to parse; holds one FormulaSyntaxErrorException per failed formula. */
public class ParseFormulaFailedException extends Exception {

    private static final long serialVersionUID = 1L;

    /** The failures. */
    private final Vector failedFormulas;

    /** Creates the exception for the given failures. */
    public ParseFormulaFailedException(Vector failedFormulas) {
        super(failedFormulas.size() + " formula(s) failed to parse: " + messages(failedFormulas));
        this.failedFormulas = failedFormulas;
    }

    /** Returns the messages of the failures, separated by "; ". */
    private static String messages(Vector failures) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < failures.size(); i++) {
            text.append(i == 0 ? "" : "; ").append(((Exception) failures.get(i)).getMessage());
        }
        return text.toString();
    }

    /** Returns the failures. */
    public Vector getFailedFormulas() {
        return failedFormulas;
    }
}
