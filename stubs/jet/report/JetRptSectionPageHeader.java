package jet.report;

/** Stand-in for the host class jet.report.JetRptSectionPageHeader (called from jet/web/dhtml/DHTMLAssembler.java). */
public class JetRptSectionPageHeader {

    public Object getInstName() {
        return null;
    }
}
