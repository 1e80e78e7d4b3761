package jet.universe;

/** Stand-in for the host exception jet.universe.RefResourceException: the cross reference of a universe failed. */
public class RefResourceException extends Exception {

    private static final long serialVersionUID = 1L;

    /** Creates the exception with the given message. */
    public RefResourceException(String message) {
        super(message);
    }
}
