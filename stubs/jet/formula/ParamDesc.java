package jet.formula;

import java.util.Locale;
import java.util.Vector;

/** Stand-in for the host class jet.formula.ParamDesc: a report parameter with its type, prompt, limits, values and display values. */
public class ParamDesc implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /** The parameter name. */
    public String name;
    private String type;
    private String prompt;
    private Vector limits = new Vector();
    private Vector values = new Vector();
    private Vector showValues = new Vector();
    private String format;
    private int beColumn;
    private Object index;
    private int defaultIndex;
    private int whenOutOfRange;

    /** Creates an unnamed parameter. */
    public ParamDesc() {
    }

    /** Creates a parameter: name, type, prompt, limits, values, format, value source kind and index. */
    public ParamDesc(String name, String type, String prompt, Vector limits, Vector values, String format, int beColumn, Object index) {
        this.name = name;
        this.type = type;
        this.prompt = prompt;
        this.limits = limits == null ? new Vector() : limits;
        this.values = values == null ? new Vector() : values;
        this.format = format;
        this.beColumn = beColumn;
        this.index = index;
    }

    /** Returns the parameter name. */
    public String getName() {
        return name;
    }

    /** Returns the parameter type. */
    public String getType() {
        return type;
    }

    /** Returns the prompt text. */
    public String getPrompt() {
        return prompt;
    }

    /** Returns the value format. */
    public String getFormat() {
        return format;
    }

    /** Returns the kind of value source (4: values shown from a column of their own). */
    public int getBeColumn() {
        return beColumn;
    }

    /** Returns the values. */
    public Vector getValues() {
        return values;
    }

    /** Returns the values shown to users when they differ from the values. */
    public Vector getShowValues() {
        return showValues;
    }

    /** Returns the values as text. */
    public Vector getDisplayValues(Locale locale) {
        Vector display = new Vector();
        for (int i = 0; i < values.size(); i++) {
            display.add(values.get(i) == null ? "" : values.get(i).toString());
        }
        return display;
    }

    /** Returns the lower and upper limits. */
    public Vector getLimit() {
        return limits;
    }

    /** Sets the lower and upper limits (empty for none); each must be a value of the type, and a numeric lower limit not above the upper one. */
    public void setLimit(Vector limits, Locale locale) throws jet.exception.InvalidParameterException {
        Vector checked = limits == null ? new Vector() : limits;
        for (int i = 0; i < checked.size(); i++) {
            checkValue(checked.get(i));
        }
        if (checked.size() == 2 && number(checked.get(0)) != null && number(checked.get(1)) != null
                && number(checked.get(0)).doubleValue() > number(checked.get(1)).doubleValue()) {
            throw new jet.exception.InvalidParameterException(name + ": lower limit " + checked.get(0) + " is above upper limit " + checked.get(1));
        }
        this.limits = checked;
    }

    /** Sets the values; each must be a value of the type. */
    public void setValues(Vector values, Locale locale) throws jet.exception.InvalidParameterException {
        Vector checked = values == null ? new Vector() : values;
        for (int i = 0; i < checked.size(); i++) {
            checkValue(checked.get(i));
        }
        this.values = checked;
    }

    /** Refuses a value that is not of the parameter's type (Integer, Number, Currency, Boolean; other types take any text; empty is allowed). */
    private void checkValue(Object value) throws jet.exception.InvalidParameterException {
        String text = value == null ? "" : value.toString().trim();
        boolean ok = text.length() == 0 || !("Integer".equals(type) || "Number".equals(type) || "Currency".equals(type) || "Boolean".equals(type))
                || ("Boolean".equals(type) ? "true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text) : number(text) != null
                        && (!"Integer".equals(type) || text.matches("[-+]?\\d+")));
        if (!ok) {
            throw new jet.exception.InvalidParameterException(name + ": \"" + text + "\" is not a " + type + " value");
        }
    }

    /** Returns the text of the value as a number, or null when it is none. */
    private static Double number(Object value) {
        try {
            return value == null ? null : Double.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Returns the index of the default value. */
    public int getDefaultIndex() {
        return defaultIndex;
    }

    /** Sets the index of the default value. */
    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    /** Sets what happens for a value out of the limits. */
    public void setWhenOutOfRange(int whenOutOfRange) {
        this.whenOutOfRange = whenOutOfRange;
    }
}
