package jet.rptservice.api.exception;

/** Stand-in for the host exception jet.rptservice.api.exception.JRInvalidActionException: an action the report cannot take in its state. */
public class JRInvalidActionException extends Exception {
}
