package jet.webreport;

/** ActionParameter of the project (called from jet/webreport/service/action/ActionFactory.java, jet/webreport/service/action/ExportSheetAction.java). */
public class ActionParameter {

    public String getActionName() {
        return null;
    }

    public java.util.Map getAllParameters() {
        return null;
    }
}
