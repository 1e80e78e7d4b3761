package jet.rptservice.api.exception;

/** Stand-in for the host exception jet.rptservice.api.exception.JRInteractionException (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLService.java). */
public class JRInteractionException extends Exception {

    public JRInteractionException() {
    }

    public JRInteractionException(String message) {
        super(message);
    }

    public jet.util.ParameterChangedListener getParameterChangedListener() {
        return null;
    }

    public Object getSceneId() {
        return null;
    }

    public java.util.List getSelectList() {
        return null;
    }

    public int getType() {
        return 0;
    }
}
