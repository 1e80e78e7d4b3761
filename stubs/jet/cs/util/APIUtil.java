package jet.cs.util;

/** Stand-in for the host class jet.cs.util.APIUtil (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/RptToolkit.java). */
public class APIUtil {

    public static Object getScreenResolution() {
        return null;
    }

    public static String[][] getSupportedEncodings() {
        return null;
    }
}
