package jet.reportLogic.objectInfo;

/** Stand-in for the host class jet.reportLogic.objectInfo.CTSumFldInfo (called from jet/web/dhtml/DHTMLAssembler.java). */
public class CTSumFldInfo {

    public void set_blColumnName(String a0) {
    }

    public Object set_label(String a0) {
        return null;
    }
}
