package jet.reportLogic.objectInfo;

/** Stand-in for the host class jet.reportLogic.objectInfo.ParamFormInfo (called from jet/web/dhtml/DHTMLAssembler.java). */
public class ParamFormInfo {

    public ParamFormInfo() {
    }

    public ParamFormInfo(java.util.List a0, java.util.Map a1, java.util.Map a2, java.util.Map a3, java.util.List a4) {
    }

    public ParamFormInfo(java.util.Map a0, java.util.Map a1, java.util.List a2) {
    }

    public void setSubmitButton(jet.reportLogic.objectInfo.DisplayFieldInfo a0) {
    }
}
