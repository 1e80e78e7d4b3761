package jet.report;

/** Stand-in for the host class jet.report.JetRptSectionPageHeader: the page header of a banded section. */
public class JetRptSectionPageHeader extends JetRptObject {

    private static final long serialVersionUID = 1L;
}
