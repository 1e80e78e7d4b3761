package jet.reportset;

/** Stand-in for the host class jet.reportset.JetRptDataSet (called from jet/web/dhtml/RptToolkit.java). */
public class JetRptDataSet {
}
