package jet.controls;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the host class jet.controls.JetEnumeration: a property holding one key of a fixed key-to-number set (type 3). */
public class JetEnumeration extends JetProperty {

    private static final long serialVersionUID = 1L;

    /** The choices: key to number, in declaration order. */
    private final Map<String, Integer> choices = new LinkedHashMap<String, Integer>();

    /** Creates an enumeration with the given keys and their numbers, holding the given number. */
    public JetEnumeration(String name, String[] keys, int[] numbers, int current) {
        super(name, Integer.valueOf(current));
        propType = 3;
        for (int i = 0; i < keys.length; i++) {
            choices.put(keys[i], Integer.valueOf(numbers[i]));
        }
    }

    /** Returns the key to number table. */
    public Hashtable getEnumerationSet() {
        return new Hashtable<String, Integer>(choices);
    }

    /** Returns the keys in declaration order. */
    public List getPropertyChoice() {
        return new ArrayList<String>(choices.keySet());
    }

    /** Returns the current number. */
    public int intValue() {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** Returns the key of the current number, or null. */
    public String getCurKey() {
        for (Map.Entry<String, Integer> e : choices.entrySet()) {
            if (e.getValue().intValue() == intValue()) {
                return e.getKey();
            }
        }
        return null;
    }

    /** Stores the given number. */
    public void set(Integer number) {
        value = number;
    }

    /** Stores the number of the given key (ignored when the key is unknown). */
    public void set(String key) {
        Integer number = choices.get(key);
        if (number != null) {
            value = number;
        }
    }
}
