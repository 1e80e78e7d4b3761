package jet.report;

/** Stand-in for the host class jet.report.Width: the width property of a report component (a unit number named "Width"). */
public class Width extends jet.controls.JetUnitNumber {

    private static final long serialVersionUID = 1L;

    /** Creates an empty width property. */
    public Width() {
        super("Width", 0);
    }
}
