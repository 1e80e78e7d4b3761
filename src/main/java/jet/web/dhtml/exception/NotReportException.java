package jet.web.dhtml.exception;

/** Thrown when no report run is known by the given id. */
public class NotReportException extends Exception {
}
