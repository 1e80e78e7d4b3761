package jet.exception;

/** Stand-in for the host exception jet.exception.FormulaSyntaxErrorException: a formula that does not parse, with its name. */
public class FormulaSyntaxErrorException extends Exception {

    private static final long serialVersionUID = 1L;

    /** The name of the formula. */
    private final String name;

    /** Creates the exception for the named formula with the given message. */
    public FormulaSyntaxErrorException(String name, String message) {
        super(message);
        this.name = name;
    }

    /** Returns the name of the formula. */
    public String getName() {
        return name;
    }
}
