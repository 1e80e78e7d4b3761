package jet.universe;

/** Stand-in for the host class jet.universe.JetUQueryField (called from jet/api/CatalogAPI.java). */
public class JetUQueryField {

    public String getFldName() {
        return null;
    }

    public toolkit.db.PsqlSelColumn getPsqlSelColumn() {
        return null;
    }

    public String getResourceName() {
        return null;
    }
}
