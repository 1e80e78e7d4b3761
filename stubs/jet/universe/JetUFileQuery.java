package jet.universe;

/** Stand-in for the host class jet.universe.JetUFileQuery (called from jet/api/CatalogAPI.java). */
public class JetUFileQuery {

    public jet.universe.businesslogic.JBusinessLogic getBL() {
        return null;
    }

    public jet.universe.businesslogic.JBusinessLogic getBV() {
        return null;
    }

    public java.util.Vector getChildren() {
        return null;
    }

    public jet.universe.psql.FileQuery getFileQuery() {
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
