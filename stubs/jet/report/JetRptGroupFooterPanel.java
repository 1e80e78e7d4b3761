package jet.report;

/** Stand-in for the host class jet.report.JetRptGroupFooterPanel (called from jet/web/dhtml/DHTMLActLogic.java). */
public class JetRptGroupFooterPanel {
}
