package jet.reportset;

/** Stand-in for the host class jet.reportset.JetRptReportSet (called from jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLService.java, jet/webreport/service/provider/RSDBurstingProviderImpl.java). */
public class JetRptReportSet {

    public java.util.List major;

    public java.util.List minor;

    public String[] getAllReportsName() {
        return null;
    }

    public String getCatalogName() {
        return null;
    }

    public String getFullFileName() {
        return null;
    }

    public String[] getOpenedRptDisplayNames() {
        return null;
    }

    public String[] getOpenedRptNames() {
        return null;
    }

    public Object getReport(String a0) {
        return null;
    }

    public void setUniverse(Object a0) {
    }
}
