package toolkit.db;

import java.util.Vector;

/** Stand-in for the host class toolkit.db.DbTools: database defaults and small helpers. */
public class DbTools {

    /** Default date format of a connection. */
    public static final String DEF_DATE_FORMAT = "yyyy-MM-dd";
    /** Default time format of a connection. */
    public static final String DEF_TIME_FORMAT = "HH:mm:ss";
    /** Default timestamp format of a connection. */
    public static final String DEF_TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** Extra characters allowed in names without quoting. */
    public static final String sExtraNameChar = "";
    /** Default identifier quote character. */
    public static final String sQuoteChar = "\"";

    /** Returns whether the vector holds the string, case ignored. */
    public static boolean hasTheStringInVector(String value, Vector vector) {
        for (int i = 0; vector != null && i < vector.size(); i++) {
            Object o = vector.get(i);
            if (o != null && o.toString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }
}
