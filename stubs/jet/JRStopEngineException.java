package jet;

/** Stand-in for the host exception jet.JRStopEngineException: the report engine was stopped while working. */
public class JRStopEngineException extends Exception {

    private static final long serialVersionUID = 1L;
}
