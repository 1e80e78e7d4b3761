package jet.webreport.service;

/** ActionResultImpl of the project (called from jet/webreport/service/action/ExportSheetAction.java, jet/webreport/service/action/OpenReportAction.java). */
public class ActionResultImpl {

    public ActionResultImpl() {
    }

    public ActionResultImpl(int a0) {
    }

    public void setChannelID(String a0) {
    }

    public void setErrorCode(int a0) {
    }

    public void setErrorMessage(String a0) {
    }

    public void setResultByKey(String a0, byte[] a1) {
    }
}
