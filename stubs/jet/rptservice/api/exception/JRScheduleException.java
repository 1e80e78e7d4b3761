package jet.rptservice.api.exception;

/** Stand-in for the host exception jet.rptservice.api.exception.JRScheduleException: a design service request that could not be carried out. */
public class JRScheduleException extends Exception {

    /** Creates the exception with a message. */
    public JRScheduleException(String message) {
        super(message);
    }
}
