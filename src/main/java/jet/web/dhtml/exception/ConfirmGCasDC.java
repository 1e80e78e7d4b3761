package jet.web.dhtml.exception;

/** ConfirmGCasDC of the project (called from jet/web/dhtml/DHTMLAssembler.java). */
public class ConfirmGCasDC extends Exception {

    public ConfirmGCasDC() {
    }

    public ConfirmGCasDC(String message) {
        super(message);
    }

    public ConfirmGCasDC(java.util.Hashtable a0, String a1, String a2) {
    }
}
