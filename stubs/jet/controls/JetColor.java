package jet.controls;

import java.awt.Color;

/** Stand-in for the host class jet.controls.JetColor: a colour property (type 2; null means transparent). */
public class JetColor extends JetProperty {

    private static final long serialVersionUID = 1L;

    /** Returns the colour, or null for transparent. */
    public Color get() {
        return (Color) value;
    }

    /** Stores the colour. */
    public void set(Color c) {
        value = c;
    }

    /** Stores the colour given as "#rrggbb" or a decimal/hex number; empty or "Transparent" clears it. */
    public void set(String s) {
        if (s == null || s.trim().length() == 0 || s.trim().equalsIgnoreCase("Transparent")) {
            value = null;
        } else {
            value = Color.decode(s.trim());
        }
    }
}
