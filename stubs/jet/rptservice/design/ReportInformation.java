package jet.rptservice.design;

/** Stand-in for the host class jet.rptservice.design.ReportInformation (called from jet/web/dhtml/RunTimeReportInfo.java). */
public class ReportInformation {

    public String getRptDisplayName() {
        return null;
    }
}
