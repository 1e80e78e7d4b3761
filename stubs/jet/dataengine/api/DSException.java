package jet.dataengine.api;

/** Stand-in for the host exception jet.dataengine.api.DSException (called from jet/webreport/service/provider/RSDBurstingProviderImpl.java). */
public class DSException extends Exception {

    public DSException() {
    }

    public DSException(String message) {
        super(message);
    }
}
