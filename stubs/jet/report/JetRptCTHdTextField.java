package jet.report;

/** Stand-in for the host class jet.report.JetRptCTHdTextField (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class JetRptCTHdTextField {
}
