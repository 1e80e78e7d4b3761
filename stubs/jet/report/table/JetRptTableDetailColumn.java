package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptTableDetailColumn: a detail column of a table. */
public class JetRptTableDetailColumn extends JetRptTableColumn {

    private static final long serialVersionUID = 1L;

    /** Creates a component with the given instance name. */
    public JetRptTableDetailColumn(String instName) {
        super(instName);
    }
}
