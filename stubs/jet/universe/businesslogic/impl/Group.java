package jet.universe.businesslogic.impl;

/** Stand-in for the host class jet.universe.businesslogic.impl.Group (called from jet/api/CatalogAPI.java). */
public class Group {

    public Object addDTInfo(jet.universe.businesslogic.DTInformation a0) {
        return null;
    }
}
