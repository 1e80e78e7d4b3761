package jet.controls;

/** Stand-in for the host class jet.controls.JetString: a text property (type 6). */
public class JetString extends JetProperty {

    private static final long serialVersionUID = 1L;

    /** Creates an unnamed empty property. */
    public JetString() {
        this(null, null);
    }

    /** Creates a text property with the given name and value. */
    public JetString(String name, String v) {
        super(name, v);
        propType = 6;
    }

    /** Returns the text. */
    public String get() {
        return (String) value;
    }

    /** Stores the text. */
    public void set(String v) {
        value = v;
    }
}
