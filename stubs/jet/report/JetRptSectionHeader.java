package jet.report;

/** Stand-in for the host class jet.report.JetRptSectionHeader (called from jet/web/dhtml/DHTMLAssembler.java). */
public class JetRptSectionHeader {
}
