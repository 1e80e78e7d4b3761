package jet.web.dhtml;

/** ParamDescTool of the project (called from jet/web/dhtml/DHTMLActLogic.java). */
public class ParamDescTool {

    public static java.util.Vector getSortParameters(java.util.List a0, java.util.Locale a1) {
        return null;
    }
}
