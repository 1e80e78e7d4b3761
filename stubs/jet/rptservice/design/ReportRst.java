package jet.rptservice.design;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host class jet.rptservice.design.ReportRst: the result of an action sent to the design service; callers also pass it as the report object it ran on, hence the JetRptObject base. */
public class ReportRst extends jet.report.JetRptObject {

    /** Id of the report set the action produced or ran on. */
    private final String reportId;

    /** Name of the sheet the action produced or ran on. */
    private final String rptSheetName;

    /** Error code, 0 on success. */
    private final int errorCode;

    /** The failure, or null. */
    private final Throwable exception;

    /** Data container names to keep on the drill path, by data container. */
    private final Map dataContainerNamesForDrillPath = new HashMap();

    /** Creates a successful result on the given set and sheet. */
    public ReportRst(String reportId, String rptSheetName) {
        this.reportId = reportId;
        this.rptSheetName = rptSheetName;
        this.errorCode = 0;
        this.exception = null;
    }

    /** Creates a failed result with its error code and cause. */
    public ReportRst(int errorCode, Throwable exception) {
        this.reportId = null;
        this.rptSheetName = null;
        this.errorCode = errorCode;
        this.exception = exception;
    }

    /** Creates a result on the given set and sheet that failed (or waits) with its error code and cause. */
    public ReportRst(String reportId, String rptSheetName, int errorCode, Throwable exception) {
        this.reportId = reportId;
        this.rptSheetName = rptSheetName;
        this.errorCode = errorCode;
        this.exception = exception;
    }

    /** Returns the id of the report set the action produced or ran on. */
    public String getReportId() {
        return reportId;
    }

    /** Returns the name of the sheet the action produced or ran on. */
    public String getRptSheetName() {
        return rptSheetName;
    }

    /** Returns the error code, 0 on success. */
    public int getErrorCode() {
        return errorCode;
    }

    /** Returns the failure, or null. */
    public Throwable getException() {
        return exception;
    }

    /** Returns the data container names to keep on the drill path. */
    public Map getDataContainerNamesForDrillPath() {
        return dataContainerNamesForDrillPath;
    }
}
