package jet.web.dhtml.exception;

/** ActionJump of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLAssembler.java). */
public class ActionJump extends Exception {

    public ActionJump() {
    }

    public ActionJump(String message) {
        super(message);
    }

    public Object getModifiedParam() {
        return null;
    }

    public void setModifiedParam(java.util.Hashtable a0) {
    }
}
