package jet.reportLogic.objectInfo;

/** Stand-in for the host class jet.reportLogic.objectInfo.CrosstableInfo (called from jet/web/dhtml/DHTMLAssembler.java). */
public class CrosstableInfo {

    public CrosstableInfo() {
    }

    public CrosstableInfo(Object a0, Object a1, java.util.Vector a2, java.util.Vector a3, java.util.Vector a4) {
    }

    public void setClearCurStyle(boolean a0) {
    }

    public void setHorizontal(boolean a0) {
    }

    public void setPosition(int a0) {
    }

    public void setStyle(String a0) {
    }

    public void setStyleInherit(boolean a0) {
    }
}
