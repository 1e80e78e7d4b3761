package jet.reportLogic.objectInfo;

/** Stand-in for the host class jet.reportLogic.objectInfo.SectionObjectInfo (called from jet/web/dhtml/DHTMLAssembler.java). */
public class SectionObjectInfo {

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

    public void addPageFooterInfo(jet.reportLogic.objectInfo.FooterInfo a0) {
    }

    public void addPageHeaderInfo(jet.reportLogic.objectInfo.HeaderInfo a0) {
    }

    public void setAlignSummaryVertically(boolean a0) {
    }

    public void setClearCurStyle(boolean a0) {
    }

    public void setHeight(int a0) {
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
