package jet.universe.businesslogic.impl;

/** Stand-in for the host class jet.universe.businesslogic.impl.Aggregation (called from jet/api/CatalogAPI.java). */
public class Aggregation {

    public Object addDTInfo(jet.universe.businesslogic.DTInformation a0) {
        return null;
    }
}
