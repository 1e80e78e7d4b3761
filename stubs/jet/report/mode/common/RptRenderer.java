package jet.report.mode.common;

import java.util.Vector;

/** Stand-in for the host class jet.report.mode.common.RptRenderer: the base of the renderers that show a field (text, image, controls...); it knows its render type and the events it supports. */
public class RptRenderer extends jet.report.JetRptObject {

    private static final long serialVersionUID = 1L;

    /** The render type code (0 plain text). */
    protected int renderType;

    /** The names of the events this renderer supports. */
    protected final Vector supportEvents = new Vector();

    /** The custom web actions run on an event, by event name (a List of actions each). */
    private final java.util.Map webActions = new java.util.HashMap();

    /** Returns the custom web actions run on an event, by event name (a List of actions each; the live map). */
    public java.util.Map getWebActions() {
        return webActions;
    }

    /** Creates a renderer of render type 0. */
    public RptRenderer() {
    }

    /** Creates a renderer of the given render type. */
    public RptRenderer(int renderType) {
        this.renderType = renderType;
    }

    /** Returns the render type code. */
    public int getRenderType() {
        return renderType;
    }

    /** Returns the names of the supported events (the live list). */
    public Vector getSupportEvents() {
        return supportEvents;
    }
}
