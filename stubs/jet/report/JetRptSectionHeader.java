package jet.report;

/** Stand-in for the host class jet.report.JetRptSectionHeader: the header of a banded section. */
public class JetRptSectionHeader extends JetRptObject {

    private static final long serialVersionUID = 1L;
}
