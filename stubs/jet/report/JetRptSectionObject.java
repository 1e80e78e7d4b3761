package jet.report;

/** Stand-in for the host class jet.report.JetRptSectionObject: a banded section, a data container of group and detail panels. */
public class JetRptSectionObject extends JetRptDataContainer {

    private static final long serialVersionUID = 1L;

    /** Creates a component with the given instance name. */
    public JetRptSectionObject(String instName) {
        super(instName);
    }
}
