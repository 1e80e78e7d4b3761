package jet.rptservice.exception;

/** Stand-in for the host exception jet.rptservice.exception.JRSInvalidParameterException: a request naming a report set, report or value that is not valid. */
public class JRSInvalidParameterException extends Exception {

    /** Creates the exception with a message. */
    public JRSInvalidParameterException(String message) {
        super(message);
    }
}
