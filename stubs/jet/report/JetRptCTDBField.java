package jet.report;

/** Stand-in for the host class jet.report.JetRptCTDBField: a DB field of a crosstab, placed on the X or Y header at some depth. */
public class JetRptCTDBField extends JetRptDBField {

    private static final long serialVersionUID = 1L;

    /** Whether the field is on the X (column) header. */
    public boolean bNIsXHeader;

    /** The header depth of the field. */
    protected int depth;

    /** Creates an unnamed crosstab field. */
    public JetRptCTDBField() {
    }

    /** Returns the header depth. */
    public int getDepth(Object context) {
        return depth;
    }

    /** Returns whether the field is on the X header. */
    public boolean getIsXHeader(Object context) {
        return bNIsXHeader;
    }
}
