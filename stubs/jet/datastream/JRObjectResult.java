package jet.datastream;

/** Stand-in for the host class jet.datastream.JRObjectResult (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/RptToolkit.java, jet/web/dhtml/ToDetailInfo.java). */
public class JRObjectResult {

    public Object getGroupPath() {
        return null;
    }

    public int getGroupTreeIDX() {
        return 0;
    }

    public int getObjectType() {
        return 0;
    }

    public Object getParent() {
        return null;
    }

    public jet.util.Propertiable getPropertyByName(String a0) {
        return null;
    }

    public jet.datastream.DSSection getSection() {
        return null;
    }

    public jet.datastream.JRObjectResult getTableRow() {
        return null;
    }

    public jet.report.JetRptPicture getTemplate() {
        return null;
    }
}
