package jet.report.tabular;

/** Stand-in for the host class jet.report.tabular.JetRptTabularCell (called from jet/web/dhtml/PropertyInfoImpl.java). */
public class JetRptTabularCell {
}
