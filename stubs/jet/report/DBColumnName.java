package jet.report;

/** Stand-in for the column-name property of a DB field (host type of JetRptDBField.columnName): the bound column and its display name. */
public class DBColumnName extends jet.controls.JetString {

    private static final long serialVersionUID = 1L;

    /** The display name of the column, or null to show the column name. */
    private String dispName;

    /** Creates a column-name property holding the given column. */
    public DBColumnName(String column) {
        super("ColumnName", column);
    }

    /** Returns the display name, or the column name when none was set. */
    public String getDispName() {
        return dispName == null ? get() : dispName;
    }
}
