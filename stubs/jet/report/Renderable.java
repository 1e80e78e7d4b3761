package jet.report;

/** Stand-in for the host interface jet.report.Renderable: a report component shown through a renderer. */
public interface Renderable {

    /** Returns the renderer in use, or null. */
    jet.report.mode.common.RptRenderer getCurrentUsedRenderer();
}
