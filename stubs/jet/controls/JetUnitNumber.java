package jet.controls;

/** Stand-in for the host class jet.controls.JetUnitNumber: a length property kept in internal units (type 4). */
public class JetUnitNumber extends JetNumber {

    private static final long serialVersionUID = 1L;

    /** Creates a length property with the given name and value in units. */
    public JetUnitNumber(String name, int units) {
        super(name, Integer.valueOf(units));
        propType = 4;
    }

    /** Returns the value in units. */
    public int getUnit() {
        return get();
    }

    /** Stores a value in units (a Number; anything else is ignored). */
    public void setUnitValue(Object units) {
        if (units instanceof Number) {
            value = Integer.valueOf(((Number) units).intValue());
        }
    }

    /** Returns the value as text, with at most the given number of decimals. */
    public String getInspValue(int minDecimals, int maxDecimals) {
        java.text.NumberFormat format = java.text.NumberFormat.getInstance(java.util.Locale.US);
        format.setGroupingUsed(false);
        format.setMinimumFractionDigits(minDecimals);
        format.setMaximumFractionDigits(maxDecimals);
        return format.format(number().doubleValue());
    }
}
