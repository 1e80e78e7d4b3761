package jet.datastream;

/** Stand-in for the host class jet.datastream.DSArea (called from jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/ExportRuntimeInfo.java, jet/web/dhtml/RptToolkit.java). */
public class DSArea {

    public Object getGroupPath() {
        return null;
    }

    public int getLinkCondition() {
        return 0;
    }

    public Object getParent() {
        return null;
    }

    public jet.report.JetLink getPropertyByName(String a0) {
        return null;
    }

    public jet.datastream.DSSection getSection() {
        return null;
    }

    public Object getTemplate() {
        return null;
    }
}
