package jet.reportLogic.objectInfo;

/** Stand-in for the host class jet.reportLogic.objectInfo.FooterInfo (called from jet/web/dhtml/DHTMLAssembler.java). */
public class FooterInfo {

    public FooterInfo() {
    }

    public FooterInfo(java.util.Vector a0) {
    }

    public FooterInfo(java.util.Vector a0, int a1, int a2) {
    }

    public void addDisplayInfo(jet.reportLogic.objectInfo.DisplayFieldInfo a0) {
    }

    public void setHeight(int a0) {
    }

    public void setProperty(String a0, String a1) {
    }

    public void setWidth(int a0) {
    }
}
