package jet.universe;

import toolkit.db.PsqlSelColumn;

/** Stand-in for the host class jet.universe.JetUFldQueryField: a query field taken from a table column. */
public class JetUFldQueryField extends JetUQueryField {

    private static final long serialVersionUID = 1L;

    /** Creates a field with the given resource name for the given select column. */
    public JetUFldQueryField(String resourceName, PsqlSelColumn selColumn) {
        super(resourceName, selColumn);
    }

    /** Returns the name of the table the column comes from, or null. */
    public String getTableShowName() {
        return selColumn == null ? null : selColumn.getTableName();
    }
}
