package jet.report;

/** Stand-in for the host class jet.report.JetRptSectionPagePanel (called from jet/web/dhtml/DHTMLAssembler.java). */
public class JetRptSectionPagePanel {

    public java.util.Vector getChildren() {
        return null;
    }
}
