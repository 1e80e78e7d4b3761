package jet.reportLogic.objectInfo;

/** Stand-in for the host class jet.reportLogic.objectInfo.SortInfo (called from jet/web/dhtml/DHTMLAssembler.java). */
public class SortInfo {

    public SortInfo() {
    }

    public SortInfo(String a0, int a1) {
    }
}
