package jet.web.dhtml.util;

/** MapUtil of the project (called from jet/web/dhtml/DHTMLSaveResult.java). */
public class MapUtil {

    public static Object getValue(java.util.Hashtable a0, String a1, Integer a2, String a3) {
        return null;
    }

    public static Object getValue(java.util.Hashtable a0, String a1, String a2) {
        return null;
    }

    public static Object getValue(java.util.Hashtable a0, String a1, String a2, String a3) {
        return null;
    }
}
