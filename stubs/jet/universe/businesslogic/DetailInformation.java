package jet.universe.businesslogic;

/** Stand-in for the host class jet.universe.businesslogic.DetailInformation (called from jet/api/CatalogAPI.java). */
public class DetailInformation {

    public String getBLQualifyName() {
        return null;
    }

    public String getDisplayName() {
        return null;
    }
}
