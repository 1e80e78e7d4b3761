package jet.web.dhtml.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** Walks the keys of a Hashtable (safe to remove entries while walking), and compares and prints tables. */
public class HashtableUtil {

    private final Hashtable source;
    private Vector keys;
    private int keyIndex;

    /** Walks the keys of the table. */
    public HashtableUtil(Hashtable source) {
        this.source = source;
        resetKeysIndex();
    }

    /** Tells whether a key is left. */
    public boolean hasNextKey() {
        return keyIndex < keys.size();
    }

    /** Returns the next key. */
    public Object nextKey() {
        // Past the last key this throws, so check hasNextKey first.
        return keys.get(keyIndex++);
    }

    /** Starts again from the first key of the table as it is now. */
    public void resetKeysIndex() {
        // Keys are copied, so removing entries while walking does not disturb the walk. Keys added
        // later are seen only after the next reset.
        keys = new Vector(source.keySet());
        keyIndex = 0;
    }

    /** Tells whether the two tables hold equal entries. */
    public static boolean compare(Hashtable first, Hashtable second) {
        // Two nulls are equal; a null and a table are not.
        return first == null ? second == null : first.equals(second);
    }

    /** Returns the entries as "key=value" separated by ", ". */
    public static String toString(Hashtable table) {
        if (table == null) {
            return "null";
        }
        StringBuffer text = new StringBuffer();
        for (Enumeration e = table.keys(); e.hasMoreElements();) {
            Object key = e.nextElement();
            // Entries come in the table's key order, which is not fixed, so equal tables may print
            // differently.
            text.append(text.length() > 0 ? ", " : "").append(key).append('=').append(table.get(key));
        }
        return text.toString();
    }
}
