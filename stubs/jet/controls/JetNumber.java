package jet.controls;

/** Stand-in for the host class jet.controls.JetNumber: a numeric property (type 5). */
public class JetNumber extends JetProperty {

    private static final long serialVersionUID = 1L;

    /** Creates a number property with the given name and value. */
    public JetNumber(String name, Number value) {
        super(name, value);
        propType = 5;
    }

    /** Returns the number (0 when unset). */
    protected Number number() {
        return value instanceof Number ? (Number) value : Integer.valueOf(0);
    }

    /** Returns the value as an int. */
    public int get() {
        return number().intValue();
    }

    /** Returns the value as an int. */
    public int intValue() {
        return number().intValue();
    }

    /** Returns the value as a long. */
    public long longValue() {
        return number().longValue();
    }

    /** Returns the value as a float. */
    public float floatValue() {
        return number().floatValue();
    }

    /** Returns the value as a double. */
    public double doubleValue() {
        return number().doubleValue();
    }

    /** Stores an int value. */
    public void set(int v) {
        value = Integer.valueOf(v);
    }

    /** Stores a long value. */
    public void set(long v) {
        value = Long.valueOf(v);
    }

    /** Stores a float value. */
    public void set(float v) {
        value = Float.valueOf(v);
    }

    /** Stores a double value. */
    public void set(double v) {
        value = Double.valueOf(v);
    }

    /** Stores a number given as text: an int when it has no fraction, else a double. */
    public void set(String text) {
        String trimmed = text == null ? "" : text.trim();
        if (trimmed.length() == 0) {
            value = Integer.valueOf(0);
        } else if (trimmed.matches("[-+]?\\d+")) {
            value = Integer.valueOf(trimmed);
        } else {
            value = Double.valueOf(trimmed);
        }
    }

    /** Returns the value as text. */
    public String toUnitString() {
        return String.valueOf(number());
    }
}
