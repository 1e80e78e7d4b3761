package toolkit.db;

/** Stand-in for the host exception toolkit.db.ParameterFormatInvalid (called from jet/api/CatalogAPI.java). */
public class ParameterFormatInvalid extends Exception {

    public ParameterFormatInvalid() {
    }

    public ParameterFormatInvalid(String message) {
        super(message);
    }
}
