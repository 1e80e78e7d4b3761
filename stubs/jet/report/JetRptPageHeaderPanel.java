package jet.report;

/** Stand-in for the host class jet.report.JetRptPageHeaderPanel (called from jet/web/dhtml/PropertyInfoImpl.java). */
public class JetRptPageHeaderPanel {
}
