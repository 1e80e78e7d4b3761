package jet.web.dhtml.exception;

/** Thrown when a report run is not a background run. */
public class NotBackgroundReportException extends Exception {
}
