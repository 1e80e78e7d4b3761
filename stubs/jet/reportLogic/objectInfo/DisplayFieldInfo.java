package jet.reportLogic.objectInfo;

/** Stand-in for the host class jet.reportLogic.objectInfo.DisplayFieldInfo (called from jet/web/dhtml/DHTMLAssembler.java). */
public class DisplayFieldInfo {

    public DisplayFieldInfo() {
    }

    public DisplayFieldInfo(Object a0, Object a1, Object a2, Integer a3, int a4, int a5, int a6, int a7) {
    }

    public DisplayFieldInfo(Object a0, Object a1, Object a2, Object a3) {
    }

    public DisplayFieldInfo(Object a0, Object a1, String a2, Object a3) {
    }

    public DisplayFieldInfo(Object a0, Object a1, String a2, Object a3, int a4, int a5, int a6, int a7) {
    }

    public DisplayFieldInfo(Object a0, String a1, String a2, Object a3) {
    }

    public DisplayFieldInfo(String a0, Object a1, String a2, Object a3) {
    }

    public DisplayFieldInfo(String a0, Object a1, String a2, jet.reportLogic.objectInfo.FooterInfo a3) {
    }

    public DisplayFieldInfo(String a0, Object a1, String a2, jet.reportLogic.objectInfo.HeaderInfo a3) {
    }

    public void setDataSourceName(Object a0) {
    }

    public void setDetailColumnIndex(int a0) {
    }

    public void setFieldType(int a0) {
    }

    public void setHeight(int a0) {
    }

    public void setProperties(java.util.Hashtable a0) {
    }

    public void setRenderType(int a0) {
    }

    public void setShowSummaryColumn(int a0) {
    }

    public void setSummaryInfo(boolean a0, int a1, Object a2) {
    }

    public void setSummaryInfo(boolean a0, Object a1, Object a2) {
    }

    public Object setSystemFieldType(int a0) {
        return null;
    }

    public void setTitle(jet.reportLogic.objectInfo.DisplayFieldInfo a0) {
    }

    public void setWidth(int a0) {
    }

    public void setX(int a0) {
    }

    public void setY(int a0) {
    }
}
