package jet.reportset;

/** Stand-in for the host interface jet.reportset.DataSet: the data set a data container is bound to (catalog, business logic or query, data source). */
public interface DataSet {

    /** Returns the data set name. */
    String getName();

    /** Returns the catalog name. */
    String getCatalogName();

    /** Returns the business logic (business view) name, or null. */
    String getBlName();

    /** Returns the data source name. */
    String getDataSourceName();

    /** Returns the query name, or null. */
    String getQueryName();

    /** Returns whether the data set is a hierarchical data source. */
    boolean isHDS();
}
