package jet.web.dhtml.drillpath;

/** One step of a drill path: the field drilled on and, once a value was clicked, that value. */
public class DrillPathNode {

    private final String name;
    /**
     * Null until a value of the field is clicked; hasValue looks at this field alone.
     */
    private final Object value;
    /**
     * Holds the engine's value_info for the same click; hasValue never reads it.
     */
    private final Object fullValue;

    /** Creates the step; value and fullValue are null for a step not yet drilled on a value. */
    public DrillPathNode(String name, Object value, Object fullValue) {
        this.name = name;
        this.value = value;
        this.fullValue = fullValue;
    }

    /** Returns the value with its whole context, as the engine's value_info. */
    public Object getFullValue() {
        return fullValue;
    }

    /** Returns the field name. */
    public String getName() {
        return name;
    }

    /** Returns the clicked value. */
    public Object getValue() {
        return value;
    }

    /** Tells whether the step carries a value. */
    public boolean hasValue() {
        return value != null;
    }
}
