package jet.report;

/** Stand-in for the host class jet.report.JetRptSubReport (called from jet/web/dhtml/DHTMLActLogic.java). */
public class JetRptSubReport {
}
