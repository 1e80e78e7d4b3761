package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptTableDetail (called from jet/web/dhtml/DHTMLActLogic.java). */
public class JetRptTableDetail {
}
