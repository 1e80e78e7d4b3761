package jet.datastream;

/** Stand-in for the host class jet.datastream.DSField (called from jet/web/dhtml/ExportRuntimeInfo.java, jet/web/dhtml/RptToolkit.java). */
public class DSField {

    public int getLinkCondition() {
        return 0;
    }

    public int getObjectType() {
        return 0;
    }

    public jet.util.Propertiable getPropertyByName(String a0) {
        return null;
    }

    public jet.datastream.DSSection getSection() {
        return null;
    }

    public jet.report.JetRptField getTemplate() {
        return null;
    }
}
