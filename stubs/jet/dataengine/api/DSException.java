package jet.dataengine.api;

/** Stand-in for the host exception jet.dataengine.api.DSException: a failure of the data engine while reading rows. */
public class DSException extends Exception {

    /** Creates the exception with a message. */
    public DSException(String message) {
        super(message);
    }
}
