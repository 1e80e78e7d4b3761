package jet.datasource;

/** Stand-in for the host class jet.datasource.JRHierarchicalDataSource (called from jet/api/CatalogAPI.java). */
public class JRHierarchicalDataSource {

    public jet.datasource.HierarchicalDataset getHierarchicalDataset(String a0) {
        return null;
    }
}
