package jet.universe.businesslogic;

/** Stand-in for the host class jet.universe.businesslogic.CategoryInfo (called from jet/api/CatalogAPI.java). */
public class CategoryInfo {

    public void addAggregation(jet.universe.businesslogic.impl.Aggregation a0) {
    }

    public void addCategory(jet.universe.businesslogic.impl.Category a0) {
    }

    public void addDimension(jet.universe.businesslogic.impl.Dimension a0) {
    }

    public void addGroup(jet.universe.businesslogic.impl.Group a0) {
    }

    public void addMeasure(jet.universe.businesslogic.impl.Measure a0) {
    }

    public String getBLQualifyName() {
        return null;
    }

    public String getDisplayName() {
        return null;
    }
}
