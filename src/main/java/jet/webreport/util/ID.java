package jet.webreport.util;

import java.io.Serializable;

/** A unique identifier made from text; two IDs made from the same text are equal. */
public class ID implements Serializable {

    /**
     * Serialized IDs can be read back only while this number and the single field stay as they
     * are.
     */
    private static final long serialVersionUID = 1L;

    private final String value;

    /** Creates the ID of the given text. */
    public ID(String value) {
        // The text is not checked; hashCode throws NullPointerException when it is null.
        this.value = value;
    }

    /** Compares by text. */
    public boolean equals(Object obj) {
        return obj instanceof ID && ((ID) obj).value.equals(value);
    }

    /** Hashes the text. */
    public int hashCode() {
        return value.hashCode();
    }

    /** Returns the text. */
    public String toString() {
        return value;
    }
}
