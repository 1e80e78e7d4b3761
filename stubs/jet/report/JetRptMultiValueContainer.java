package jet.report;

/** Stand-in for the host class jet.report.JetRptMultiValueContainer: a component holding several values of one field. */
public class JetRptMultiValueContainer extends JetRptObject {

    private static final long serialVersionUID = 1L;
}
