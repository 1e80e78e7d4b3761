package jet.webreport;

/** The report to open: its name and version and, optionally, the catalog name and version it runs on. */
public class Resource {

    private final String reportName;

    private final int reportVersion;

    private final String catalogName;

    private final int catalogVersion;

    /** Names a report and its catalog; a null catalog name means the report's own catalog. Version -1 means the current one. */
    public Resource(String reportName, int reportVersion, String catalogName, int catalogVersion) {
        // Nothing is checked or resolved here: a null catalog name and version -1 are stored as
        // given. All fields are final, so the object never changes once built.
        this.reportName = reportName;
        this.reportVersion = reportVersion;
        this.catalogName = catalogName;
        this.catalogVersion = catalogVersion;
    }

    /** Returns the report name (a path in the resource tree). */
    public String getReportName() {
        return reportName;
    }

    /** Returns the report version. */
    public int getReportVersion() {
        return reportVersion;
    }

    /** Returns the catalog name, or null. */
    public String getCatalogName() {
        return catalogName;
    }

    /** Returns the catalog version. */
    public int getCatalogVersion() {
        return catalogVersion;
    }
}
