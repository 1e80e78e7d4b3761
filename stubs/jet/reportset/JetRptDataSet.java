package jet.reportset;

/** Stand-in for the host class jet.reportset.JetRptDataSet: a data set component of a report, naming where its data comes from. */
public class JetRptDataSet extends jet.report.JetRptObject implements DataSet {

    private static final long serialVersionUID = 1L;

    /** The catalog name. */
    private String catalogName;

    /** The business logic name, or null. */
    private String blName;

    /** The data source name. */
    private String dataSourceName;

    /** The query name, or null. */
    private String queryName;

    /** Whether the data set is a hierarchical data source. */
    private boolean hds;

    /** Creates a data set with the given name and source. */
    public JetRptDataSet(String name, String catalogName, String dataSourceName, String blName, String queryName, boolean hds) {
        super(name);
        this.catalogName = catalogName;
        this.dataSourceName = dataSourceName;
        this.blName = blName;
        this.queryName = queryName;
        this.hds = hds;
    }

    /** Returns the data set name. */
    public String getName() {
        return getInstName();
    }

    /** Returns the catalog name. */
    public String getCatalogName() {
        return catalogName;
    }

    /** Returns the business logic name, or null. */
    public String getBlName() {
        return blName;
    }

    /** Returns the data source name. */
    public String getDataSourceName() {
        return dataSourceName;
    }

    /** Returns the query name, or null. */
    public String getQueryName() {
        return queryName;
    }

    /** Returns whether the data set is a hierarchical data source. */
    public boolean isHDS() {
        return hds;
    }
}
