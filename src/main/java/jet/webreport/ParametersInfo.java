package jet.webreport;

/** ParametersInfo of the project (called from jet/web/dhtml/ExportRuntimeInfo.java). */
public class ParametersInfo {

    public jet.webreport.beans.Parameter getParameter(String a0) {
        return null;
    }
}
