package jet.report;

/** Stand-in for the host class jet.report.JetRptPageFooterPanel (called from jet/web/dhtml/PropertyInfoImpl.java). */
public class JetRptPageFooterPanel {
}
