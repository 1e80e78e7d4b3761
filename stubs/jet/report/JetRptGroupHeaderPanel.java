package jet.report;

/** Stand-in for the host class jet.report.JetRptGroupHeaderPanel (called from jet/web/dhtml/DHTMLActLogic.java). */
public class JetRptGroupHeaderPanel {
}
