package jet.report;

/** Stand-in for the host class jet.report.JetRptArea: a clickable area of a chart or map, which may carry a link or use the one of the area it is based on. */
public class JetRptArea extends JetRptObject {

    private static final long serialVersionUID = 1L;

    /** The link of this area. */
    protected JetLink link = new JetLink();

    /** The area this one is based on, or null. */
    private JetRptArea basedArea;

    /** Returns the link property. */
    public JetLink getLinkProperty() {
        return link;
    }

    /** Returns the area this one is based on, or null. */
    public JetRptArea getBasedArea() {
        return basedArea;
    }
}
