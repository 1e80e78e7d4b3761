package jet.webreport.beans;

import java.util.ArrayList;
import java.util.List;

/** A report parameter: its name, its current values and the values as shown to the user. */
public class Parameter {

    private final String name;

    private final List values;

    private final List displayValues;

    /** Creates a parameter with copies of its values and display values. */
    public Parameter(String name, List values, List displayValues) {
        this.name = name;
        // Copies keep later changes to the caller's lists out of this bean; a null list becomes an
        // empty one, never null.
        this.values = values == null ? new ArrayList() : new ArrayList(values);
        this.displayValues = displayValues == null ? new ArrayList() : new ArrayList(displayValues);
    }

    /** Returns the parameter name. */
    public String getName() {
        return name;
    }
}
