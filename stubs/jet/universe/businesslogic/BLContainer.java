package jet.universe.businesslogic;

/** Stand-in for the host class jet.universe.businesslogic.BLContainer (called from jet/api/CatalogAPI.java). */
public class BLContainer {

    public jet.universe.businesslogic.BLNode[] getBLChildren() {
        return null;
    }
}
