package jet.reportLogic.objectInfo;

/** Stand-in for the host class jet.reportLogic.objectInfo.GroupInfo (called from jet/web/dhtml/DHTMLAssembler.java). */
public class GroupInfo {

    public GroupInfo() {
    }

    public GroupInfo(Object a0, Object a1, int a2) {
    }

    public GroupInfo(String a0, Object a1, int a2, Object a3, boolean a4) {
    }

    public Object addChild(jet.reportLogic.objectInfo.DetailInfo a0) {
        return null;
    }

    public Object addChild(jet.reportLogic.objectInfo.GroupInfo a0) {
        return null;
    }

    public void addFooterInfo(jet.reportLogic.objectInfo.FooterInfo a0) {
    }

    public void addHeaderInfo(jet.reportLogic.objectInfo.HeaderInfo a0) {
    }

    public void addSortInfo(jet.reportLogic.objectInfo.SortInfo a0) {
    }

    public jet.universe.summary.JetUSpecFuncInfo getAdvOption() {
        return null;
    }

    public jet.reportLogic.objectInfo.FooterInfo getFooterInfo(int a0) {
        return null;
    }

    public java.util.Vector getFooterInfos() {
        return null;
    }

    public jet.universe.businesslogic.impl.Category getGroupFieldInfo() {
        return null;
    }

    public jet.reportLogic.objectInfo.HeaderInfo getHeaderInfo(int a0) {
        return null;
    }

    public java.util.Vector getHeaderInfos() {
        return null;
    }

    public void setCombineGroupHeader(boolean a0) {
    }

    public void setCreateGroupColumn(boolean a0) {
    }

    public void setIndentSize(int a0) {
    }
}
