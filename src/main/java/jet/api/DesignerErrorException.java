package jet.api;

/** DesignerErrorException of the project (called from jet/api/CatalogAPI.java). */
public class DesignerErrorException extends Exception {

    public DesignerErrorException() {
    }

    public DesignerErrorException(String message) {
        super(message);
    }

    public DesignerErrorException(jet.universe.businesslogic.BLDupleNameException a0) {
    }

    public DesignerErrorException(jet.universe.businesslogic.BLIlegalNameException a0) {
    }
}
