package jet.web.dhtml.exception;

/** NotReportException of the project (called from jet/web/dhtml/DHTMLService.java). */
public class NotReportException extends Exception {

    public NotReportException() {
    }

    public NotReportException(String message) {
        super(message);
    }
}
