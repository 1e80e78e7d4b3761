package jet.bean;

/** Stand-in for the host class jet.bean.PDFParameter: PDF export options, here the digital signature to apply. */
public class PDFParameter {

    private int signatureMethod;

    private byte[] signatureData;

    private String signaturePassword;

    /** Sets the digital signature: its method, the signing data and its password. */
    public void setDigitalSignature(int method, byte[] data, String password) {
        this.signatureMethod = method;
        this.signatureData = data;
        this.signaturePassword = password;
    }

    /** Returns the signature method. */
    public int getSignatureMethod() {
        return signatureMethod;
    }

    /** Returns the signing data, or null. */
    public byte[] getSignatureData() {
        return signatureData;
    }

    /** Returns the signature password, or null. */
    public String getSignaturePassword() {
        return signaturePassword;
    }
}
