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
}
