package jet.bean;

/** Stand-in for the host class jet.bean.ReportInfo: a report sheet's name, display name, description, run status and bursting schemas. */
public class ReportInfo {

    private final String rptName;

    private final String displayName;

    private final String description;

    private final int rptStatus;

    private final String[] burstingSchemas;

    /** Creates the info of a report sheet. */
    public ReportInfo(String rptName, String displayName, String description, int rptStatus, String[] burstingSchemas) {
        this.rptName = rptName;
        this.displayName = displayName;
        this.description = description;
        this.rptStatus = rptStatus;
        this.burstingSchemas = burstingSchemas;
    }

    /** Returns the report name. */
    public String getRptName() {
        return rptName;
    }

    /** Returns the display name. */
    public String getDisplayName() {
        return displayName;
    }

    /** Returns the description. */
    public String getDescription() {
        return description;
    }

    /** Returns the run status (0 when open). */
    public int getRptStatus() {
        return rptStatus;
    }

    /** Returns the bursting schemas, or null. */
    public String[] getBurstingSchemas() {
        return burstingSchemas;
    }
}
