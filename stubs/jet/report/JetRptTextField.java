package jet.report;

import jet.controls.JetString;

/** Stand-in for the host class jet.report.JetRptTextField: a text field, optionally bound to a column. */
public class JetRptTextField extends JetRptField {

    private static final long serialVersionUID = 1L;

    /** The bound column, or "". */
    public JetString bindColumn = new JetString("BindColumn", "");

    /** The filter choices selected on this field. */
    public FilterOptions filterOptions = new FilterOptions();

    /** Creates an unnamed text field. */
    public JetRptTextField() {
        this(null);
    }

    /** Creates a text field with the given instance name. */
    public JetRptTextField(String instName) {
        super(instName);
        addProperty(bindColumn);
    }

    /** Returns the bound column name. */
    public String getColumnName(Object context) {
        return bindColumn.get();
    }
}
