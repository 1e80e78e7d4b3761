package jet.web.dhtml.util;

import java.util.Hashtable;

/** Reads request parameters with defaults. */
public class MapUtil {

    /** Returns the value of the key as text, or the default when it is missing. */
    public static String getValue(Hashtable map, String key, Object defaultValue) {
        // Passing null as emptyValue means only a missing key takes the default, since no stored
        // value equals null.
        return getValue(map, key, defaultValue, null);
    }

    /**
     * Returns the value of the key as text, or the default (as text) when it is missing or equals
     * emptyValue.
     */
    public static String getValue(Hashtable map, String key, Object defaultValue, String emptyValue) {
        Object value = map.get(key);
        if (value == null || value.equals(emptyValue)) {
            value = defaultValue;
        }
        // A null default for a missing key gives null, not the text "null".
        return value == null ? null : value.toString();
    }
}
