package jet.rptservice.design;

/** Stand-in for the host class jet.rptservice.design.ReportRst (called from jet/web/dhtml/DHTMLActLogic.java). */
public class ReportRst {

    public java.util.Map getDataContainerNamesForDrillPath() {
        return null;
    }

    public int getErrorCode() {
        return 0;
    }

    public Throwable getException() {
        return null;
    }

    public String getReportId() {
        return null;
    }

    public String getRptSheetName() {
        return null;
    }
}
