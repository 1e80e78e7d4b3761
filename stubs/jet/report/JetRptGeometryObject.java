package jet.report;

/** Stand-in for the host class jet.report.JetRptGeometryObject: a drawn shape (line, box, oval) of a report. */
public class JetRptGeometryObject extends JRObjectTemplate {

    private static final long serialVersionUID = 1L;
}
