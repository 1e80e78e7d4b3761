package jet.report;

import jet.controls.JetNumber;

/** Stand-in for the host class jet.report.JetRptSystemField: a special field (date, page number, group name...) identified by its field type. */
public class JetRptSystemField extends JetRptField {

    private static final long serialVersionUID = 1L;

    /** The field type code (9 is the group name). */
    public JetNumber fieldType = new JetNumber("FieldType", Integer.valueOf(0));

    /** Returns the field type code. */
    public int getFieldType() {
        return fieldType.intValue();
    }

    /** Returns the column this field shows: its instance name (a system field has no data column). */
    public String getColumnName(Object context) {
        return getInstName();
    }

    /** Returns the column description of a field type; the stand-in holds no type table, so null. */
    public static Object getColDescForType(int type) {
        return null;
    }

    /** Returns the presentation name of a field type; the stand-in holds no type table, so null. */
    public static String getPresentationName(int type) {
        return null;
    }
}
