package jet.datasource;

/** Stand-in for the host exception jet.datasource.LoadUserDataSourceException (called from jet/api/CatalogAPI.java). */
public class LoadUserDataSourceException extends Exception {

    public LoadUserDataSourceException(String message) {
        super(message);
    }
}
