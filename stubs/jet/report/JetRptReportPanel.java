package jet.report;

/** Stand-in for the host class jet.report.JetRptReportPanel (called from jet/web/dhtml/PropertyInfoImpl.java). */
public class JetRptReportPanel {

    public int iNAppletHeight;

    public int iNAppletWidth;
}
