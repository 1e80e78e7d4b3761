package jet.datasource;

/** Stand-in for the host exception jet.datasource.JRUserDataSourceException (called from jet/api/CatalogAPI.java). */
public class JRUserDataSourceException extends Exception {

    public JRUserDataSourceException(String message) {
        super(message);
    }
}
