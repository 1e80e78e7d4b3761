package jet;

/** Stand-in for the host exception jet.JRStopEngineException: the report engine was stopped while working. */
public class JRStopEngineException extends Exception {

    private static final long serialVersionUID = 1L;

    /** Creates the exception with the given message. */
    public JRStopEngineException(String message) {
        super(message);
    }
}
