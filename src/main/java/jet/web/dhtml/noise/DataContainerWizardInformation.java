package jet.web.dhtml.noise;

/** DataContainerWizardInformation of the project (called from jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/DHTMLService.java). */
public class DataContainerWizardInformation {

    public DataContainerWizardInformation() {
    }

    public DataContainerWizardInformation(String a0) {
    }

    public String getBcName() {
        return null;
    }

    public jet.reportLogic.objectInfo.IExpressionInfo getiExpressionInfo() {
        return null;
    }

    public void setiExpressionInfo(jet.reportLogic.objectInfo.IExpressionInfo a0) {
    }
}
