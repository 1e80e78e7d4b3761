package jet.datasource;

/** Stand-in for the host class jet.datasource.HierarchicalDataset (called from jet/api/CatalogAPI.java). */
public class HierarchicalDataset {

    public jet.datasource.JRHierarchicalDatasetMetaData getMetaData() {
        return null;
    }
}
