package jet.report;

/** Stand-in for the host class jet.report.JetRptGeometryObject (called from jet/api/API.java). */
public class JetRptGeometryObject {
}
