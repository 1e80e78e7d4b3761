package jet.reportLogic.objectInfo;

/** Stand-in for the host class jet.reportLogic.objectInfo.CTHdFldInfo (called from jet/web/dhtml/DHTMLAssembler.java). */
public class CTHdFldInfo {

    public CTHdFldInfo() {
    }

    public CTHdFldInfo(String a0, boolean a1) {
    }

    public void set_blColumnName(String a0) {
    }

    public void set_sortOrder(int a0) {
    }

    public Object set_title(String a0) {
        return null;
    }
}
