package jet.report;

/** Stand-in for the host class jet.report.JetRptArea (called from jet/web/dhtml/ExportRuntimeInfo.java, jet/web/dhtml/RptToolkit.java). */
public class JetRptArea {

    public Object getBasedArea() {
        return null;
    }

    public jet.report.JetLink getLinkProperty() {
        return null;
    }

    public int getObjectType() {
        return 0;
    }

    public Object getPropertyByName(String a0) {
        return null;
    }
}
