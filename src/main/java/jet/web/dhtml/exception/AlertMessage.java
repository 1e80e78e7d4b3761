package jet.web.dhtml.exception;

/** AlertMessage of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLAssembler.java). */
public class AlertMessage extends Exception {

    public AlertMessage() {
    }

    public AlertMessage(String message) {
        super(message);
    }

    public AlertMessage(String a0, String a1, String a2) {
    }

    public java.util.Hashtable toHashtable() {
        return null;
    }
}
