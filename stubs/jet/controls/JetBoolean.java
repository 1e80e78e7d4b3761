package jet.controls;

/** Stand-in for the host class jet.controls.JetBoolean: a boolean property (type 1). */
public class JetBoolean extends JetProperty {

    private static final long serialVersionUID = 1L;

    /** Creates a boolean property with the given name and value. */
    public JetBoolean(String name, boolean v) {
        super(name, Boolean.valueOf(v));
        propType = 1;
    }

    /** Returns the value. */
    public boolean get() {
        return Boolean.TRUE.equals(value);
    }

    /** Returns the value. */
    public boolean booleanValue() {
        return get();
    }

    /** Stores the value. */
    public void set(boolean v) {
        value = Boolean.valueOf(v);
    }

    /** Stores the value parsed from "true"/"false". */
    public void set(String v) {
        value = Boolean.valueOf(v != null && v.trim().equalsIgnoreCase("true"));
    }
}
