package jet.datasource;

/** Stand-in for the host interface jet.datasource.JRHierarchicalDataSource: implemented by user classes that deliver hierarchical data. */
public interface JRHierarchicalDataSource {

    /** Returns the data set for the given connection string. */
    HierarchicalDataset getHierarchicalDataset(String connection) throws JRUserDataSourceException;
}
