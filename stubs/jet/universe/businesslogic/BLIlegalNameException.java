package jet.universe.businesslogic;

/** Stand-in for the host exception jet.universe.businesslogic.BLIlegalNameException (called from jet/api/CatalogAPI.java). */
public class BLIlegalNameException extends Exception {

    public BLIlegalNameException(String message) {
        super(message);
    }
}
