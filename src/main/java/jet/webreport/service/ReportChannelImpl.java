package jet.webreport.service;

/** ReportChannelImpl of the project (called from jet/webreport/service/action/OpenReportAction.java). */
public class ReportChannelImpl {

    public ReportChannelImpl() {
    }

    public ReportChannelImpl(jet.webreport.UserInfo a0, String a1, String a2, boolean a3) {
    }

    public static String makeChannleID() {
        return null;
    }

    public void setCatalogName(String a0) {
    }

    public void setReportName(String a0) {
    }
}
