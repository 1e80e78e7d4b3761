package jet.datastream;

/** Stand-in for the host class jet.datastream.DSPicture (called from jet/web/dhtml/ExportRuntimeInfo.java, jet/web/dhtml/RptToolkit.java). */
public class DSPicture {

    public int getLinkCondition() {
        return 0;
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
