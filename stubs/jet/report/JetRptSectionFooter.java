package jet.report;

/** Stand-in for the host class jet.report.JetRptSectionFooter (called from jet/web/dhtml/DHTMLAssembler.java). */
public class JetRptSectionFooter {
}
