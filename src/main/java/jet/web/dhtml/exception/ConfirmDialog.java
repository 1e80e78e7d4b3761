package jet.web.dhtml.exception;

/** ConfirmDialog of the project (called from jet/web/dhtml/DHTMLActLogic.java). */
public class ConfirmDialog extends Exception {

    public ConfirmDialog() {
    }

    public ConfirmDialog(String message) {
        super(message);
    }

    public java.util.Hashtable doConfirm(java.util.Hashtable a0) {
        return null;
    }

    public int getEngineOP() {
        return 0;
    }

    public java.util.Hashtable getEngineParams() {
        return null;
    }

    public void putActionReturnParam(String a0, String a1) {
    }

    public void setEngineOP(int a0) {
    }

    public java.util.Hashtable toHashtable() {
        return null;
    }
}
