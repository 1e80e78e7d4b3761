package jet;

/** Stand-in for the host exception jet.JRStopEngineException (called from jet/web/dhtml/DHTMLService.java). */
public class JRStopEngineException extends Exception {

    public JRStopEngineException() {
    }

    public JRStopEngineException(String message) {
        super(message);
    }
}
