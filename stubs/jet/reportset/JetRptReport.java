package jet.reportset;

/** Stand-in for the host class jet.reportset.JetRptReport: one report of a report set, the root of its component tree (a report is also what the design service answers for it, hence the ReportRst base). */
public class JetRptReport extends jet.rptservice.design.ReportRst {

    private static final long serialVersionUID = 1L;

    /** Creates a report with the given name (it is also the sheet name the report answers as a design result). */
    public JetRptReport(String instName) {
        super(null, instName);
        setInstName(instName);
    }

    /** Returns the name shown to users (the display name, or the report name). */
    public String getDisplayName() {
        return getRptObjectDisplayName();
    }

    /** Returns the report set holding this report, or null. */
    public JetRptReportSet getReportset() {
        return getParent() instanceof JetRptReportSet ? (JetRptReportSet) getParent() : null;
    }
}
