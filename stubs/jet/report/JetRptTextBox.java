package jet.report;

/** Stand-in for the host class jet.report.JetRptTextBox (called from jet/web/dhtml/PropertyInfoImpl.java). */
public class JetRptTextBox {
}
