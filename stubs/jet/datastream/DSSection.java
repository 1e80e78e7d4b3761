package jet.datastream;

/** Stand-in for the host class jet.datastream.DSSection (called from jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/ExportRuntimeInfo.java, jet/web/dhtml/ToDetailInfo.java). */
public class DSSection {

    public java.util.Vector getChildren() {
        return null;
    }

    public jet.dataengine.api.group.GroupInfo[] getGroupInfoChain() {
        return null;
    }

    public int[][] getGroupPath() {
        return null;
    }

    public int[][] getGroupPath(jet.datastream.DSSection a0) {
        return null;
    }

    public int getGroupTreeIDX() {
        return 0;
    }

    public jet.report.JetRptObject getTemplate() {
        return null;
    }

    public boolean hasGroup(jet.datastream.DSSection a0) {
        return false;
    }

    public boolean isRootGroup(jet.datastream.DSSection a0) {
        return false;
    }

    public boolean notEmpty(String a0) {
        return false;
    }

    public Object wrapKeyValuePair(String a0, String a1, String a2) {
        return null;
    }
}
