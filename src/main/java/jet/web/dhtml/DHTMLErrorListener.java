package jet.web.dhtml;

/** DHTMLErrorListener of the project (called from jet/web/dhtml/DHTMLSaveResult.java, jet/web/dhtml/DHTMLService.java). */
public class DHTMLErrorListener implements jet.util.EngineErrorListener {

    public Object clearErrors() {
        return null;
    }

    public java.util.List getAllErrorTypes() {
        return null;
    }

    public java.util.List getAllErrors() {
        return null;
    }

    public Object noteError(Object a0, Throwable a1, int a2, Object a3) {
        return null;
    }
}
