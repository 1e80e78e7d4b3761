package jet.rptservice.design;

/** Stand-in for the host class jet.rptservice.design.ReportInformation: the description of a report sheet. */
public class ReportInformation {

    /** The name shown for the report. */
    private final String rptDisplayName;

    /** Creates the description. */
    public ReportInformation(String rptDisplayName) {
        this.rptDisplayName = rptDisplayName;
    }

    /** Returns the name shown for the report. */
    public String getRptDisplayName() {
        return rptDisplayName;
    }
}
