package jet.naming;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host class jet.naming.PropertyNameConstant: property names by property id. */
public class PropertyNameConstant {

    /** Id of the indent size property. */
    public static final int INDENT_SIZE = 1823;

    private static final Map NAMES = new HashMap();

    static {
        NAMES.put(new Integer(INDENT_SIZE), "IndentSize");
    }

    /** Returns the property name of the id, or null when the id is unknown. */
    public static String getNameByID(int id) {
        return (String) NAMES.get(new Integer(id));
    }
}
