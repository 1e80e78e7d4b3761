package jet.universe;

import java.util.Vector;

import jet.universe.psql.RptPsqlQuery;
import toolkit.db.PsqlSelColumn;

/** Stand-in for the host class jet.universe.JetUQuery: a query of a database, built from a query definition; its fields and business logics are its children. */
public class JetUQuery extends JetUQueriable {

    private static final long serialVersionUID = 1L;

    /** The query definition. */
    protected RptPsqlQuery psqlQuery;

    /** Creates an unnamed query. */
    public JetUQuery() {
    }

    /** Creates a query with the given resource name on the given query definition. */
    public JetUQuery(String resourceName, RptPsqlQuery psqlQuery) {
        super(resourceName);
        this.psqlQuery = psqlQuery;
    }

    /** Returns the query definition. */
    public RptPsqlQuery getPsqlQuery() {
        return psqlQuery;
    }

    /** Sets the query definition. */
    public void setPsqlQuery(RptPsqlQuery psqlQuery) {
        this.psqlQuery = psqlQuery;
    }

    /** Adds a field for the given select column (a computed field when the column is computed). */
    public void addField(PsqlSelColumn column) {
        add(column.isCompCol() ? new JetUCompColQueryField(column.getName(), column)
                : new JetUFldQueryField(column.getName(), column));
    }

    /** Removes the given field. */
    public void removeField(JetUQueryField field) {
        remove(field);
    }

    /** Returns the fields taken from table columns (not the computed ones). */
    public Vector getDBFields() {
        return childrenOf(JetUFldQueryField.class);
    }
}
