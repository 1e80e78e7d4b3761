package jet.universe;

import jet.universe.psql.RptPsqlQuery;

/** Stand-in for the host class jet.universe.JetUDemandQuery: a query made on demand for a business view. */
public class JetUDemandQuery extends JetUQuery {

    private static final long serialVersionUID = 1L;

    /** Creates a query with the given resource name on the given query definition (a RptPsqlQuery). */
    public JetUDemandQuery(String resourceName, Object psqlQuery) {
        super(resourceName, (RptPsqlQuery) psqlQuery);
    }
}
