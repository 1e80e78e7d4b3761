package jet.controls;

import java.awt.Color;

/** Stand-in for the host class jet.controls.JetColor: a colour property (type 2; null means transparent). */
public class JetColor extends JetProperty {

    private static final long serialVersionUID = 1L;

    /** Creates an unnamed transparent property. */
    public JetColor() {
        this(null, null);
    }

    /** Creates a colour property with the given name and colour. */
    public JetColor(String name, Color c) {
        super(name, c);
        propType = 2;
    }

    /** Returns the colour, or null for transparent. */
    public Color get() {
        return (Color) value;
    }

    /** Stores the colour. */
    public void set(Color c) {
        value = c;
    }

    /** Stores the colour given as an RGB number. */
    public void set(int rgb) {
        value = new Color(rgb);
    }

    /** Stores the colour given as an RGB number. */
    public void set(long rgb) {
        set((int) rgb);
    }

    /** Stores the colour given as an RGB number. */
    public void set(float rgb) {
        set((int) rgb);
    }

    /** Stores the colour given as an RGB number. */
    public void set(double rgb) {
        set((int) rgb);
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
