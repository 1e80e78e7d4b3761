package jet.controls;

import java.util.StringTokenizer;
import java.util.Vector;

/** Stand-in for the host class jet.controls.JetVector: a property holding a list of strings (type 9). */
public class JetVector extends JetProperty {

    private static final long serialVersionUID = 1L;

    /** Creates an empty list property with the given name. */
    public JetVector(String name) {
        super(name, new Vector());
        propType = 9;
    }

    /** Returns the list. */
    public Vector getList() {
        return (Vector) value;
    }

    /** Returns the list (as getList; JetStringList narrows it to the selected item). */
    public Object get() {
        return getList();
    }

    /** Stores the comma-separated items of the given text. */
    public void set(String s) {
        Vector list = new Vector();
        if (s != null) {
            StringTokenizer st = new StringTokenizer(s, ",");
            while (st.hasMoreTokens()) {
                list.addElement(st.nextToken().trim());
            }
        }
        value = list;
    }

    /** Returns the items as an array. */
    public String[] toStringArray() {
        Vector list = getList();
        String[] items = new String[list.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(list.elementAt(i));
        }
        return items;
    }

    /** Returns the items joined by commas. */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String[] items = toStringArray();
        for (int i = 0; i < items.length; i++) {
            sb.append(i == 0 ? "" : ",").append(items[i]);
        }
        return sb.toString();
    }
}
