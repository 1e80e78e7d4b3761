package jet.controls;

/** Stand-in for the host class jet.controls.JetStringList: a string property chosen from a list of strings (type 6). */
public class JetStringList extends JetVector {

    private static final long serialVersionUID = 1L;

    /** The chosen string. */
    private String selected;

    /** Creates an empty list property with the given name. */
    public JetStringList(String name) {
        super(name);
        propType = 6;
    }

    /** Returns the chosen string. */
    public String get() {
        return selected;
    }
}
