package jet.reportLogic.objectInfo;

/** Stand-in for the host class jet.reportLogic.objectInfo.DetailInfo (called from jet/web/dhtml/DHTMLAssembler.java). */
public class DetailInfo {

    public DetailInfo() {
    }

    public DetailInfo(java.util.Vector a0, boolean a1, boolean a2, boolean a3) {
    }

    public void addDisplayInfo(jet.reportLogic.objectInfo.DisplayFieldInfo a0) {
    }

    public void setHeight(int a0) {
    }

    public void setWidth(int a0) {
    }
}
