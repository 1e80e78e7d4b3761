package jet.report;

/** Stand-in for the host class jet.report.JetRptTextBox: a text box, a container of text and fields. */
public class JetRptTextBox extends JRObjectTemplate {

    private static final long serialVersionUID = 1L;
}
