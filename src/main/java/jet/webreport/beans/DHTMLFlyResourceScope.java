package jet.webreport.beans;

/** Where an on-the-fly formula or measure lives: the report, the business view element and an optional keyword. */
public class DHTMLFlyResourceScope {

    private String reportName;

    private String blName;

    private String keyword;

    /** Creates a scope for a report, a business view element and a keyword. */
    public DHTMLFlyResourceScope(String reportName, String blName, String keyword) {
        // Unlike FlyResourceScopeImpl, this bean carries no resource type. Its fields are set only
        // here, and a null keyword is stored as is.
        this.reportName = reportName;
        this.blName = blName;
        this.keyword = keyword;
    }

    /** Returns the report name. */
    public String getReportName() {
        return reportName;
    }

    /** Returns the business view element name. */
    public String getBLName() {
        return blName;
    }

    /** Returns the keyword, or null. */
    public String getKeyword() {
        return keyword;
    }
}
