package jet.web.dhtml.exception;

/** NotBackgroundReportException of the project (called from jet/web/dhtml/DHTMLService.java). */
public class NotBackgroundReportException extends Exception {

    public NotBackgroundReportException() {
    }

    public NotBackgroundReportException(String message) {
        super(message);
    }
}
