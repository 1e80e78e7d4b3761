package jet.universe;

/** Stand-in for the host class jet.universe.JetUProcedure (called from jet/api/CatalogAPI.java). */
public class JetUProcedure {

    public jet.universe.businesslogic.JBusinessLogic getBL() {
        return null;
    }

    public jet.universe.businesslogic.JBusinessLogic getBV() {
        return null;
    }

    public jet.universe.JetUDatabase getDatabase() {
        return null;
    }

    public java.util.Vector getFields() {
        return null;
    }

    public java.util.Vector getParameters() {
        return null;
    }

    public String getProcedureName() {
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
}
