package jet.rptservice.api;

/** Stand-in for the host class jet.rptservice.api.ParameterFormEnv (called from jet/web/dhtml/DHTMLActLogic.java). */
public class ParameterFormEnv {

    public jet.formula.ParamDesc[] getAllParameters() {
        return null;
    }

    public jet.formula.ParamDesc[] paramValueChanged(String a0, Object a1) {
        return null;
    }
}
