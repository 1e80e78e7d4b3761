package jet.util;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host class jet.util.IntKeyHashtable: a table keyed by ints. */
public class IntKeyHashtable {

    /** The entries. */
    private final Map entries = new HashMap();

    /** Puts a value under a key. */
    public void put(int key, Object value) {
        entries.put(Integer.valueOf(key), value);
    }

    /** Returns the number of entries. */
    public int size() {
        return entries.size();
    }
}
