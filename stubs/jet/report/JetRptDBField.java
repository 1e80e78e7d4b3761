package jet.report;

import jet.controls.JetString;

/** Stand-in for the host class jet.report.JetRptDBField: a field bound to a column of the report's data. */
public class JetRptDBField extends JetRptField {

    private static final long serialVersionUID = 1L;

    /** The business-logic column name. */
    public JetString blColumnName = new JetString("BLColumnName", "");

    /** The bound column. */
    public DBColumnName columnName = new DBColumnName("");

    /** The filter choices selected on this field. */
    public FilterOptions filterOptions = new FilterOptions();

    /** Whether the bound column is a summary. */
    private boolean summary;

    /** Creates an unnamed DB field. */
    public JetRptDBField() {
        this(null);
    }

    /** Creates a DB field with the given instance name. */
    public JetRptDBField(String instName) {
        super(instName);
        objectType = 258;
        addProperty(blColumnName);
        addProperty(columnName);
    }

    /** Returns whether the bound column is a summary. */
    public boolean beSummary() {
        return summary;
    }

    /** Returns whether the bound column is a summary (same as beSummary). */
    public boolean checkIsSummary() {
        return summary;
    }

    /** Returns the bound column name. */
    public String getColumnName(Object context) {
        return columnName.get();
    }
}
