package jet.webreport.util;

/** StringUtil of the project (called from jet/web/dhtml/DHTMLActLogic.java). */
public class StringUtil {

    public static Object escapeJSONString(String a0) {
        return null;
    }

    public static int[] parseInt(String a0) {
        return null;
    }

    public static int[] parseInt(String[] a0) {
        return null;
    }
}
