package jet.universe;

/** Stand-in for the host class jet.universe.JetUResourceEntity (called from jet/api/CatalogAPI.java). */
public class JetUResourceEntity {

    public jet.connect.DbColDesc getColDesc() {
        return null;
    }

    public String getQualifyName() {
        return null;
    }

    public String getResourceName() {
        return null;
    }
}
