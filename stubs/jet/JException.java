package jet;

/** Stand-in for the host exception jet.JException (called from jet/webreport/service/CatalogLoader.java). */
public class JException extends Exception {

    public JException() {
    }

    public JException(String message) {
        super(message);
    }

    public JException(Exception a0) {
    }
}
