package toolkit.db;

/** Stand-in for the host exception toolkit.db.ParameterFormatInvalid: a parameter value that does not fit its format. */
public class ParameterFormatInvalid extends Exception {

    /** Creates the exception without a message. */
    public ParameterFormatInvalid() {
    }

    /** Creates the exception with a message. */
    public ParameterFormatInvalid(String message) {
        super(message);
    }
}
