package jet.datasource;

/** Stand-in for the host interface jet.datasource.HierarchicalDataset: a data set a hierarchical data source returns. */
public interface HierarchicalDataset {

    /** Returns the description of the data set's structure. */
    JRHierarchicalDatasetMetaData getMetaData();
}
