package jet.universe.businesslogic;

/** Stand-in for the host class jet.universe.businesslogic.DimensionInfo (called from jet/api/CatalogAPI.java). */
public class DimensionInfo {

    public String getBLQualifyName() {
        return null;
    }

    public String getDisplayName() {
        return null;
    }
}
