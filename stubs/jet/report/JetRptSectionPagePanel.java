package jet.report;

/** Stand-in for the host class jet.report.JetRptSectionPagePanel: a page of a banded section. */
public class JetRptSectionPagePanel extends JetRptPagePanel {

    private static final long serialVersionUID = 1L;
}
