package jet;

/** Stand-in for the host exception jet.JDException (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLSaveResult.java, jet/web/dhtml/RptToolkit.java). */
public class JDException extends Exception {

    public JDException() {
    }

    public JDException(String message) {
        super(message);
    }

    public JDException(com.jinfonet.web.util.json.JSONException a0) {
    }

    public JDException(int a0) {
    }

    public JDException(int a0, Exception a1) {
    }

    public JDException(int a0, Throwable a1) {
    }

    public JDException(Exception a0) {
    }

    public JDException(InterruptedException a0) {
    }

    public JDException(Throwable a0) {
    }

    public JDException(jet.dataengine.api.expression.ConditionException a0) {
    }

    public JDException(jet.exception.InvalidParameterException a0) {
    }

    public JDException(jet.rptservice.api.exception.JRInteractionException a0) {
    }

    public JDException(jet.rptservice.api.exception.JRScheduleException a0) {
    }

    public JDException(jet.rptservice.exception.JRSInvalidParameterException a0) {
    }
}
