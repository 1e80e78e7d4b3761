package jet.report;

/** Stand-in for the host class jet.report.JetRptSectionPageFooter: the page footer of a banded section. */
public class JetRptSectionPageFooter extends JetRptObject {

    private static final long serialVersionUID = 1L;
}
