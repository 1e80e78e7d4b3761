package jet.web.dhtml;

/** DataTools of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLService.java, jet/web/dhtml/RptToolkit.java, jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class DataTools {

    public static String format(jet.util.DbValueFormat a0, jet.connect.DbValue a1, String a2) {
        return null;
    }

    public static char getDataType(Object a0) {
        return 0;
    }

    public static boolean isBooleanSQLType(int a0) {
        return false;
    }

    public static jet.util.DbValueFormat makeDbValueFormat(int a0, String a1, java.util.Locale a2) {
        return null;
    }

    /** Returns the value as text, or null for a null value. */
    public static String parseValueToString(jet.connect.DbValue a0, Object a1) {
        return a0 == null || a0.isNull() ? null : String.valueOf(a0.getValue());
    }
}
