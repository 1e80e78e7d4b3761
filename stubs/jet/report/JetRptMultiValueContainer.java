package jet.report;

/** Stand-in for the host class jet.report.JetRptMultiValueContainer (called from jet/web/dhtml/DHTMLActLogic.java). */
public class JetRptMultiValueContainer {
}
