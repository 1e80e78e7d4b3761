package jet.webreport.service;

/** The scope the design service needs for an on-the-fly resource: its resource type, report, business view element and keyword. */
public class FlyResourceScopeImpl {

    private int resourceType;

    private String reportName;

    private String blName;

    private String keyword;

    /** Returns the resource type (1 for a report's business view). */
    public int getResourceType() {
        return resourceType;
    }

    /** Sets the resource type. */
    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    /** Returns the report name. */
    public String getReportName() {
        return reportName;
    }

    /** Sets the report name. */
    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    /** Returns the business view element name. */
    public String getBLName() {
        return blName;
    }

    /** Sets the business view element name. */
    public void setBLName(String blName) {
        this.blName = blName;
    }

    /** Returns the keyword, or null. */
    public String getKeyword() {
        return keyword;
    }

    /** Sets the keyword. */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
