package jet.datastream;

import jet.connect.DbValue;

/** Stand-in for the host class jet.datastream.DSDBField: a field showing a column value on a built page. */
public class DSDBField extends DSField {

    /** The value shown. */
    private final DbValue value;

    /** Creates the field built from the given template, showing the given value. */
    public DSDBField(DSTemplatible template, DbValue value) {
        super(template);
        this.value = value;
    }

    /** Returns the value shown. */
    public DbValue getValue() {
        return value;
    }
}
