package jet.rptservice.api.exception;

/** Stand-in for the host exception jet.rptservice.api.exception.JRScheduleException (called from jet/web/dhtml/DHTMLActLogic.java). */
public class JRScheduleException extends Exception {

    public JRScheduleException() {
    }

    public JRScheduleException(String message) {
        super(message);
    }
}
