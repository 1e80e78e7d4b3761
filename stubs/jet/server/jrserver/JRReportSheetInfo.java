package jet.server.jrserver;

/** Stand-in for the host class jet.server.jrserver.JRReportSheetInfo: the report, description and extra data of an on-demand report. */
public class JRReportSheetInfo {

    private final String report;

    private final String description;

    private final Object data;

    /** Creates the info for a report with its description and extra data. */
    public JRReportSheetInfo(String report, String description, Object data) {
        this.report = report;
        this.description = description;
        this.data = data;
    }
}
