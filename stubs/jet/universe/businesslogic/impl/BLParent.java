package jet.universe.businesslogic.impl;

/** Stand-in for the host class jet.universe.businesslogic.impl.BLParent (called from jet/api/CatalogAPI.java). */
public class BLParent {

    public boolean removeChildByName(String a0) {
        return false;
    }
}
