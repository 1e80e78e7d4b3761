package jet.universe;

import toolkit.db.PsqlSelColumn;

/** Stand-in for the host class jet.universe.JetUQueryField: a field of a query, backed by a select column of the query. */
public class JetUQueryField extends JetUQueriableField {

    private static final long serialVersionUID = 1L;

    /** The select column of the query behind this field. */
    protected PsqlSelColumn selColumn;

    /** Creates a field with the given resource name for the given select column. */
    public JetUQueryField(String resourceName, PsqlSelColumn selColumn) {
        super(resourceName, selColumn == null ? resourceName : selColumn.getName());
        this.selColumn = selColumn;
    }

    /** Returns the select column behind this field. */
    public PsqlSelColumn getPsqlSelColumn() {
        return selColumn;
    }
}
