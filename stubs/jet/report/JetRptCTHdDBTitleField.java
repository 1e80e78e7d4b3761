package jet.report;

/** Stand-in for the host class jet.report.JetRptCTHdDBTitleField: the title of a crosstab header field, at the same header and depth as that field. */
public class JetRptCTHdDBTitleField extends JetRptTextField {

    private static final long serialVersionUID = 1L;

    /** Whether the title is on the X header. */
    private boolean xHeader;

    /** The header depth. */
    private int depth;

    /** Returns the header depth. */
    public int getDepth(Object context) {
        return depth;
    }

    /** Returns whether the title is on the X header. */
    public boolean getIsXHeader(Object context) {
        return xHeader;
    }
}
