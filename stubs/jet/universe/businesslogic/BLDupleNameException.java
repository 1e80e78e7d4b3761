package jet.universe.businesslogic;

/** Stand-in for the host exception jet.universe.businesslogic.BLDupleNameException (called from jet/api/CatalogAPI.java). */
public class BLDupleNameException extends Exception {

    public BLDupleNameException(String message) {
        super(message);
    }
}
