package toolkit.db;

/** Stand-in for the host exception toolkit.db.ParameterFormatInvalid: a parameter value that does not fit its format. */
public class ParameterFormatInvalid extends Exception {
}
