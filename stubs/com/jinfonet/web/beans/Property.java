package com.jinfonet.web.beans;

/** Stand-in for the host class com.jinfonet.web.beans.Property: a named value with a display name. */
public class Property {

    private final String name;

    private final Object value;

    private final String dispName;

    /** Creates a property. */
    public Property(String name, Object value, String dispName) {
        this.name = name;
        this.value = value;
        this.dispName = dispName;
    }

    /** Returns the value. */
    public Object getValue() {
        return value;
    }

    /** Returns the value as text, or null. */
    public String stringValue() {
        return value == null ? null : String.valueOf(value);
    }

    /** Returns the value as an int: a number's int value, else the text parsed, 0 when null. */
    public int intValue() {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null ? 0 : Integer.parseInt(String.valueOf(value).trim());
    }

    /** Returns the value as a boolean: true for Boolean.TRUE or the text "true". */
    public boolean booleanValue() {
        return value != null && Boolean.parseBoolean(String.valueOf(value));
    }
}
