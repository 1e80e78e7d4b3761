package jet.webreport.service;

/** ParameterKit of the project (called from jet/web/dhtml/DHTMLService.java). */
public class ParameterKit {

    public static Object getParameter(jet.formula.ParamDesc a0, java.util.Locale a1, long a2) {
        return null;
    }
}
