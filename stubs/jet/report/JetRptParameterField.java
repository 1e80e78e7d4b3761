package jet.report;

/** Stand-in for the host class jet.report.JetRptParameterField (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class JetRptParameterField {
}
