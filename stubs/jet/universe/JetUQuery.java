package jet.universe;

/** Stand-in for the host class jet.universe.JetUQuery (called from jet/api/CatalogAPI.java). */
public class JetUQuery {

    public void addField(toolkit.db.PsqlSelColumn a0) {
    }

    public jet.universe.businesslogic.JBusinessLogic getBL() {
        return null;
    }

    public jet.universe.businesslogic.JBusinessLogic getBV() {
        return null;
    }

    public java.util.Vector getDBFields() {
        return null;
    }

    public jet.universe.JetUDatabase getDatabase() {
        return null;
    }

    public jet.universe.JetUResourceEntity getFieldByResourceName(String a0) {
        return null;
    }

    public java.util.Vector getFields() {
        return null;
    }

    public jet.universe.psql.RptPsqlQuery getPsqlQuery() {
        return null;
    }

    public String getQualifyName() {
        return null;
    }

    public String getResourceName() {
        return null;
    }

    public jet.universe.businesslogic.JBusinessLogic newBL(String a0) {
        return null;
    }

    public jet.universe.businesslogic.JBusinessView newBV(String a0) {
        return null;
    }

    public void removeField(jet.universe.JetUQueryField a0) {
    }

    public void setPsqlQuery(jet.universe.psql.RptPsqlQuery a0) {
    }
}
