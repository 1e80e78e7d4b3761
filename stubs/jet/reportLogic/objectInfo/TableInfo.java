package jet.reportLogic.objectInfo;

/** Stand-in for the host class jet.reportLogic.objectInfo.TableInfo (called from jet/web/dhtml/DHTMLAssembler.java). */
public class TableInfo {

    public TableInfo() {
    }

    public TableInfo(Object a0, Object a1, java.util.Vector a2) {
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

    public int getCreateTableWay() {
        return 0;
    }

    public void setAlignSummaryVertically(boolean a0) {
    }

    public void setClearCurStyle(boolean a0) {
    }

    public void setCreateTableWay(int a0) {
    }

    public void setHorizontal(boolean a0) {
    }

    public void setStyle(String a0) {
    }

    public void setStyleInherit(boolean a0) {
    }

    public void setWidth(int a0) {
    }
}
