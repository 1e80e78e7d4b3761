package jet.report;

/** Stand-in for the host class jet.report.JRObjectTemplate: the base of the visible report components (fields, pictures, shapes, charts...) that have a size and a display mode. */
public class JRObjectTemplate extends JetRptObject {

    private static final long serialVersionUID = 1L;

    /** The width property. */
    public Width width = new Width();

    /** The display mode (renderers) of this component, or null. */
    protected jet.report.mode.JetRptMode mode;

    /** Creates an unnamed component. */
    public JRObjectTemplate() {
        addProperty(width);
    }

    /** Creates a component with the given instance name. */
    public JRObjectTemplate(String instName) {
        super(instName);
        addProperty(width);
    }

    /** Finishes set-up after a property changed; the stand-in keeps nothing derived from its properties, so there is nothing to recompute. */
    public void afterInit() {
    }

    /** Returns the display mode, or null. */
    public jet.report.mode.JetRptMode getJetRptMode() {
        return mode;
    }

    /** Sets the display mode. */
    public void setJetRptMode(jet.report.mode.JetRptMode mode) {
        this.mode = mode;
    }
}
