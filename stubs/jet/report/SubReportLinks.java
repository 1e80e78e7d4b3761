package jet.report;

/** Stand-in for the host class jet.report.SubReportLinks: the value of a sub-report link property (the report and its link parameters). */
public class SubReportLinks implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /** The linked report name. */
    public String rptName;

    /** The link parameters. */
    public String links;
}
