package toolkit.db;

/** Stand-in for the host class toolkit.db.DbTools (called from jet/api/CatalogAPI.java). */
public class DbTools {

    public static Object DEF_DATE_FORMAT;

    public static Object DEF_TIMESTAMP_FORMAT;

    public static Object DEF_TIME_FORMAT;

    public static Object sExtraNameChar;

    public static String sQuoteChar;

    public static boolean hasTheStringInVector(String a0, java.util.Vector a1) {
        return false;
    }
}
