package jet.universe;

/** Stand-in for the host class jet.universe.JetUDemandQuery (called from jet/api/CatalogAPI.java). */
public class JetUDemandQuery {

    public JetUDemandQuery() {
    }

    public JetUDemandQuery(String a0, Object a1) {
    }

    public jet.universe.JetUDatabase getDatabase() {
        return null;
    }

    public jet.universe.psql.RptPsqlQuery getPsqlQuery() {
        return null;
    }

    public Object getUniverse() {
        return null;
    }

    public jet.universe.businesslogic.JBusinessLogic newBL(String a0) {
        return null;
    }

    public void setPsqlQuery(jet.universe.psql.RptPsqlQuery a0) {
    }
}
