package jet.report.mode;

/** Stand-in for the host class jet.report.mode.CurrentRender (called from jet/web/dhtml/ExportRuntimeInfo.java, jet/web/dhtml/PropertyInfoImpl.java). */
public class CurrentRender {

    public int getRenderType() {
        return 0;
    }

    public java.util.Vector getSupportEvents() {
        return null;
    }
}
