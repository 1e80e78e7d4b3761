package jet.webreport;

/** UserInfo of the project (called from jet/webreport/service/action/OpenReportAction.java). */
public class UserInfo {

    public Object getBrowserType() {
        return null;
    }

    public Object getCountry() {
        return null;
    }

    public Object getLanguage() {
        return null;
    }

    public String getUserID() {
        return null;
    }
}
