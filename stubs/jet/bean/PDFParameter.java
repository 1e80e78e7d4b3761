package jet.bean;

/** Stand-in for the host class jet.bean.PDFParameter (called from jet/web/dhtml/DHTMLSaveResult.java). */
public class PDFParameter {

    public Object setDigitalSignature(int a0, byte[] a1, String a2) {
        return null;
    }
}
