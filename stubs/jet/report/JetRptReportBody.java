package jet.report;

/** Stand-in for the host class jet.report.JetRptReportBody (called from jet/web/dhtml/PropertyInfoImpl.java). */
public class JetRptReportBody {
}
