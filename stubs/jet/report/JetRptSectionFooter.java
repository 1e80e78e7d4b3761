package jet.report;

/** Stand-in for the host class jet.report.JetRptSectionFooter: the footer of a banded section. */
public class JetRptSectionFooter extends JetRptObject {

    private static final long serialVersionUID = 1L;
}
