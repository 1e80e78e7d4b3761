package jet.rptservice.exception;

/** Stand-in for the host exception jet.rptservice.exception.JRSInvalidParameterException (called from jet/web/dhtml/DHTMLActLogic.java). */
public class JRSInvalidParameterException extends Exception {

    public JRSInvalidParameterException() {
    }

    public JRSInvalidParameterException(String message) {
        super(message);
    }
}
