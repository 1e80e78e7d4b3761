package jet.webreport.service;

/** The scope the design service needs for an on-the-fly resource: its resource type, report, business view element and keyword. */
public class FlyResourceScopeImpl {

    /**
     * All fields start as 0 or null and are filled only through the setters; nothing here checks
     * that all were set.
     */
    private int resourceType;

    private String reportName;

    private String blName;

    private String keyword;

    /** Sets the resource type. */
    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    /** Sets the report name. */
    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    /** Sets the business view element name. */
    public void setBLName(String blName) {
        this.blName = blName;
    }

    /** Sets the keyword. */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
