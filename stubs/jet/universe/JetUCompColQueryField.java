package jet.universe;

import toolkit.db.PsqlSelColumn;

/** Stand-in for the host class jet.universe.JetUCompColQueryField: a query field computed from an expression. */
public class JetUCompColQueryField extends JetUQueryField {

    private static final long serialVersionUID = 1L;

    /** Creates a computed field with the given resource name for the given select column. */
    public JetUCompColQueryField(String resourceName, PsqlSelColumn selColumn) {
        super(resourceName, selColumn);
    }
}
