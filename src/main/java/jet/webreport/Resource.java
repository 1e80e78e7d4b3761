package jet.webreport;

/** Resource of the project (called from jet/webreport/service/action/OpenReportAction.java). */
public class Resource {

    public String getCatalogName() {
        return null;
    }

    public int getCatalogVersion() {
        return 0;
    }

    public String getReportName() {
        return null;
    }

    public int getReportVersion() {
        return 0;
    }
}
