package jet.universe.businesslogic;

/** Stand-in for the host class jet.universe.businesslogic.DTInformation (called from jet/api/CatalogAPI.java). */
public class DTInformation {
}
