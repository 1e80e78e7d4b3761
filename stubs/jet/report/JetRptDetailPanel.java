package jet.report;

/** Stand-in for the host class jet.report.JetRptDetailPanel (called from jet/web/dhtml/DHTMLActLogic.java). */
public class JetRptDetailPanel {
}
